/*
 * Shows the details of one order. initView inflates the layout and binds every field. initData
 * reads the "code" extra, which OrderFragment.startOrderDetailPage supplies, fetches that order
 * through MemberApi and fills in the receiver, product, price, time and order code. initEvent
 * wires up the title bar and the copy button; the copy button puts the displayed order code on the
 * clipboard through Util. initView must run before initData and initEvent, since both use the
 * views bound there.
 */
package net.sytazo.yuyueling.activity.personalcenter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.Util;
import net.sytazo.yuyueling.base.NormalActivity;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.common.TitlebarView;

public class OrderDetailActivity extends NormalActivity implements View.OnClickListener {

    private TitlebarView tl_order_detail_title;

    private ImageView iv_detai_product_img;
    private TextView tv_order_username;                     //用户姓名
    private TextView tv_order_phone;                        //电话
    private TextView tv_order_address;                      //地址
    private TextView tv_detai_name;                         //商品
    private TextView tv_detai_price;                        //价格
    private TextView tv_detail_number;                      //数量
    private TextView tv_orderdetail_addtime;              //订单时间
    private TextView tv_orderdetail_code;             //订单编号
    private TextView tv_orderdetail_price;                     //合计金额
    //订单信息
    private TextView tv_ordercode_copy;                     //复制

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_detail);
        tl_order_detail_title = findViewById(R.id.tl_order_detail_title);
        iv_detai_product_img = findViewById(R.id.iv_detai_product_img);
        tv_order_username = findViewById(R.id.tv_order_username);
        tv_order_phone = findViewById(R.id.tv_order_phone);
        tv_order_address = findViewById(R.id.tv_order_address);
        tv_detai_name = findViewById(R.id.tv_detai_name);
        tv_detai_price = findViewById(R.id.tv_detai_price);
        tv_detail_number = findViewById(R.id.tv_detail_number);
        tv_orderdetail_addtime = findViewById(R.id.tv_orderdetail_addtime);
        tv_orderdetail_code = findViewById(R.id.tv_orderdetail_code);
        tv_orderdetail_price = findViewById(R.id.tv_orderdetail_price);
        tv_ordercode_copy = findViewById(R.id.tv_ordercode_copy);
    }

    @Override
    public void initData() {
        // Uses the order code under the same "code" key that OrderFragment.startOrderDetailPage
        // writes; the fields keep their layout defaults until this request succeeds.
        MemberApi.getOrderDetail(getIntent().getStringExtra("code")).then(data -> {
            log_d(data.getAddtime());
            tv_order_username.setText(data.getReceiver());
            // A "86-" prefix is added to the stored contact, so a contact of 12345 is shown as
            // "86-12345".
            tv_order_phone.setText("86-" + data.getContract());
            tv_order_address.setText(data.getDetail_address());
            tv_detai_name.setText(data.getTitle());
            tv_detai_price.setText(data.getPay_fee());
            tv_detail_number.setText(data.getQuantity());
            // The raw add time is shown only after Util.stampToDate has converted it.
            tv_orderdetail_addtime.setText(Util.stampToDate( data.getAddtime()));
            tv_orderdetail_code.setText(data.getCode());
            tv_orderdetail_price.setText(data.getOrder_total_fee());
            String mainPics = data.getMain_pics();
            // main_pics holds a comma-separated list; when it is null or empty no image is loaded
            // and the layout's default stays in place.
            if (!TextUtils.isEmpty(mainPics)) {
                String[] images = mainPics.split(",");
                // Only the first entry is shown, so "a.jpg,b.jpg" loads "a.jpg".
                LoadImageData.getInstance().loadImage2(images[0],iv_detai_product_img,iv_detai_product_img.getRootView(),10);
            }
        });
    }

    @Override
    public void initEvent() {
        tl_order_detail_title.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                //返回键的点击事件
                finish();
            }

            // The right title action only writes a debug log.
            @Override
            public void rightClick() {
                //右边文本的点击事件

                log_d("f");
            }
        });

        // The copy button is the only view that routes to this activity's onClick.
        tv_ordercode_copy.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ordercode_copy:
                // Copies whatever text the code field shows at that moment, so pressing it before
                // the detail has loaded copies the layout's default text.
                Util.addMessageToSystemEdit(this, tv_orderdetail_code.getText().toString());
                break;

        }
    }
}
