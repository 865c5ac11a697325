// Stand-in for the RongCloud push SDK (not served by any registry). No vendor push service runs here: the vendor
// receivers hand what reaches them to the app's PushMessageReceiver as broadcasts within the app's package.
package io.rong.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

/**
 * Carries push events as broadcasts inside the app's package: putMessage packs a
 * PushNotificationMessage into intent extras for dispatch and for notification clicks, and
 * pushTypeOf and messageOf read them back, with RONG standing in for a missing or unknown type
 * name. openApp starts the launcher activity with a rong deep link built from the message.
 */
public class RongPushClient {
    private static final String TAG = "RongPushClient";
    private static final String CHANNEL_ID = "rc_push";

    public static final String EXTRA_PUSH_TYPE = "pushType";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_RESULT_CODE = "resultCode";
    public static final String EXTRA_PUSH_ID = "pushId";
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_CONVERSATION_TYPE = "conversationType";
    public static final String EXTRA_TITLE = "pushTitle";
    public static final String EXTRA_CONTENT = "pushContent";

    private static volatile PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }

    /** Would ask the user to update HMS Core; there is no HMS Core here, so it only logs. */
    public static void resolveHMSCoreUpdate(Activity activity) {
        Log.w(TAG, "resolveHMSCoreUpdate: HMS Core is not available");
    }

    /** Would report a Huawei notification click to Huawei; there is no Huawei service here, so it only logs. */
    public static void recordHWNotificationEvent(Intent intent) {
        Log.d(TAG, "recordHWNotificationEvent: " + intent);
    }

    /** Sends a push event (one of PushMessageReceiver's actions) to the app's receivers. */
    public static void dispatch(Context context, String action, PushType pushType, PushNotificationMessage message) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        putMessage(intent, pushType, message);
        context.sendBroadcast(intent);
    }

    private static void putMessage(Intent intent, PushType pushType, PushNotificationMessage message) {
        intent.putExtra(EXTRA_PUSH_TYPE, pushType.name());
        if (message == null) return;
        intent.putExtra(EXTRA_PUSH_ID, message.getPushId());
        intent.putExtra(EXTRA_TARGET_ID, message.getTargetId());
        intent.putExtra(EXTRA_CONVERSATION_TYPE, message.getConversationType());
        intent.putExtra(EXTRA_TITLE, message.getPushTitle());
        intent.putExtra(EXTRA_CONTENT, message.getPushContent());
    }

    public static PushType pushTypeOf(Intent intent) {
        String name = intent.getStringExtra(EXTRA_PUSH_TYPE);
        try {
            return name == null ? PushType.RONG : PushType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return PushType.RONG;
        }
    }

    public static PushNotificationMessage messageOf(Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.setPushId(intent.getStringExtra(EXTRA_PUSH_ID));
        message.setTargetId(intent.getStringExtra(EXTRA_TARGET_ID));
        message.setConversationType(intent.getStringExtra(EXTRA_CONVERSATION_TYPE));
        message.setPushTitle(intent.getStringExtra(EXTRA_TITLE));
        message.setPushContent(intent.getStringExtra(EXTRA_CONTENT));
        return message;
    }

    /** Shows the push as a notification; clicking it sends ACTION_MESSAGE_CLICKED to {@code receiver}. */
    public static void showNotification(Context context, Class<? extends BroadcastReceiver> receiver, PushType pushType,
                                        PushNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || message == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent click = new Intent(context, receiver);
        click.setAction(PushMessageReceiver.ACTION_MESSAGE_CLICKED);
        putMessage(click, pushType, message);
        // This hash serves as both the PendingIntent request code and the notification id. With
        // FLAG_UPDATE_CURRENT, a later push with the same push id, or the same target id when
        // there is no push id, replaces the earlier notification.
        int id = (message.getPushId() != null ? message.getPushId() : String.valueOf(message.getTargetId())).hashCode();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(message.getPushTitle())
                .setContentText(message.getPushContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    /**
     * Opens the app's launcher activity with rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;isFromPush=true,
     * or rong://&lt;package&gt;/conversationlist?isFromPush=true when the push names no target.
     */
    public static void openApp(Context context, PushNotificationMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        Uri.Builder uri = new Uri.Builder().scheme("rong").authority(context.getPackageName());
        String targetId = message == null ? null : message.getTargetId();
        if (targetId == null || targetId.isEmpty()) {
            uri.appendPath("conversationlist");
        } else {
            String type = message.getConversationType() == null ? "private" : message.getConversationType().toLowerCase(Locale.ROOT);
            uri.appendPath("conversation").appendPath(type).appendQueryParameter("targetId", targetId);
            if (message.getPushTitle() != null) uri.appendQueryParameter("title", message.getPushTitle());
        }
        uri.appendQueryParameter("isFromPush", "true");
        intent.setData(uri.build());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
