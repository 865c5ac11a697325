/*
 * Reuses the shared WeChat payment entry activity as is, adding no behaviour of its own.
 */
package net.sytazo.yuyueling.wxapi

class WXPayEntryActivity : net.sytazo.common.wxapi.WXPayEntryActivity()
