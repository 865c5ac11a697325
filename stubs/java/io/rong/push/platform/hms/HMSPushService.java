// Stand-in for the RongCloud push SDK's Huawei (HMS) service (not served by any registry). HMS does not run here;
// a message that reaches this service is handed to the app's PushMessageReceiver as an arrived Huawei push.
package io.rong.push.platform.hms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.RemoteMessage;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class HMSPushService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null) return;
        RongPushClient.dispatch(this, PushMessageReceiver.ACTION_MESSAGE_ARRIVED, PushType.HUAWEI, new PushNotificationMessage());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
