/*
 * Base class for order list fragments that provides shared order actions. Delete, cancel and
 * confirm-receipt each ask for confirmation through DialogUtils and then call OrderApi; pay opens
 * the payment dialog. After an action succeeds, each one calls refreshOrderList, which subclasses
 * implement to reload their list. Opening an order's detail page passes its order code as an
 * extra.
 */
package net.sytazo.yuyueling.activity.personalcenter.order;

import net.sytazo.common.integrated.pay.IOrderDetail;
import net.sytazo.common.fragment.BaseFragment;
import net.sytazo.yuyueling.network.OrderRefundType;
import net.sytazo.yuyueling.network.OrderApi;
import net.sytazo.common.utils.DialogUtils;

public abstract class OrderFragment extends BaseFragment {
    public OrderFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public OrderFragment(int contentLayoutId, Boolean contentNoPadding) {
        super(contentLayoutId);
    }

    /**
     * 删除订单
     */
    protected void deleteOrder(IOrderDetail data) {
        // The delete request is sent only after the user confirms, and the list reloads only when
        // the request succeeds.
        DialogUtils.INSTANCE.confirm("确定删除订单吗？").then(dialog -> {
            OrderApi.INSTANCE.orderDelete(data.getOrderCode()
            ).then(response -> {
                refreshOrderList();
            });
        });
    }

    /**
     * 取消订单
     */
    protected void cancelOrder(IOrderDetail data) {
        DialogUtils.INSTANCE.confirm("确定取消订单吗？").then(dialog -> {
            // Cancelling is a status change with OrderRefundType.CancelPay and an empty reason,
            // not a delete.
            OrderApi.INSTANCE.editOrderStatus(data.getOrderCode(), OrderRefundType.CancelPay, ""
            ).then(response -> {
                refreshOrderList();
            });
        });
    }

    /**
     * 支付订单
     */
    protected void payOrder(IOrderDetail data) {
        // The list is refreshed once the payment dialog's promise resolves; the second argument is
        // null.
        DialogUtils.INSTANCE.showPayDialog(data, null).then(dialog -> {
            refreshOrderList();
        });
    }

    /**
     * 确认收货
     */
    protected void confirmOrder(IOrderDetail data) {
        DialogUtils.INSTANCE.confirm("确定收到货了吗？").then(dialog -> {
            OrderApi.INSTANCE.editOrderStatus(data.getOrderCode(), OrderRefundType.ConfirmOrder, ""
            ).then(response -> {
                refreshOrderList();
            });
        });
    }

    /**
     * Like confirmOrder but with a caller-supplied title and message; it refreshes from complete
     * as well as from then.
     */
    protected void confirmOrderTip(IOrderDetail data, String title, String tip) {
        DialogUtils.INSTANCE.confirm(tip, title).then(dialog -> {
            OrderApi.INSTANCE.editOrderStatus(data.getOrderCode(), OrderRefundType.ConfirmOrder, ""
            ).then(response -> {
                refreshOrderList();
            }).complete(response -> {
                refreshOrderList();
            });
        });
    }

    /**
     * 查看详情
     */
    protected void startOrderDetailPage(Class<?> cls, IOrderDetail data) {
        // Puts the order code under "code", the key OrderDetailActivity reads.
        startActivity(cls, intent -> {
            intent.putExtra("code", data.getOrderCode());
        });
    }

    protected abstract void refreshOrderList();
}
