/*
 * OAuth channel contract, where oAuth returns a Promise that resolves with an OauthResult.
 */
package net.sytazo.common.integrated

import net.sytazo.common.core.Promise

interface IOauthChannel : IChannel {
    fun oAuth(): Promise<OauthResult, Any>

    override fun logD(message: String, data: Any?) {
        super.logD(message, data)
    }

}
