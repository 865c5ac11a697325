/*
 * Shows a confirmation screen for buying one goods item, using the OrderParams read from the
 * launch extras, and lets the user change the quantity, coupons, delivery address and payment
 * channel before submitting. initView binds the views, and initData fills them from orderParams
 * and ends by pricing the order in bindViewOrderFee. Quantity changes and returned addresses
 * update orderParams and then run initData again. Submitting creates the order, pays for it with
 * the chosen coupons, and on completion closes this screen and opens the order detail. The mutable
 * orderParams and coupons are the state that all these handlers share.
 */
package net.sytazo.yuyueling.activity.store

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout

import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.core.IAction0
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.AddressActivity
import net.sytazo.yuyueling.activity.mine.CouponActivity
import net.sytazo.yuyueling.activity.mine.OrderActivityType
import net.sytazo.yuyueling.model.Address
import net.sytazo.yuyueling.model.Coupon
import net.sytazo.yuyueling.model.Goods
import net.sytazo.yuyueling.model.PayType
import net.sytazo.yuyueling.network.CouponObjectType
import net.sytazo.yuyueling.network.GoodsExtendDto
import net.sytazo.yuyueling.network.OrderApi
import net.sytazo.yuyueling.network.OrderDetailInput
import net.sytazo.yuyueling.network.OrderPayInput

class OrderConfirmActivity : NormalActivity(R.layout.activity_goods_order_confirm) {
    private lateinit var ivIconAddress: ImageView
    private lateinit var tvAddressDesc: TextView
    private lateinit var ivIconRightArrow: ImageView
    private lateinit var tvAddressContractDesc: TextView
    private lateinit var tvGoodsTitle: TextView
    private lateinit var tvGoodsPrice: TextView
    private lateinit var tvGoodsExpress: TextView
    private lateinit var tvBtnSelCoupon: TextView
    private lateinit var tvBuyNum: TextView
    private lateinit var etOrderDesc: EditText
    private lateinit var rgPayChannel: RadioGroup

    private lateinit var rbPayTypeWeixinPay: RadioButton
    private lateinit var rbPayTypeAlipay: RadioButton

    private lateinit var tvNumTotalDesc: TextView
    private lateinit var tvTotalFee: TextView
    private lateinit var tvBtnSubmitOrder: TextView

    private lateinit var ivBtnReduceNum: ImageView
    private lateinit var ivBtnAddNum: ImageView

    private lateinit var flAddress: FlexboxLayout
    private lateinit var clBuyNum: ConstraintLayout
    private lateinit var clAddressContainer: ConstraintLayout
    private lateinit var llExpress: LinearLayout

    /**
     * Read again on every access, so it follows any change to orderParams, and it throws if
     * goodsDetail has no goods.
     */
    private val goods: Goods get() = orderParams.goodsDetail.goods!!

    /**
     * Coupons the user has selected. The picker callback replaces the list, and a quantity change
     * that breaks their conditions clears it. Their amounts are summed and subtracted from the
     * shown total.
     */
    private var coupons: MutableList<Coupon> = mutableListOf()

    /**
     * Starts with num 0, which initData takes to mean the launch extras have not been read yet.
     */
    private var orderParams: GoodsDetailActivity.OrderParams = GoodsDetailActivity.OrderParams(0)

    override fun initView() {
        ivIconAddress = findViewById(R.id.ivIconAddress)
        ivIconRightArrow = findViewById(R.id.ivIconRightArrow)
        ivBtnReduceNum = findViewById(R.id.ivBtnReduceNum)
        ivBtnAddNum = findViewById(R.id.ivBtnAddNum)
        tvAddressDesc = findViewById(R.id.tvAddressDesc)
        tvAddressContractDesc = findViewById(R.id.tvAddressContractDesc)
        tvGoodsTitle = findViewById(R.id.tvGoodsTitle)
        tvGoodsPrice = findViewById(R.id.tvGoodsPrice)
        tvGoodsExpress = findViewById(R.id.tvGoodsExpressFee)
        tvBtnSelCoupon = findViewById(R.id.tvBtnSelCoupon)
        tvBuyNum = findViewById(R.id.tvBuyNum)
        etOrderDesc = findViewById(R.id.etOrderDesc)
        rgPayChannel = findViewById(R.id.rgPayChannel)

        rbPayTypeWeixinPay = findViewById(R.id.rbPayTypeWeixinPay)
        rbPayTypeAlipay = findViewById(R.id.rbPayTypeAlipay)

        tvNumTotalDesc = findViewById(R.id.tvNumTotalDesc)
        tvTotalFee = findViewById(R.id.tvTotalFee)
        tvBtnSubmitOrder = findViewById(R.id.tvBtnSubmitOrder)
        clAddressContainer = findViewById(R.id.clAddressContainer)
        flAddress = findViewById(R.id.flAddress)
        clBuyNum = findViewById(R.id.clBuyNum)
        llExpress = findViewById(R.id.llExpress)
    }

    override fun initData() {
        // initData runs again after quantity and address changes, but by then num is nonzero, so
        // the extras are not re-read and the edited values are kept.
        if (orderParams.num == 0)
            getExtraDataForType(GoodsDetailActivity.OrderParams::class.java)?.let {
                orderParams = it
            }
        tvGoodsTitle.text = goods.goodsName
        tvGoodsPrice.text =
            if (goods.price == 0.0) "免费"
            else goods.price.formatDigits(2, prefix = "￥")
        tvGoodsExpress.text = orderParams.goodsDetail.expressFormat
        tvBuyNum.text = "${orderParams.num}"
        tvNumTotalDesc.text = "共${orderParams.numFormat}，"
        // An empty receiveAddr means no address is set, so a prompt is shown and the contact line
        // is hidden.
        if (orderParams.address.receiveAddr.isNotEmpty()) {
            tvAddressDesc.text = orderParams.address.receiveAddr
            tvAddressContractDesc.text = orderParams.address.contractFormat()
            tvAddressContractDesc.visibility = View.VISIBLE
        } else {
            tvAddressContractDesc.visibility = View.GONE
            tvAddressDesc.text = "请选择收货地址"
        }
        // Course goods need no address, quantity or delivery, so those sections are hidden and the
        // quantity is fixed at 1 for pricing and submission.
        if (goods.isCourseGoods) {
            flAddress.visibility = View.GONE
            clBuyNum.visibility = View.GONE
            llExpress.visibility = View.GONE
            orderParams.num = 1
        }
        bindViewOrderFee()
    }

    override fun initEvent() {
        // Checked ids other than the two payment buttons leave payType unchanged.
        rgPayChannel.setOnCheckedChangeListener { _, i ->
            if (i == rbPayTypeAlipay.id) {
                orderParams.payType = PayType.Alipay
            } else if (i == rbPayTypeWeixinPay.id) {
                orderParams.payType = PayType.Wx
            }
        }
        clAddressContainer.setOnClickListener {
            // The address picked on that screen comes back as a JSON "data" extra, which
            // onActivityResult parses.
            startActivity(AddressActivity::class.java) {
                it.putExtra("data", true.toJsonString())
            }
        }

        tvBtnSubmitOrder.setOnClickListener {
            // An addressId of 0 means no address has been chosen. This check only applies to
            // physical goods.
            if (!goods.isCourseGoods && orderParams.address.addressId == 0) {
                ToastUtils.showShort("请选择收货地址")
                return@setOnClickListener
            }
            val loading = DialogUtils.loading()
            // Each selected option in orderParams.params is sent as a GoodsExtendDto carrying only
            // its selfChooseId.
            val orderDetail = OrderDetailInput(orderParams.address, orderParams.params.values.map { c -> GoodsExtendDto(c.selfChooseId) })
            orderDetail.buyNum = orderParams.num
            orderDetail.payType = orderParams.payType
            orderDetail.goodsCode = goods.goodsCode
            orderDetail.sellerId = goods.sellerId
            orderDetail.remark = etOrderDesc.text.toString()
            // Only one order detail is submitted, so only the first returned order code is used.
            OrderApi.addGoodsOrder(listOf(orderDetail)).then { codes ->
                val code = codes.first()
                // Without coupons a single payment entry with no coupon code is sent
                val payInputs = (if (coupons.isEmpty()) listOf(null) else coupons).map { coupon ->
                    OrderPayInput(code, coupon?.couponCode)
                }
                // The loading dialog closes here once payment completes, or in the error branch
                // below if creating the order fails.
                OrderApi.orderPay(orderParams.payType, payInputs).complete {
                    loading.dismiss()
                }.then {
                    // Closes this screen first and then opens the order detail for the new order
                    // code.
                    val afterSuccess = IAction0 {
                        finish()
                        App.toOrderDetailActivity(code, OrderActivityType.Goods)
                    }
                    // An isThreePay value of 1 sends the response to the payment channel's
                    // requestPay. Any other value counts as paid without it. Both the success path
                    // and the failure alert end in afterSuccess, so the order detail opens either
                    // way.
                    if (it["isThreePay"]!!.asInt == 1)
                        orderParams.payType.requestPay(it) { rsp, ok ->
                            if (ok) {
                                ToastUtils.showShort("支付成功")
                                afterSuccess.invoke()
                            } else
                                DialogUtils.alert("支付失败：$rsp").then { afterSuccess.invoke() }
                        }
                    else {
                        ToastUtils.showShort("支付成功")
                        afterSuccess.invoke()
                    }
                }
            }.error {
                DialogUtils.alert(it.message ?: "提交失败")
                loading.dismiss()
            }
        }

        ivBtnReduceNum.setOnClickListener {
            // The quantity cannot go below 1.
            if (orderParams.num <= 1) return@setOnClickListener
            checkOrderFeeViewData(orderParams.num - 1)
        }

        ivBtnAddNum.setOnClickListener {
            // With a limitNum of 3 and a current quantity of 3, the add button only shows a toast
            // and nothing changes.
            if (orderParams.num >= goods.limitNum) {
                ToastUtils.showShort("购买数量已达上限")
                return@setOnClickListener
            }
            checkOrderFeeViewData(orderParams.num + 1)
        }

        tvBtnSelCoupon.setOnClickListener {
            // The picker gets the current goods total and the current selection, so it can judge
            // which coupons are eligible and show the existing choices.
            CouponActivity.selCoupon(goods.goodsId, goods.totalFee(orderParams.num), CouponObjectType.Goods, coupons) {
                coupons = it.toMutableList()
                bindViewOrderFee()
            }
        }
    }

    /**
     * Checks the new quantity against the selected coupons. For example, coupons of 10 and 5 sum
     * to 15; if totalFee(num) is 12, then 12 < 15 and the user is asked to confirm. Any coupon
     * whose minOrderAmount exceeds the new total asks the same. Confirming clears every coupon and
     * applies the quantity; cancelling keeps the old quantity and coupons.
     */
    private fun checkOrderFeeViewData(num: Int) {
        val coponsTotal = coupons.sumOf { it.amount }
        val total = goods.totalFee(num)
        if (total < coponsTotal || coupons.count { it.minOrderAmount > total } > 0)
            DialogUtils.confirm("当前订单金额不满足所选优惠条件，点击”确定“后会取消所有优惠，是否继续？").then {
                coupons.clear()
                orderParams.num = num
                initData()
            }
        else {
            orderParams.num = num
            initData()
        }
    }

    private fun bindViewOrderFee() {
        // The coupon button shows the summed discount with a minus sign, or the default label when
        // no coupons are chosen.
        tvBtnSelCoupon.text = if (coupons.isEmpty()) "使用优惠券" else "-${coupons.sumOf { it.amount }.formatDigits()}"
        // For example, a goods total of 30 plus a homeFreight of 6, minus coupons worth 10, gives
        // 26.
        val totalFee = goods.totalFee(orderParams.num) + goods.homeFreight - coupons.sumOf { it.amount }
        tvTotalFee.text = SpanUtils.with(tvTotalFee)
            .append("￥")
            .setFontSize(11, true)
            .append(totalFee.formatDigits())
            .create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result with data replaces the address, whatever the requestCode. A result without
        // data keeps the address chosen earlier.
        orderParams.address = data?.extras?.getString("data")
            ?.formJson(Address::class.java) ?: orderParams.address
        // Rebuilds the whole screen. Because num is already set, this refreshes the address
        // display without reloading the extras.
        initData()
    }
}
