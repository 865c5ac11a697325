/*
 * Runs the order confirmation screen for an expert consultation service: the user picks a duration
 * and price option, may apply coupons, fills in personal details, picks a pay channel, then
 * submits an order that is paid straight away. initView binds the views and builds the duration
 * list adapter, and initData reads the expert and the service from the intent, loads the duration
 * and price options and selects the first one. Each change of duration goes through
 * checkServiceTimePriceViewData, which guards the chosen coupons, then through
 * setServiceTimePriceViewData and bindViewPrice. The fields timePrice, coupons and payType hold
 * the current choice that the submit handler sends to OrderApi.
 */
package net.sytazo.yuyueling.activity.expert

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.core.IAction0
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.formatCCY
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.isNumber
import net.sytazo.common.extensions.isPhone
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.CouponActivity
import net.sytazo.yuyueling.activity.mine.OrderActivityType
import net.sytazo.yuyueling.model.ConsultType
import net.sytazo.yuyueling.model.Coupon
import net.sytazo.yuyueling.model.Expert
import net.sytazo.yuyueling.model.ExpertConsultService
import net.sytazo.yuyueling.model.ExpertConsultServiceTime
import net.sytazo.yuyueling.model.PayType
import net.sytazo.yuyueling.network.CouponObjectType
import net.sytazo.yuyueling.network.ExpertApi
import net.sytazo.yuyueling.network.OrderApi
import net.sytazo.yuyueling.network.OrderPayInput

class ExpertServiceOrderConfirmActivity : ActionBarActivity(R.layout.activity_expert_service_order_confirm) {
    private lateinit var rivExpertHeadImg: RoundedImageView
    private lateinit var tvConsultServiceName: TextView
    private lateinit var tvProtocolConsultAppointment: TextView
    private lateinit var tvProtocolConsultICF: TextView
    private lateinit var tvTotalFeeDesc: TextView
    private lateinit var tvTotalFee: TextView
    private lateinit var tvBtnSelCoupon: TextView
    private lateinit var tvBtnSubmitOrder: TextView

    private lateinit var etUserName: EditText
    private lateinit var etUserAge: EditText
    private lateinit var etUserPhone: EditText
    private lateinit var etUserRemark: EditText

    private lateinit var cbAgree: CheckBox

    private lateinit var rvServiceTime: RecyclerView

    private lateinit var rgPayChannel: RadioGroup
    /**
     * Kept in step with rgPayChannel by the listener in initEvent; Wx is used until the group
     * reports a change.
     */
    private var payType = PayType.Wx
    private lateinit var rbPayTypeWeixinPay: RadioButton
    private lateinit var rbPayTypeAlipay: RadioButton

    private lateinit var tvServiceTimePrice: TextView
    private lateinit var tvBtnServiceTimeReduce: TextView
    private lateinit var tvServiceTime: TextView
    private lateinit var tvBtnServiceTimePlus: TextView
    private lateinit var service: ExpertConsultService
    private lateinit var rvServiceTimeAdapter: RecyclerViewAdapter<ExpertConsultServiceTime>
    /**
     * Assigned only in setServiceTimePriceViewData, so reading it before the duration options have
     * loaded throws.
     */
    private lateinit var timePrice: ExpertConsultServiceTime

    /**
     * Replaced as a whole by the coupon picker result and cleared when a new duration breaks a
     * coupon condition; its amounts are summed and subtracted from the price.
     */
    private var coupons = mutableListOf<Coupon>()

    override fun initEvent() {
        // A checked id that matches neither radio button leaves payType as it was.
        rgPayChannel.setOnCheckedChangeListener { _, id ->
            if (id == rbPayTypeAlipay.id)
                payType = PayType.Alipay
            else if (id == rbPayTypeWeixinPay.id)
                payType = PayType.Wx
        }
        // Checks run in a fixed order, and the first one that fails shows its message and returns
        // before any request is sent.
        tvBtnSubmitOrder.setOnClickListener {
            val age = etUserAge.text.toString()
            val userName = etUserName.text.toString()
            val userPhone = etUserPhone.text.toString()
            val remark = etUserRemark.text.toString()
            if (userName.isBlank()) {
                ToastUtils.showShort("请输入姓名")
                return@setOnClickListener
            }
            if (age.isBlank()) {
                ToastUtils.showShort("请输入年龄")
                return@setOnClickListener
            }
            if (!age.isNumber(true)) {
                ToastUtils.showShort("请输入年龄格式不正确")
                return@setOnClickListener
            }
            if (userPhone.isBlank()) {
                ToastUtils.showShort("请输入联系电话")
                return@setOnClickListener
            }
            if (!userPhone.isPhone()) {
                ToastUtils.showShort("输入联系电话格式不正确")
                return@setOnClickListener
            }
            if (remark.isBlank()) {
                ToastUtils.showShort("请输入目前存在的困扰")
                return@setOnClickListener
            }
            if (!cbAgree.isChecked) {
                DialogUtils.alert("请同意签署《咨询预约协议书》和《心理咨询知情同意书》")
                return@setOnClickListener
            }
            // The loading dialog is dismissed when either request fails, or after the payment
            // result has been handled.
            val loadingDialog = DialogUtils.loading()
            // The order is built from the currently selected service and duration option, read
            // through the consultServerId and consultTimePriceId getters.
            OrderApi.addExpertConsultServerOrder(consultServerId, consultTimePriceId, age, userName, userPhone, remark)
                .error {
                    loadingDialog.dismiss()
                }
                .then { orderCode ->
                    // Without selected coupons a single entry with no coupon code is sent
                    OrderApi.orderPay(payType, (if (coupons.isEmpty()) listOf(null) else coupons).map {
                        OrderPayInput(
                            orderCode,
                            it?.couponCode,
                        )
                    })
                        .error {
                            loadingDialog.dismiss()
                        }
                        .then { data ->
                            val finishAction = IAction0 {
                                finish()
                                App.toOrderDetailActivity(orderCode, OrderActivityType.Consult)
                            }
                            // A value of 1 hands the returned data to the selected pay channel,
                            // and any other value is treated as already paid.
                            val isThreePay = data["isThreePay"].asInt
                            if (isThreePay == 1)
                                payType.requestPay(data) { msg, isSuccess ->
                                    if (isSuccess) {
                                        ToastUtils.showShort("支付成功")
                                        finishAction.invoke()
                                    } else {
                                        DialogUtils.alert("支付失败：$msg")
                                            .then { finishAction.invoke() }
                                    }
                                }
                            else {
                                ToastUtils.showShort("支付成功")
                                finishAction.invoke()
                            }
                            // Runs right after requestPay is called or the direct success path has
                            // finished, without waiting for the pay channel's callback.
                            loadingDialog.dismiss()
                        }
                }
        }
        tvProtocolConsultAppointment.setOnClickListener {
            startBrowserActivity(net.sytazo.yuyueling.core.AppConstant.URL_ProtocolConsultAppointment)
        }
        tvProtocolConsultICF.setOnClickListener {
            startBrowserActivity(net.sytazo.yuyueling.core.AppConstant.URL_ProtocolConsultICF)
        }
        tvBtnServiceTimePlus.setOnClickListener {
            // setServiceTimePriceViewData disables this button at the last index, which keeps i +
            // 1 inside the list.
            val i = service.consultTimePrice.indexOf(timePrice)
            val nTimePrice = service.consultTimePrice[i + 1]
            checkServiceTimePriceViewData(nTimePrice)
        }
        tvBtnServiceTimeReduce.setOnClickListener {
            val i = service.consultTimePrice.indexOf(timePrice)
            // The reduce button is disabled at index 0, which keeps i - 1 inside the list; the new
            // option still has to pass the coupon check.
            val nTimePrice = service.consultTimePrice[i - 1]
            checkServiceTimePriceViewData(nTimePrice)
        }
        tvBtnSelCoupon.setOnClickListener {
            // The picker receives the expert id and the current price so it can offer coupons. Its
            // result replaces the whole coupon list, and the totals are then redrawn.
            CouponActivity.selCoupon(service.expertId, timePrice.price, CouponObjectType.Consult) {
                coupons = it.toMutableList()
                bindViewPrice()
            }
        }
    }

    /**
     * The service id is held in another type and converted here for the API calls.
     */
    private val consultServerId get() = service.consultServerId.toInt()
    private val consultTimePriceId get() = timePrice.consultTimePriceId

    override fun initData() {
        // The "content" extra is JSON for an Expert, and here it is used only for the head image.
        val extraData = getExtraData("content")!!
        val expert = extraData.formJson(Expert::class.java)
        service = getExtraDataForType(ExpertConsultService::class.java)!! as ExpertConsultService
        // Normal consultations show the consult mode label with a suffix, and other types show the
        // service name.
        tvConsultServiceName.text =
            if (service.consultType == ConsultType.Normal)
                service.consultMode.label + "咨询"
            else
                service.consultServerName
        val loadingDialog = DialogUtils.loading()
        ExpertApi.getConsultTimePrice(consultServerId)
            .complete {
                loadingDialog.dismiss()
            }
            .then {
                // Stored on the service so that the index lookups in the plus and reduce handlers
                // and in setServiceTimePriceViewData search this list.
                service.consultTimePrice = it
                // With no options the screen closes and timePrice is never set.
                if (it.isEmpty()) {
                    ToastUtils.showShort("当前服务未设置咨询时长，请联系专家")
                    finish()
                    return@then
                }
                rvServiceTimeAdapter.setData(it)
                // Selects the first option directly without the coupon check, since no coupons can
                // be chosen yet.
                setServiceTimePriceViewData(it.first())
            }
        ImageUtils.instance.loadRadiusImage(expert.headImage, rivExpertHeadImg, 2)
    }

    private fun setServiceTimePriceViewData(nTimePrice: ExpertConsultServiceTime) {
        timePrice = nTimePrice
        // Shows the price without a currency prefix, followed by the duration, e.g. "300/50分钟".
        tvServiceTimePrice.text = "${nTimePrice.price.formatCCY(prefix = "")}/${nTimePrice.consultTimeFormat}"
        tvServiceTime.text = nTimePrice.consultTimeFormat
        val idx = service.consultTimePrice.indexOf(timePrice)
        bindViewPrice()
        // With three options, index 0 disables reduce and index 2 disables plus, while index 1
        // enables both buttons.
        tvBtnServiceTimeReduce.isEnabled = idx != 0
        tvBtnServiceTimePlus.isEnabled = idx != (service.consultTimePrice.size - 1)
    }

    private fun bindViewPrice() {
        // The button shows the negated total of the coupon amounts once any coupon is chosen.
        val couponTitle = if (coupons.isEmpty()) "使用优惠券" else "-${coupons.sumOf { it.amount }.formatDigits()}"
        tvBtnSelCoupon.text = couponTitle
        // For a price of 300 with coupons of 50 and 20, the total is 230.
        val totalFee = timePrice.price - coupons.sumOf { it.amount }
        SpanUtils.with(tvTotalFee)
            .append(totalFee.formatDigits()).setFontSize(22, true)
            .append("元").setFontSize(11, true)
            .create()
    }

    private fun checkServiceTimePriceViewData(timePrice: ExpertConsultServiceTime) {
        val amount = coupons.sumOf { it.amount }
        // The new option is accepted only when its price covers the coupon total and no coupon's
        // minimum order amount is above that price. For example, a coupon worth 50 with a minimum
        // of 200 rejects an option priced at 150.
        if (timePrice.price >= amount && coupons.none { it.minOrderAmount > timePrice.price }) {
            setServiceTimePriceViewData(timePrice)
            return
        }
        // Confirming clears every coupon and then applies the option, while declining keeps the
        // previous option and the coupons.
        DialogUtils.confirm("当前选择咨询金额不满足所选优惠条件，点击”确定“后会取消所有优惠，是否继续？")
            .then {
                coupons.clear()
                setServiceTimePriceViewData(timePrice)
            }
    }

    override fun initView() {
        rivExpertHeadImg = findViewById(R.id.rivExpertImg)
        tvConsultServiceName = findViewById(R.id.tvConsultServiceName)
        tvProtocolConsultAppointment = findViewById(R.id.tvProtocolConsultAppointment)
        tvProtocolConsultICF = findViewById(R.id.tvProtocolConsultICF)
        tvTotalFeeDesc = findViewById(R.id.tvTotalFeeDesc)
        tvTotalFee = findViewById(R.id.tvTotalFee)
        tvBtnSelCoupon = findViewById(R.id.tvBtnSelCoupon)
        tvBtnSubmitOrder = findViewById(R.id.tvBtnSubmitOrder)
        etUserName = findViewById(R.id.etUserName)
        etUserAge = findViewById(R.id.etUserAge)
        etUserPhone = findViewById(R.id.etUserPhone)
        etUserRemark = findViewById(R.id.etUserRemark)
        cbAgree = findViewById(R.id.cbAgree)
        rvServiceTime = findViewById(R.id.rvServiceTime)
        rgPayChannel = findViewById(R.id.rgPayChannel)
        rbPayTypeWeixinPay = findViewById(R.id.rbPayTypeWeixinPay)
        rbPayTypeAlipay = findViewById(R.id.rbPayTypeAlipay)

        tvServiceTimePrice = findViewById(R.id.tvServiceTimePrice)
        tvBtnServiceTimeReduce = findViewById(R.id.tvBtnServiceTimeReduce)
        tvServiceTime = findViewById(R.id.tvServiceTime)
        tvBtnServiceTimePlus = findViewById(R.id.tvBtnServiceTimePlus)

        // The adapter has to exist before initData loads the options and passes them to setData.
        initServiceTimeAdapter()
    }

    private fun initServiceTimeAdapter() {
        rvServiceTimeAdapter = object : RecyclerViewAdapter<ExpertConsultServiceTime>(
            rvServiceTime,
            R.layout.item_service_order_confirm_time,
        ) {
            override fun bindView(data: ExpertConsultServiceTime, itemView: View, position: Int) {
                (itemView as DrawableTextView).setText("${data.consultTimeFormat}     ${data.price.formatCCY()}")
                // Each time the first row is bound, it is marked selected and its option goes
                // through checkServiceTimePriceViewData.
                if (position == 0) {
                    onItemClick(data, itemView)
                }
            }

            override fun onItemClick(data: ExpertConsultServiceTime, itemView: View) {
                // Only the row views attached to the RecyclerView are cleared before the tapped
                // row is marked.
                rvServiceTime.children.forEach {
                    it.isSelected = false
                }
                itemView.isSelected = true
                checkServiceTimePriceViewData(data)
            }
        }
        rvServiceTime.adapter = rvServiceTimeAdapter
        // The duration options are laid out in a vertical list, in the order returned by the API.
        rvServiceTime.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }
}
