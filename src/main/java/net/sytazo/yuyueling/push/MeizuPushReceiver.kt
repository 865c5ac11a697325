/*
 * Subclasses the Rong Meizu push receiver without adding any behaviour.
 */
package net.sytazo.yuyueling.push

import io.rong.push.platform.meizu.MeiZuReceiver

class MeizuPushReceiver : MeiZuReceiver()
