// Stand-in for the RongCloud push SDK's Xiaomi receiver (not served by any registry). The Xiaomi push service does
// not run here, so nothing arrives through onReceive; a click reported to onNotificationMessageClicked is handed
// to the app's PushMessageReceiver as a clicked Xiaomi push.
package io.rong.push.platform.mi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MiMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (context == null) return;
        RongPushClient.dispatch(context, PushMessageReceiver.ACTION_MESSAGE_CLICKED, PushType.XIAOMI, new PushNotificationMessage());
    }
}
