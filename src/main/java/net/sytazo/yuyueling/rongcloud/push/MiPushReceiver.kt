/*
 * Subclasses the RongCloud Xiaomi push receiver, and its notification-click override only forwards
 * to the parent, so it behaves exactly as the base receiver.
 */
package net.sytazo.yuyueling.rongcloud.push

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushMessage
import io.rong.push.platform.mi.MiMessageReceiver

internal class MiPushReceiver : MiMessageReceiver() {

    override fun onNotificationMessageClicked(context: Context?, miPushMessage: MiPushMessage?) {
        super.onNotificationMessageClicked(context, miPushMessage)
    }
}
