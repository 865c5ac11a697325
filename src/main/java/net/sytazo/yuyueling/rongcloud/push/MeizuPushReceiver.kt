/*
 * Exposes the RongCloud Meizu push receiver under this package without changing its behaviour.
 */
package net.sytazo.yuyueling.rongcloud.push

import io.rong.push.platform.meizu.MeiZuReceiver

internal class MeizuPushReceiver : MeiZuReceiver()
