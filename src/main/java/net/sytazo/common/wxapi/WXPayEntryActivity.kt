/*
 * Inherits all WeChat response handling from WXEntryActivity unchanged.
 */
package net.sytazo.common.wxapi

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

open class WXPayEntryActivity : WXEntryActivity(), IWXAPIEventHandler {

}
