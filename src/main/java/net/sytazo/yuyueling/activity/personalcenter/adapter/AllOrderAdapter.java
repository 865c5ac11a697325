/*
 * Fills one order row from an OrderEntity: product image, order code, title, unit price, quantity
 * and a total worked out as price times quantity. The order status, compared against
 * MallOrderStatus values, picks the status label, what the two action buttons say, and whether the
 * second one shows. Any status matching none of the four checked values is shown as cancelled.
 * Both buttons report taps through the inherited onItemClick with the row's entity and the tapped
 * view, so the receiver tells the actions apart by that view and the order's status.
 */
package net.sytazo.yuyueling.activity.personalcenter.adapter;

import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;
import android.widget.TextView;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;
import net.sytazo.yuyueling.activity.personalcenter.entity.OrderEntity;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.yuyueling.util.LoadImageData;

/**
 * Binds rows of the order_all_item layout; the base RecyclerViewAdapter supplies getView and
 * onItemClick.
 */
public class AllOrderAdapter extends RecyclerViewAdapter<OrderEntity> {

    public AllOrderAdapter() {
        super(R.layout.order_all_item);
    }

    @Override
    public void bindView(final OrderEntity data, final View itemView, final int position) {
        ImageView productImg = getView(itemView, R.id.product_img);
        TextView tvOrderCode = getView(itemView, R.id.tv_order_code);
        TextView tvStatePay = getView(itemView, R.id.tv_state_pay);
        TextView tvProductName = getView(itemView, R.id.tv_product_name);
        TextView tvProductPrice = getView(itemView, R.id.tv_product_price);
        TextView tvProductNumber = getView(itemView, R.id.tv_product_number);
        TextView tvProductAllNumber = getView(itemView, R.id.tv_product_all_number);
        TextView tvProductAllPrice = getView(itemView, R.id.tv_product_all_price);
        TextView tvCancelOrder = getView(itemView, R.id.tv_cancle_order);
        TextView tvNowPay = getView(itemView, R.id.tv_now_pay);
        // The total is worked out here from quantity times unit price, e.g. 3 × 12.5 = 37.5.
        // Because it is a BigDecimal, string concatenation shows it as "37.5".
        BigDecimal total = BigDecimal.valueOf(data.getCommodityPrice())
                .multiply(BigDecimal.valueOf(data.getCommodityQuantity()));
        LoadImageData.getInstance().loadImage2(data.getProduct_img(),productImg,productImg,12);
        tvOrderCode.setText(data.getOrderCode());
        // Every branch of the status chain below sets this text again, so the row never keeps the
        // raw number.
        tvStatePay.setText(""+data.getOrderStatus());
        tvProductName.setText(data.getOrderTitle());
        tvProductPrice.setText( ""+data.getCommodityPrice());
        tvProductNumber.setText(""+data.getCommodityQuantity());
        // Both count fields show the same quantity; no separate total count is read from the
        // entity.
        tvProductAllNumber.setText(""+data.getCommodityQuantity());
        tvProductAllPrice.setText(""+total);
        if(data.getOrderStatus()== MallOrderStatus.WAIT_PAY.getValue()){
            tvStatePay.setText("待支付");
            tvCancelOrder.setText("取消订单");
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvNowPay.setVisibility(View.VISIBLE);
            tvNowPay.setText("立即支付");
        }else if(data.getOrderStatus() ==MallOrderStatus.WAIT_TRANSPORT.getValue()){
            tvStatePay.setText("待发货");
            tvCancelOrder.setText("查看物流");
            tvCancelOrder.setVisibility(View.VISIBLE);
            // The pay button is hidden while awaiting shipment, so the text set next is not seen
            // in this state.
            tvNowPay.setVisibility(View.GONE);
            tvNowPay.setText("确认收货");
        }else if(data.getOrderStatus() ==MallOrderStatus.WAIT_RECEIVE.getValue()){
            tvStatePay.setText("待收货");
            tvCancelOrder.setText("查看物流");
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvNowPay.setVisibility(View.VISIBLE);
            tvNowPay.setText("立即收货");
        }else if(data.getOrderStatus() ==MallOrderStatus.COMPLETE.getValue()){
            tvStatePay.setText("已完成");
            tvCancelOrder.setText("删除订单");
            // This branch and the last one leave tvCancelOrder's visibility as it already was.
            tvNowPay.setVisibility(View.GONE);
        }else{
            tvStatePay.setText("已取消");
            tvCancelOrder.setText("删除订单");
            tvNowPay.setVisibility(View.GONE);
        }
        // The handler gets the same entity for both buttons and must look at the view and the
        // order status to know which action was tapped.
        tvCancelOrder.setOnClickListener(v -> onItemClick(data,v));
        tvNowPay.setOnClickListener(v -> onItemClick(data,v));
    }
}
