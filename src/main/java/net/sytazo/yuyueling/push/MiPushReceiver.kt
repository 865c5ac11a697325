/*
 * Subclasses the Rong Xiaomi receiver; the click override only forwards to the parent, so
 * behaviour is unchanged.
 */
package net.sytazo.yuyueling.push

import android.content.Context

import com.xiaomi.mipush.sdk.MiPushMessage

import io.rong.push.platform.mi.MiMessageReceiver

class MiPushReceiver : MiMessageReceiver() {

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
    }
}
