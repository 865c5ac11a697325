/*
 * Provides the order action buttons shared by expert order screens. Each action button is shown
 * only for the order status it applies to. Tapping it asks for confirmation and shows a loading
 * dialog while the status change request runs. On success it shows a toast and calls
 * onDropdownRefresh so the screen reloads.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.blankj.utilcode.util.ToastUtils

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ConsultOrder
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.network.ConsultApi
import net.sytazo.yuyueling.network.OrderRefundType

/**
 * Passes the layout and title resources straight to ActionBarActivity; titleRes defaults to 0.
 */
abstract class ServiceOrderBaseActivity(@LayoutRes layoutResId: Int, @StringRes titleRes: Int = 0): ActionBarActivity(layoutResId, titleRes) {
    /**
     * rootView must contain the tvBtnConfirmBack, tvBtnContract and tvBtnRefund views, because
     * each lookup result is used directly.
     */
    protected fun bindOrderStatusOpButton(rootView: View, data: ConsultOrder) {
        rootView.findViewById<TextView>(R.id.tvBtnConfirmBack).let {
            // Visibility is set on every bind, so a recycled row never keeps a button shown for
            // its previous order.
            it.visibility = if (data.orderStatusId == OrderStatus.OrderBacking) View.VISIBLE else View.GONE
            // The listener is replaced on each bind and captures this call's data, so it acts on
            // the order the row currently shows.
            it.setOnClickListener {
                DialogUtils.confirm("确认要同意申请退单吗？").then {
                    // The request is sent only after the confirm dialog resolves through then.
                    DialogUtils.loading().let { dialog ->
                        ConsultApi.editOrderStatus(data.orderCode, OrderRefundType.ConfirmChargeback)
                            .complete { dialog.dismiss() }
                            .then {
                                ToastUtils.showShort("退单成功")
                                // Subclasses override onDropdownRefresh; in ServiceOrderActivity
                                // it reloads page 1, so the row shows the new status.
                                onDropdownRefresh()
                            }
                    }
                }
            }
        }
        rootView.findViewById<TextView>(R.id.tvBtnContract).let {
            // Opens a chat with the customer, built from the order's member code and consult name.
            it.setOnClickListener { App.toChatConversationActivity(ImUser(data.memberCode, data.consultName)) }
        }
        rootView.findViewById<TextView>(R.id.tvBtnRefund).let {
            // A refund request is offered only when the order is in OrderBacked.
            it.visibility = if (data.orderStatusId == OrderStatus.OrderBacked) View.VISIBLE else View.GONE
            it.setOnClickListener {
                DialogUtils.confirm("确认要进行申请退款吗？").then {
                    DialogUtils.loading().let { dialog ->
                        ConsultApi.editOrderStatus(data.orderCode, OrderRefundType.RequestRefund)
                            .complete { dialog.dismiss() }
                            .then {
                                ToastUtils.showShort("申请退款成功")
                                // Reloading here replaces the row, so its refund button is
                                // re-evaluated against the updated status.
                                onDropdownRefresh()
                            }
                    }
                }
            }
        }
    }
}
