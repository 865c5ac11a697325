/*
 * Shows the detail of one consult order: initData reads the order code from the "code" extra,
 * fetches the order through ConsultApi while a loading dialog is shown, and fills the views bound
 * in initView. initView must run before initData, because every view field is lateinit and is read
 * inside the response callback. The order status decides which progress node is highlighted and
 * what the screen title is. bindOrderStatusOpButton from the base class is then given the content
 * view and the order. onDropdownRefresh reruns the whole load, so each refresh sends a new request
 * and shows a new loading dialog.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import net.sytazo.common.controls.NodeProgressView
import net.sytazo.common.extensions.formatCCY
import net.sytazo.common.extensions.formatDateTimeString
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ConsultOrder
import net.sytazo.yuyueling.model.ConsultType
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.network.ConsultApi

class ServiceOrderDetailActivity :
    ServiceOrderBaseActivity(layoutResId = R.layout.activity_service_order_detail) {

    /**
     * Progress bar whose node is set from the order status; this screen only ever sets node 0, 1
     * or 2.
     */
    private lateinit var npvProcess: NodeProgressView
    private lateinit var tvOrderCode: TextView
    private lateinit var tvOrderTime: TextView
    private lateinit var tvConsultPrice: TextView
    private lateinit var tvOrderDiscountMoney: TextView
    private lateinit var tvOrderPayFee: TextView
    private lateinit var tvConsultTYpe: TextView
    private lateinit var tvOrderConsultMode: TextView
    private lateinit var tvOrderConsultTime: TextView
    private lateinit var tvOrderConsultTimeLast: TextView
    private lateinit var tvConsultTitle: TextView
    private lateinit var tvOrderConsultTimeLastCount: TextView
    private lateinit var llTitleContainer: LinearLayout;


    override fun initView() {
        // Each lookup uses !!, so a layout without one of these ids throws here rather than later
        // in the callback.
        npvProcess = findViewById<NodeProgressView>(R.id.npvProcess)!!
        tvOrderCode = findViewById<TextView>(R.id.tvOrderCode)!!
        tvOrderTime = findViewById<TextView>(R.id.tvOrderTime)!!
        tvConsultPrice = findViewById<TextView>(R.id.tvConsultPrice)!!
        tvOrderDiscountMoney = findViewById<TextView>(R.id.tvOrderDiscountMoney)!!
        tvOrderPayFee = findViewById<TextView>(R.id.tvOrderPayFee)!!
        tvConsultTYpe = findViewById<TextView>(R.id.tvConsultTYpe)!!
        tvOrderConsultMode = findViewById<TextView>(R.id.tvOrderConsultMode)!!
        tvOrderConsultTime = findViewById<TextView>(R.id.tvOrderConsultTime)!!
        tvOrderConsultTimeLast = findViewById<TextView>(R.id.tvOrderConsultTimeLast)!!
        tvConsultTitle = findViewById<TextView>(R.id.tvConsultTitle)!!
        tvOrderConsultTimeLastCount = findViewById<TextView>(R.id.tvOrderConsultTimeLastCount)!!
        llTitleContainer = findViewById<LinearLayout>(R.id.llTitleContainer)!!
    }

    override fun initData() {
        // The !! makes a missing "code" extra throw before any request is sent.
        val orderCode = getExtraData("code")!!;

        val loading = DialogUtils.loading();
        // The loading dialog is dismissed in the complete handler, which is separate from the then
        // handler that fills the views.
        ConsultApi.getConsultOrderDetail(orderCode)
            .complete { loading.dismiss(); }
            .then { order: ConsultOrder ->
                tvOrderCode.text = order.orderCode;
                tvOrderTime.text = order.createTime.formatDateTimeString();
                // The unit price uses an empty prefix, while the discount and paid amounts keep
                // formatCCY's default prefix.
                tvConsultPrice.text = order.unitPrice.formatCCY(prefix = "")
                tvOrderDiscountMoney.text = order.discountMoney.formatCCY()
                tvOrderPayFee.text = order.payAmount.formatCCY()
                tvConsultTYpe.text = order.consultType.label;
                tvOrderConsultMode.text = order.consultMode.label;
                tvOrderConsultTime.text = order.orderValidTimeValue;
                // Shown with zero decimal places: remaining time gets a minutes suffix, and
                // remaining calls below get a count suffix.
                tvOrderConsultTimeLast.text = order.remainTime.formatDigits(0, "分钟");
                tvConsultTitle.text = order.consultServerName;
                tvOrderConsultTimeLastCount.text = order.remainCall.formatDigits(0, "次");
                // The title row is shown for every consult type except Normal.
                llTitleContainer.visibility =
                    if (order.consultType == ConsultType.Normal) View.GONE else View.VISIBLE

                // WaitConsult and WaitPay highlight node 0, Complete highlights node 2, and every
                // other status highlights node 1.
                when (order.orderStatusId) {
                    OrderStatus.WaitConsult, OrderStatus.WaitPay -> npvProcess.setCurentNode(0)
                    OrderStatus.Complete -> npvProcess.setCurentNode(2)
                    else -> {
                        npvProcess.setCurentNode(1);
                    }
                }

                title = order.orderStatusId.label;

                // Throws if the base class has no content view at this point.
                val contentView = internalContentView!!;
                bindOrderStatusOpButton(contentView, order);
            }

    }

    // the status buttons reload through this after a change
    override fun onDropdownRefresh() = initData()

    override fun initEvent() {

    }
}
