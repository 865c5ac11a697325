/*
 * Shows card messages in the RongCloud conversation list and drives payment for the order a card
 * carries. The view methods inflate the card layout, fill in its title, description and rounded
 * cover, and supply the list summary. On a tap, the order is fetched by its code. An order that is
 * not waiting for payment opens the order quiz screen. Otherwise a pay dialog with coupon choice
 * is shown, the chosen channel is mapped to a PayType, orderPay is called, and the flow ends on
 * the quiz screen, with a third-party payment step first when the server asks for it.
 */
package net.sytazo.yuyueling.rongcloud

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.CouponActivity
import net.sytazo.yuyueling.model.Coupon
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.model.PayType
import net.sytazo.yuyueling.network.CouponObjectType
import net.sytazo.yuyueling.network.OrderApi
import net.sytazo.yuyueling.network.OrderPayInput

class CardItemProvider:BaseMessageItemProvider<CardMessage>() {

    override fun onCreateMessageContentViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflated with a null parent, so the root's own layout params decide its size rather than
        // the list's.
        val view = View.inflate(viewGroup.context, R.layout.item_message_card, null)
        val holder = ViewHolder(view.context, view)
        return holder
    }

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder,
        holder: ViewHolder,
        messageContent: CardMessage,
        message: UiMessage,
        i: Int,
        list: List<UiMessage>,
        iViewProviderListener: IViewProviderListener<UiMessage>
    ) {
        val titleView = viewHolder.getView<TextView>(R.id.tv_title)
        val descView = viewHolder.getView<TextView>(R.id.tv_desc)
        val iconView = viewHolder.getView<ImageView>(R.id.iv_icon)
        titleView.text = messageContent.title
        descView.text = messageContent.describe
        val cover = messageContent.cover
        // Cover URL from the message, drawn with corner radius argument 4 into the icon view.
        ImageUtils.getInstance().loadRadiusImage(cover, iconView, 4)
    }


    /**
     * The adapter uses this check to route only CardMessage contents to this provider.
     */
    override fun isMessageViewType(messageContent: MessageContent): Boolean {
        return messageContent is CardMessage
    }

    override fun getSummarySpannable(
        context: Context,
        cardMessage  : CardMessage
    ): Spannable {
        // The summary is fixed text, whatever the card's title or content.
        return SpannableString("[卡片]")
    }

    override fun onItemClick(
        viewHolder: ViewHolder,
        cardMessage: CardMessage,
        message: UiMessage,
        i: Int,
        list: List<UiMessage>,
        iViewProviderListener: IViewProviderListener<UiMessage>
    ): Boolean {
        val orderCode = cardMessage.orderCode
        // A card without an order code cannot be paid, so it only toasts and never shows the
        // loading dialog.
        if (orderCode.isEmpty()) {
            ToastUtils.showShort("订单错误")
            return false
        }
        // The same loading dialog is dismissed on error and on success, and is shown again later
        // for the pay request.
        val loading = DialogUtils.loading()
        OrderApi.getBaseOrderInfoByCode(orderCode).error {
            loading.dismiss()
        }.then{ it ->
            loading.dismiss()

            // Only orders in WaitPay reach the pay dialog; any other status goes straight to the
            // quiz screen for this order.
            if(it.orderStatusId != OrderStatus.WaitPay){
                App.toOrderQuizActivity(orderCode)
                return@then
            }
            // Goods fields are filled from the card so the pay dialog shows the card title, a
            // quantity of one and the full pay amount as the unit price.
            it.goodsName = cardMessage.title
            it.buyNum = 1
            it.unitPrice = it.payAmount;

            // Shared by the coupon callback and the pay request; it starts empty, so paying
            // without picking coupons sends no coupon code.
            var coupons : List<Coupon> = emptyList()

            DialogUtils.showPayDialog(it, onViewCreated ={
                btnSelCoupon,tvFee, amount, child ->
                btnSelCoupon.setOnClickListener{ _ ->
                    CouponActivity.selCoupon(
                        it.expertId,
                        amount,
                        CouponObjectType.Consult,
                        coupons
                    ) { its ->
                        coupons = its
                        // The fee is the dialog amount minus the summed coupons: for amount 20.0
                        // and coupons of 5.0 and 3.0, the total is 8.0, the button shows "-" plus
                        // 8.0 formatted, and the fee shows 12.0 formatted.
                        var totalAmt = 0.0
                        coupons.forEach{
                            totalAmt += it.amount
                        }
                        btnSelCoupon.setText(
                            if(coupons.isEmpty()){
                                "使用优惠券"
                            }else{
                                "-${ totalAmt.formatDigits()}"
                            }
                        )
                        tvFee.setText((amount - totalAmt).formatDigits())
                    }
                }

            }).then { d->

                // 处理支付
                val payType = when (d.payChannel!!.id ) {
                    "wx" -> {
                        PayType.Wx
                    }

                    "ali" -> {
                        PayType.Alipay
                    }
                    else -> null
                }
                // An unknown channel id stops here with a toast, before any pay request is made.
                if(payType==null){
                    ToastUtils.showShort("支付渠道错误")
                    return@then
                }
                loading.show()

                OrderApi.orderPay(
                    payType,
                    (if(coupons.isEmpty()) listOf(null) else coupons).map {
                        OrderPayInput(orderCode, it?.couponCode)
                    }
                ).complete {
                    // Both the loading dialog and the pay dialog are closed when the pay request
                    // completes.
                    loading.dismiss()
                    d.dialog.dismiss()
                }.then { payJson ->
                    when (payJson["isThreePay"].asInt) {
                        // When isThreePay is 1, the client must finish the payment itself through
                        // the channel's requestPay; any other value goes straight to the quiz
                        // screen.
                        1 -> {
                            // The quiz screen opens whether payment succeeds or fails; on failure
                            // an alert with the channel's message is shown first.
                            payType.requestPay(payJson) { msg, success ->
                                if(success){
                                    ToastUtils.showShort("支付成功")
                                    App.toOrderQuizActivity(orderCode)
                                }else{
                                    DialogUtils.alert("支付失败：$msg")
                                    App.toOrderQuizActivity(orderCode)
                                }
                            }

                        }

                        else -> {
                            App.toOrderQuizActivity(orderCode)
                        }
                    }
                }
            }
        }
        // Returns false whether or not the order flow was started.
        return false
    }




}
