/*
 * Implements the notification interceptor as a pass-through: the default channel and pending
 * intent come back unchanged, and no message is high priority or intercepted.
 */
package net.sytazo.yuyueling.chat

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import io.rong.imkit.notification.NotificationConfig
import io.rong.imlib.model.Message

class RongNotificationConfig : NotificationConfig.Interceptor {
    override fun onRegisterChannel(defaultChannel: NotificationChannel): NotificationChannel {
        return defaultChannel
    }

    override fun isHighPriorityMessage(message: Message): Boolean {
        return false
    }

    override fun isNotificationIntercepted(message: Message): Boolean {
        return false
    }

    override fun onPendingIntent(
        pendingIntent: PendingIntent,
        intent: Intent
    ): PendingIntent {
        return pendingIntent
    }
}
