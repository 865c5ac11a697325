/*
 * Starts a payment through the integrated channel that matches the pay method. The message and
 * success flag are handed back to the caller.
 */
package net.sytazo.yuyueling.model

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonElement

import net.sytazo.common.core.IAction2
import net.sytazo.common.integrated.IntegratedChannelFactory
import net.sytazo.common.utils.DialogUtils
import net.sytazo.model.enums.IEnum
import net.sytazo.yuyueling.MainActivity

enum class PayType(override var value: Int?) : IEnum<PayType> {
    Unknown(0), Wx(1), Alipay(2), OMedals(3), Cash(4), UnionPay(5);

    fun requestPay(payArgs: JsonElement, callback: IAction2<in String, in Boolean>) {
        // Only Alipay and Wx get a channel mark; every other type passes an empty mark.
        val mark = when (this) {
            Alipay -> {
                "ali"
            }
            Wx -> {
                "wx"
            }
            else -> {
                ""
            }
        }
        val paymentChannel = IntegratedChannelFactory.getPaymentChannel(mark)
        paymentChannel?.run {
            requestPay(payArgs) { msg, isSuccess ->
                val loading = DialogUtils.loading()
                MainActivity.getInstance().invokeInMainLooper(500) {
                    loading.dismiss()
                    callback.invoke(msg, isSuccess)
                }
            }
        } ?: run {
            // If no channel is found, a toast is shown and failure is reported at once.
            val msg = "支付渠道异常"
            ToastUtils.showShort(msg)
            callback.invoke(msg, false)
        }
    }
}
