/*
 * Share channel contract, where share sends a ShareMessage to a ShareType target and reports back
 * through a String and Boolean callback.
 */
package net.sytazo.common.integrated

import net.sytazo.common.core.IAction2

interface IShareChannel : IChannel {
    fun share(message: ShareMessage, shareType: ShareType, callback: IAction2<in String, in Boolean>)

    override fun logD(message: String, data: Any?) {
        super.logD(message, data)
    }
}
