/*
 * Base for payment channels: install marks the service as ready, and the id is derived from the
 * class name, which description falls back to.
 */
package net.sytazo.common.integrated.pay

import android.content.Context
import android.text.TextUtils
import java.util.Locale
import net.sytazo.common.integrated.BaseChannel
import net.sytazo.common.integrated.IPaymentChannel

abstract class PaymentChannel(override val context: Context) : BaseChannel(), IPaymentChannel {
    private var _id: String? = null
    private var _description: String? = null
    private var isServiceReady = false

    fun isServiceReady(): Boolean {
        return isServiceReady
    }

    override fun install() {
        isServiceReady = true
    }

    override fun logD(message: String, data: Any?) = super<BaseChannel>.logD(message, data)

    /**
     * Computed once and then cached: every "Channel" in the simple class name is removed and the
     * rest is lowercased, so CardPayChannel gives cardpay.
     */
    override val id: String get() {
        if (TextUtils.isEmpty(_id))
            _id = javaClass.simpleName.replace("Channel", "").lowercase(Locale.getDefault())
        return _id!!
    }

    override val description: String get() {
        return _description ?: id
    }
}
