/*
 * Shows the details of one goods or consultation order, with the type taken from the base class's
 * getOrderActivityType. initView looks up the views and hides the address, freight and
 * consultation sections. initData fetches the order by the code passed in the extras. It binds the
 * goods row, status buttons and the fields both types share, then shows only the section for that
 * type. bindOrderInfo stores the order, which the goods row click handler needs before it can open
 * a detail page, and a status change reruns initData.
 */
package net.sytazo.yuyueling.activity.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout

import net.sytazo.common.extensions.formatDateTimeString
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.activity.store.GoodsDetailActivity
import net.sytazo.yuyueling.model.ConsultOrder
import net.sytazo.yuyueling.model.GoodsOrder
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.network.OrderRefundType

class OrderDetailActivity : OrderBaseActivity(R.layout.activity_order_detail) {
    /**
     * Assigned only in bindOrderInfo, so it stays uninitialized until a fetch succeeds.
     */
    private lateinit var order: GoodsOrder
    private lateinit var tvOrderCode: TextView
    private lateinit var tvOrderTime: TextView
    private lateinit var tvGoodsExpressFee: TextView
    private lateinit var tvOrderTotalFee: TextView
    private lateinit var tvOrderPayFee: TextView
    private lateinit var tvOrderDiscountMoney: TextView

    private lateinit var tvOrderConsultTime: TextView
    private lateinit var tvOrderConsultTimeLast: TextView
    private lateinit var tvOrderConsultTimeLastCount: TextView
    private lateinit var tvOrderConsultMode: TextView
    private lateinit var tvGroupLabelGoods: TextView
    private lateinit var llGoodsExpressFeeContainer: LinearLayout
    private lateinit var flAddressContainer: FlexboxLayout
    private lateinit var tvAddressDesc: TextView
    private lateinit var tvAddressContractDesc: TextView
    private lateinit var llConsultContainer: LinearLayout
    private lateinit var llGoods: LinearLayout

    override fun initView() {
        tvAddressDesc = findViewById<TextView>(R.id.tvAddressDesc)
        tvAddressContractDesc = findViewById<TextView>(R.id.tvAddressContractDesc)

        tvOrderTime = findViewById<TextView>(R.id.tvOrderTime)
        tvOrderCode = findViewById<TextView>(R.id.tvOrderCode)
        tvOrderDiscountMoney = findViewById<TextView>(R.id.tvOrderDiscountMoney)
        tvGoodsExpressFee = findViewById<TextView>(R.id.tvGoodsExpressFee)

        tvOrderTotalFee = findViewById<TextView>(R.id.tvOrderTotalFee)
        tvOrderPayFee = findViewById<TextView>(R.id.tvOrderPayFee)

        tvOrderConsultMode = findViewById<TextView>(R.id.tvOrderConsultMode)
        tvOrderConsultTime = findViewById<TextView>(R.id.tvOrderConsultTime)
        tvOrderConsultTimeLast = findViewById<TextView>(R.id.tvOrderConsultTimeLast)
        tvOrderConsultTimeLastCount = findViewById<TextView>(R.id.tvOrderConsultTimeLastCount)
        tvGroupLabelGoods = findViewById<TextView>(R.id.tvGroupLabelGoods)

        llGoodsExpressFeeContainer = findViewById<LinearLayout>(R.id.llGoodsExpressFeeContainer)
        flAddressContainer = findViewById<FlexboxLayout>(R.id.flAddressContainer)
        llConsultContainer = findViewById<LinearLayout>(R.id.llConsultContainer)
        llGoods = findViewById<LinearLayout>(R.id.llGoods)

        // These sections stay hidden until the matching response fills them, so a pending or
        // failed request shows no empty address, freight or consultation block.
        llConsultContainer.visibility = View.GONE
        flAddressContainer.visibility = View.GONE
        llGoodsExpressFeeContainer.visibility = View.GONE
    }

    override fun initData() {
        // The order code must be in the extras; a missing value throws here before any request is
        // made.
        val orderCode = getExtraData()!!
        // The dialog is dismissed in each request's complete block.
        val loading = DialogUtils.loading()
        when (getOrderActivityType()) {
            OrderActivityType.Goods -> {
                MemberApi.getGoodsOrderDetail(orderCode).complete {
                    loading.dismiss()
                }.then {
                    bindOrderGoods(it, internalContentView!!)
                    bindOrderStatusBtn(it, internalContentView!!)
                    bindOrderInfo(it)
                    // A goods order must carry an address; the shown address is the receive area
                    // followed directly by the street address, and the freight fee comes from the
                    // same object.
                    it.address!!.let { addr ->
                        tvAddressDesc.text = addr.receiveArea + addr.receiveAddr
                        tvAddressContractDesc.text = addr.contractFormat()
                        tvGoodsExpressFee.text = addr.freightMoney.formatDigits()
                        flAddressContainer.visibility = View.VISIBLE
                        llGoodsExpressFeeContainer.visibility = View.VISIBLE
                    }
                }
            }

            OrderActivityType.Consult -> {
                MemberApi.getConsultOrderDetail(orderCode).complete {
                    loading.dismiss()
                }.then {
                    // The consultation result goes through the same goods, status and info
                    // binders; bindOrderInfo then stores it in order, and the click handler casts
                    // it back to ConsultOrder to read expertId.
                    bindOrderGoods(it as GoodsOrder, internalContentView!!)
                    bindOrderStatusBtn(it, internalContentView!!)
                    bindOrderInfo(it)
                    tvOrderConsultMode.text = it.consultMode.label
                    tvOrderConsultTime.text = it.orderValidTimeValue
                    // Remaining minutes and remaining calls are formatted with 0 as the first
                    // argument and a unit suffix, minutes for time and times for calls.
                    tvOrderConsultTimeLast.text =
                        it.remainTime.formatDigits(0, "分钟")
                    tvOrderConsultTimeLastCount.text =
                        it.remainCall.formatDigits(0, "次")
                    // The goods group heading is relabelled so the row reads as the purchased
                    // consultation.
                    tvGroupLabelGoods.text = "购买的咨询"
                    llConsultContainer.visibility = View.VISIBLE
                }
            }

            else -> {}
        }
    }

    override fun initEvent() {
        llGoods.setOnClickListener {
            // Taps before the order has loaded are ignored, since order is still unset.
            if (!::order.isInitialized) return@setOnClickListener
            when (getOrderActivityType()) {
                OrderActivityType.Goods -> {
                    startActivity(GoodsDetailActivity::class.java, order.goodsId)
                }

                OrderActivityType.Consult -> {
                    // Safe only because the Consult branch of initData stored a consultation order
                    // here.
                    val order = order as ConsultOrder
                    startActivity(ExpertDetailsActivity::class.java, order.expertId)
                }

                else -> {}
            }
        }
    }

    /**
     * Shared by both order types; besides filling the code, creation time and the three money
     * fields, it saves the order that the goods row click handler reads.
     */
    private fun bindOrderInfo(order: GoodsOrder) {
        this.order = order
        tvOrderCode.text = order.orderCode
        tvOrderTime.text = order.createTime.formatDateTimeString()
        tvOrderDiscountMoney.text = order.discountMoney.formatDigits()
        tvOrderTotalFee.text = order.totalMoney.formatDigits()
        tvOrderPayFee.text = order.payAmount.formatDigits()
    }

    /**
     * Instead of patching views from data, the whole order is fetched again, so every section and
     * the status buttons are redrawn and the loading dialog is shown once more.
     */
    override fun onOrderStatusChange(data: GoodsOrder, refundType: OrderRefundType) {
        initData()
    }

}
