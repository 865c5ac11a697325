/*
 * Shows one consult order, fetched by the "code" intent extra, and offers actions for its status.
 * initEvent first gives the main button a pay handler that does nothing until the order has
 * loaded. When getConsultOrderDetail succeeds, initData fills the views and, for statuses "1" to
 * "3", replaces that handler with chat, confirm or review actions. Confirming and deleting ask
 * through DialogUtils before calling OrderApi, and paying opens the pay dialog with the
 * OrderEntity built from the response.
 */
package net.sytazo.yuyueling.activity.personalcenter.advisory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.Util;
import net.sytazo.yuyueling.activity.personalcenter.entity.OrderDetailEntity;
import net.sytazo.yuyueling.activity.personalcenter.entity.OrderEntity;
import net.sytazo.yuyueling.network.OrderApi;
import net.sytazo.yuyueling.network.OrderRefundType;
import net.sytazo.common.integrated.pay.IOrderDetail;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.common.controls.ActionBar;

public class AdvisoryDetailActivity extends NormalActivity {
    public AdvisoryDetailActivity() {
        super(R.layout.activity_advisory_detail);
    }

    /**
     * Title bar whose back arrow closes the screen.
     */
    private ActionBar tv_advisory_title;
    //订单详情
    private TextView tv_adv_title,tv_adv_summary,tv_adv_price,tv_adv_memo,tv_adv_method,tv_adv_time,tv_adv_type
            ,tv_adv_code,tv_adv_createtime,tv_adv_paytime,tv_order_price,tv_shiji_pay,tv_adv_status;
    private ImageView imageView48;
    private TextView tv_copy;
    private TextView tv_adv_first,tv_adv_second;
    //剩余
    private TextView tv_fortherestof,tv_howmany;
    //再次确认
    private TextView tv_second_sure;


    /**
     * This stays null until the detail request succeeds, and it holds only title, quantity, code,
     * price and the amount to pay (read by the pay dialog).
     */
    private OrderEntity orderEntity;

    @Override
    public void initView() {
        tv_advisory_title = findViewById(R.id.tv_advisory_title);

        tv_adv_title = findViewById(R.id.tv_adv_title);
        tv_adv_summary = findViewById(R.id.tv_adv_summary);
        tv_adv_price = findViewById(R.id.tv_adv_price);
        tv_adv_memo = findViewById(R.id.tv_adv_memo);
        tv_adv_method = findViewById(R.id.tv_adv_method);
        tv_adv_time = findViewById(R.id.tv_adv_time);
        tv_adv_type = findViewById(R.id.tv_adv_type);
        tv_adv_code = findViewById(R.id.tv_adv_code);
        tv_adv_createtime = findViewById(R.id.tv_adv_createtime);
        imageView48 = findViewById(R.id.imageView48);
        tv_adv_paytime = findViewById(R.id.tv_adv_paytime);
        tv_order_price = findViewById(R.id.tv_order_price);
        tv_shiji_pay = findViewById(R.id.tv_shiji_pay);
        tv_adv_status = findViewById(R.id.tv_adv_status);
        tv_copy = findViewById(R.id.tv_copy);
        tv_fortherestof = findViewById(R.id.tv_fortherestof);
        tv_howmany = findViewById(R.id.tv_howmany);

        tv_second_sure = findViewById(R.id.tv_second_sure);
        tv_adv_first = findViewById(R.id.tv_adv_first);
        tv_adv_second = findViewById(R.id.tv_adv_second);
    }

    @Override
    public void initData() {
        // When the response arrives, statuses "1" to "3" replace tv_adv_first's click handler.
        // Status "0" and unknown statuses keep the pay handler from initEvent.
        // Old MemberApi.getOrderDetail -> the current consult order detail, as an older detail row.
        MemberApi.INSTANCE.getConsultOrderDetail(getIntent().getStringExtra("code"))
                .then(order -> {
                    // The response is converted once; the view fields come from entity, and the
                    // dialogs get the smaller orderEntity.
                    OrderDetailEntity entity = OrderDetailEntity.of(order);
                    orderEntity =new OrderEntity();
                    orderEntity.setOrderTitle(entity.getTitle());
                    orderEntity.setQuantity(entity.getQuantity());
                    orderEntity.setOrderCode(entity.getCode());
                    orderEntity.setCommodityPrice(entity.getMall_price());
                    orderEntity.setProduct_all_price(entity.getPay_fee());

                    // Remaining count and time are shown as the server sends them.
                    tv_howmany.setText(entity.getRemaining_number());
                    tv_fortherestof.setText(entity.getRemaining_time());
                    tv_adv_title.setText(entity.getTitle());
                    tv_adv_summary.setText(entity.getSummary());
                    tv_adv_price.setText(entity.getMall_price());
                    tv_adv_memo.setText(entity.getMemo());
                    tv_adv_method.setText(entity.get_method());
                    tv_adv_time.setText(entity.getNorm_name());
                    tv_adv_type.setText(entity.get_type());
                    tv_adv_code.setText(entity.getCode());
                    // Add and pay timestamps go through Util.stampToDate before display.
                    tv_adv_createtime.setText(Util.stampToDate(entity.getAddtime()));
                    tv_adv_paytime.setText(Util.stampToDate(entity.getPay_time()));
                    tv_order_price.setText(entity.getPay_fee());
                    tv_shiji_pay.setText(entity.getPay_fee());

                    switch (entity.getOrder_status()){
                        // Only the status text changes here, so the main button keeps the pay
                        // handler from initEvent.
                        case "0"://未支付
                            tv_adv_status.setText("待支付");
                            break;
                        case "1":
                            tv_adv_status.setText("待咨询");
                            tv_adv_first.setText("立即咨询");

                            // Only one action is offered for this status.
                            tv_adv_second.setVisibility(View.GONE);

                            tv_adv_first.setOnClickListener(view->{
                                // Opens a private chat with the order's consultant id through the
                                // IM kit's RouteUtils, passing the title in a bundle.
                                Conversation.ConversationType conversationType= Conversation.ConversationType.PRIVATE;
                                String targetId=entity.getRce_useid();
                                String title="这里可以填写名称";

                                Bundle bundle = new Bundle();
                                if (!TextUtils.isEmpty(title)) {
                                    bundle.putString("title", title);
                                }
                                RouteUtils.routeToConversationActivity(this, conversationType, targetId, bundle);
                            });

                            break;
                        case "2":
                            tv_adv_status.setText("待确认");

                            // Both buttons are offered here: the main one confirms completion, and
                            // tv_second_sure opens the chat.
                            tv_second_sure.setVisibility(View.VISIBLE);
                            tv_adv_second.setVisibility(View.GONE);
                            tv_adv_first.setText("确认完成");
                            tv_adv_first.setOnClickListener(view->{
                                // Passes orderEntity, which was assigned earlier in this same
                                // callback.
                                confirmOrderTip(orderEntity,"确定要完成订单？","确认后该订单将结束咨询课程");
                            });

                            tv_second_sure.setOnClickListener(view->{
                                Conversation.ConversationType conversationType= Conversation.ConversationType.PRIVATE;
                                String targetId=entity.getRce_useid();
                                String title="这里可以填写名称";

                                Bundle bundle = new Bundle();
                                if (!TextUtils.isEmpty(title)) {
                                    bundle.putString("title", title);
                                }
                                RouteUtils.routeToConversationActivity(this, conversationType, targetId, bundle);

                            });

                            break;
                        case "3":
                            tv_adv_status.setText("已完成");
                            // The second button is relabelled for deletion; its visibility is not
                            // changed.
                            tv_adv_second.setText("删除订单");
                            tv_adv_first.setText("立即评价");
                            tv_adv_first.setOnClickListener(view -> {
                                // Reviewing is not offered yet and only shows a notice.
                                ToastUtils.showLong("此功能暂未开放");
                            });
                            tv_adv_second.setOnClickListener(view-> deleteOrder(orderEntity,"确认删除订单","删除之后将不可恢复"));

                            break;
                    }

                })
                .error(rsp->{

                })
        ;
    }

    /**
     * initEvent's pay handler is set before the detail response arrives, so initData's callback
     * can replace it.
     */
    @Override
    public void initEvent() {

        tv_adv_first.setOnClickListener(view -> {
            // The guard covers taps made before the order loads, when orderEntity is null, and
            // orders without a quantity.
            if (orderEntity!=null && !TextUtils.isEmpty(orderEntity.getQuantity())){
                payOrder(orderEntity);
            }
        });

        tv_advisory_title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });

        // Copies whatever code is shown, which is empty until the order loads.
        tv_copy.setOnClickListener(view -> {
            Util.addMessageToSystemEdit(this,tv_adv_code.getText().toString());
        });

    }

    // The older base's order actions, on the current calls (as order/OrderFragment does);
    // confirming and deleting close the screen when done.
    private void confirmOrderTip(IOrderDetail data, String title, String tip) {
        // confirm takes the tip first and the title second. The status change is sent with an
        // empty third argument, and the screen closes only when it succeeds.
        DialogUtils.INSTANCE.confirm(tip, title).then(dialog -> {
            OrderApi.INSTANCE.editOrderStatus(data.getOrderCode(), OrderRefundType.ConfirmOrder, "").then(response -> {
                finish();
            });
        });
    }

    private void deleteOrder(IOrderDetail data, String title, String tip) {
        // The prompt is fixed text; the screen closes only after the delete request succeeds.
        DialogUtils.INSTANCE.confirm("确定删除订单吗？").then(dialog -> {
            OrderApi.INSTANCE.orderDelete(data.getOrderCode()).then(response -> {
                finish();
            });
        });
    }

    private void payOrder(IOrderDetail data) {
        // Passes the order as IOrderDetail, with null as the second argument; a success toast
        // appears and the screen stays open.
        DialogUtils.INSTANCE.showPayDialog(data, null).then(dialog -> {
            ToastUtils.showShort("支付成功");
        });
    }
}
