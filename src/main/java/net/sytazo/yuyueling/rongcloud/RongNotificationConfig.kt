/*
 * Plugs into the kit's notification config without changing anything. No message is intercepted or
 * marked high priority, and the default channel and the given pending intent are returned
 * unchanged, so notifications keep their default behaviour.
 */
package net.sytazo.yuyueling.rongcloud

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import io.rong.imkit.notification.NotificationConfig
import io.rong.imlib.model.Message

class RongNotificationConfig : NotificationConfig.Interceptor {
    override fun isNotificationIntercepted(message: Message): Boolean {
        return false
    }

    override fun isHighPriorityMessage(message: Message): Boolean {
        return false
    }

    override fun onRegisterChannel(defaultChannel: NotificationChannel): NotificationChannel {
        return defaultChannel
    }

    override fun onPendingIntent(pendingIntent: PendingIntent, intent: Intent): PendingIntent {
        return pendingIntent
    }
}
