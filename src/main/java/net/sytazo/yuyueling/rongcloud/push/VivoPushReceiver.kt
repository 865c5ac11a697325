/*
 * Exposes the RongCloud vivo push receiver under this package without changing its behaviour.
 */
package net.sytazo.yuyueling.rongcloud.push

import io.rong.push.platform.vivo.VivoPushMessageReceiver

internal class VivoPushReceiver : VivoPushMessageReceiver()
