/*
 * Builds and holds the third-party channels in one shared map. init creates each listed class by
 * reflection through its Context constructor, calls install, and then registers the instance once
 * for each capability it implements. The key is the id plus "pay", "share" or "oauth", lowercased.
 * The getters add the missing suffix, then look up the key and cast the result, so they find
 * nothing until init has run.
 */
package net.sytazo.common.integrated

import android.content.Context
import java.util.Locale

object IntegratedChannelFactory {

    private val channelMap: MutableMap<String, IChannel> = mutableMapOf()

    private fun <T : IChannel> getChannel(type: String, cls: Class<T>): T? {
        // The key is lowercased with the default locale, the same way putChannel builds it, so the
        // case of the stored key does not matter.
        return channelMap[type.lowercase(Locale.getDefault())]?.run {
            cls.cast(this)
        }
    }

    fun getPaymentChannel(type: String): IPaymentChannel? {
        var paymentType = type
        // The suffix check is case-sensitive and happens before lowercasing: "wx" becomes "wxpay",
        // but "WXPay" becomes "wxpaypay".
        if (!paymentType.endsWith("pay")) {
            paymentType += "pay"
        }

        return getChannel(paymentType, IPaymentChannel::class.java)
    }

    fun getShareChannel(type: String): IShareChannel? {
        var paymentType = type
        if (!paymentType.endsWith("share")) {
            paymentType += "share"
        }
        return getChannel(paymentType, IShareChannel::class.java)
    }

    @JvmStatic
    fun getOauthChannel(type: String): IOauthChannel {
        var t = type
        if (!t.endsWith("oauth")) {
            t += "oauth"
        }
        // The !! throws a NullPointerException when no OAuth channel is registered under the
        // resulting key.
        return getChannel(t, IOauthChannel::class.java)!!
    }

    @JvmStatic
    fun init(context: Context) {

        val channels = arrayOf(WxChannel::class.java, AliChannel::class.java)

        channels.forEach {
            try {
                // Each class needs a public constructor that takes a Context. A failure in
                // construction or install only prints the stack trace and skips that class.
                val channel = it.getConstructor(Context::class.java)
                    .newInstance(context) as IChannel

                channel.install()


                // A channel that implements several interfaces is stored once under each matching
                // key, all pointing to the same instance.
                if (channel is IPaymentChannel) {
                    putChannel(channel, "pay")
                }

                if (channel is IShareChannel) {
                    putChannel(channel, "share")
                }

                if (channel is IOauthChannel) {
                    putChannel(channel, "oauth")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    private fun putChannel(channel: IChannel, keySuffix: String) {
        channelMap[(channel.id + keySuffix).lowercase(Locale.getDefault())] = channel
    }

}
