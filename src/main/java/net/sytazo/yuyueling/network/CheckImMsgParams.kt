/*
 * Carries message text and expert code for the IM message check.
 */
package net.sytazo.yuyueling.network

class CheckImMsgParams(var msg: String, var expertCode: String)
