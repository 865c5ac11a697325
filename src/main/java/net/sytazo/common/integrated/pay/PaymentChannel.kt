package net.sytazo.common.integrated.pay

import android.content.Context
import android.text.TextUtils
import java.util.Locale
import net.sytazo.common.integrated.BaseChannel
import net.sytazo.common.integrated.IPaymentChannel

/**
 * install() only marks the channel ready; isServiceReady() reports that flag.
 */
abstract class PaymentChannel(private val context: Context) : BaseChannel(), IPaymentChannel {
    private var id: String? = null
    private var description: String? = null
    private var isServiceReady = false

    fun isServiceReady(): Boolean {
        return isServiceReady
    }

    override fun install() {
        isServiceReady = true
    }

    override fun getContext(): Context {
        return context
    }

    /**
     * Built lazily when id is empty: every "Channel" in the class name is removed and the rest
     * lowercased, so FooChannel gives "foo".
     */
    override fun getId(): String {
        if (TextUtils.isEmpty(id))
            id = javaClass.simpleName.replace("Channel", "").lowercase(Locale.getDefault())
        return id!!
    }

    override fun getDescription(): String {
        return description!!
    }
}
