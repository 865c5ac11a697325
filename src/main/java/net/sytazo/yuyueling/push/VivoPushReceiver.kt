/*
 * Subclasses the Rong vivo push receiver without adding any behaviour.
 */
package net.sytazo.yuyueling.push

import io.rong.push.platform.vivo.VivoPushMessageReceiver

class VivoPushReceiver : VivoPushMessageReceiver()
