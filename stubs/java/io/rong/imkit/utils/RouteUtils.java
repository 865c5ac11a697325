// Stand-in for the RongCloud IM kit (not served by any registry): opens the kit's screens. The app registers its
// own conversation activity with registerActivity(RongActivityType.ConversationActivity, ...); the activity gets
// the extras "targetId", "ConversationType" (enum name) and, when given, "title", plus the caller's bundle.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public class RouteUtils {

    public enum RongActivityType {
        ConversationActivity
    }

    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TITLE = "title";

    private static final Map<RongActivityType, Class<? extends Activity>> activities = new EnumMap<>(RongActivityType.class);

    public static synchronized void registerActivity(RongActivityType type, Class<? extends Activity> activityClass) {
        activities.put(type, activityClass);
    }

    public static synchronized Class<? extends Activity> getActivity(RongActivityType type) {
        return activities.get(type);
    }

    /** The intent that opens the registered conversation activity, or null when none is registered. */
    public static Intent conversationIntent(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        Class<? extends Activity> cls = getActivity(RongActivityType.ConversationActivity);
        if (cls == null) return null;
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(CONVERSATION_TYPE, (type == null ? Conversation.ConversationType.PRIVATE : type).name());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        Intent intent = conversationIntent(context, type, targetId, bundle);
        if (intent == null) {
            Log.e("RouteUtils", "no conversation activity registered; call RouteUtils.registerActivity first");
            return;
        }
        context.startActivity(intent);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, String title) {
        Bundle bundle = new Bundle();
        if (title != null) bundle.putString(TITLE, title);
        routeToConversationActivity(context, type, targetId, bundle);
    }

    /** A private conversation. */
    public static void routeToConversationActivity(Context context, String targetId, String title, Bundle bundle) {
        Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
        if (title != null) extras.putString(TITLE, title);
        routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, targetId, extras);
    }
}
