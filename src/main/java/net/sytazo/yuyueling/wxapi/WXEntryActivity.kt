/*
 * Reuses the shared WeChat entry activity as is, and is left open so it can be subclassed.
 */
package net.sytazo.yuyueling.wxapi

open class WXEntryActivity : net.sytazo.common.wxapi.WXEntryActivity()
