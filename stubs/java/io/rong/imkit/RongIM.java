// Stand-in for the RongCloud IM kit (not served by any registry): the kit's entry point.
package io.rong.imkit;

import android.app.Application;
import android.content.Context;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Gives the kit the application, which it needs to show notifications for received messages. */
    public static void init(Application application, String appKey) {
        // A new process of the app starts with an empty kit (under Robolectric one JVM runs several in turn).
        MessageStore.get().clear();
        RongIMClient.reset();
        IMCenter.getInstance().reset();
        IMCenter.getInstance().context = application.getApplicationContext();
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        RouteUtils.routeToConversationActivity(context, conversationType, targetId, title);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        IMCenter.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }
}
