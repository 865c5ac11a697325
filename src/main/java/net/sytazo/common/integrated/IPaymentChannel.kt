/*
 * Payment channel contract, where requestPay takes JSON parameters and reports its outcome through
 * a callback with a String and a Boolean.
 */
package net.sytazo.common.integrated

import com.google.gson.JsonElement
import net.sytazo.common.core.IAction2

interface IPaymentChannel : IChannel {
    fun requestPay(param: JsonElement, callback: IAction2<in String, in Boolean>)
    override fun logD(message: String, data: Any?) {
        super.logD(message, data)
    }
}
