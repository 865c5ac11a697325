// Stand-in for the RongCloud IM kit (not served by any registry): settings of the notifications shown for
// received messages.
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

public class NotificationConfig {

    public interface Interceptor {
        /** True: show no notification for this message. */
        boolean isNotificationIntercepted(Message message);

        boolean isHighPriorityMessage(Message message);

        NotificationChannel onRegisterChannel(NotificationChannel defaultChannel);

        PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent);
    }

    private volatile Interceptor interceptor;

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
