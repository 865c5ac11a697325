// Stand-in for the RongCloud push SDK (not served by any registry): the app's receiver of push events. Declare the
// app's subclass in the manifest with the actions ACTION_MESSAGE_ARRIVED, ACTION_MESSAGE_CLICKED and
// ACTION_THIRD_PARTY_PUSH_STATE. An arrived push that the app does not handle is shown as a notification whose
// click comes back here; a click the app does not handle opens the app's launcher activity with
// rong://<package>/conversation/<type>?targetId=...&isFromPush=true (or /conversationlist when there is no target).
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;

public class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_THIRD_PARTY_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PushType pushType = RongPushClient.pushTypeOf(intent);
        if (ACTION_THIRD_PARTY_PUSH_STATE.equals(action)) {
            onThirdPartyPushState(pushType, intent.getStringExtra(RongPushClient.EXTRA_ACTION),
                    intent.getLongExtra(RongPushClient.EXTRA_RESULT_CODE, 0L));
        } else if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            PushNotificationMessage message = RongPushClient.messageOf(intent);
            if (!onNotificationMessageArrived(context, pushType, message)) {
                RongPushClient.showNotification(context, getClass(), pushType, message);
            }
        } else if (ACTION_MESSAGE_CLICKED.equals(action)) {
            PushNotificationMessage message = RongPushClient.messageOf(intent);
            if (!onNotificationMessageClicked(context, pushType, message)) {
                RongPushClient.openApp(context, message);
            }
        }
    }

    /** Returns true when the app has shown the push itself. */
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage notificationMessage) {
        return false;
    }

    /** Returns true when the app has handled the click itself. */
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage notificationMessage) {
        return false;
    }

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        Log.d("PushMessageReceiver", "push state " + pushType + " " + action + " " + resultCode);
    }
}
