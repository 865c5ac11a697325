// Stand-in for the RongCloud IM kit (not served by any registry): sends messages through the app's
// MessageInterceptor into the in-memory store, and takes in received messages (there is no network: whatever
// stands in for the server or a test hands them to receiveMessage), calling the receive listeners and showing a
// notification unless that conversation is open.
package io.rong.imkit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.notification.NotificationConfig;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SendMessageOption;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static final String CHANNEL_ID = "rc_notification_id";

    volatile Context context;
    private volatile MessageInterceptor messageInterceptor;
    private final Set<String> openConversations = ConcurrentHashMap.newKeySet();

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /** Forgets the interceptor and the open conversations (see RongIM.init). */
    void reset() {
        messageInterceptor = null;
        openConversations.clear();
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    /** Fills in sender, direction and time, then passes the message through the interceptor and sends it. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message == null) return;
        message.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null) {
            if (interceptor.interceptOnSendMessage(message)) return;
            if (interceptor.interceptOnSendMessage(message, pushContent, pushData, null, callback)) return;
        }
        sendMessageFinally(message, pushContent, pushData, null, callback);
    }

    /** Sends without asking the interceptor before; stores the message and reports it sent. */
    public void sendMessageFinally(Message message, String pushContent, String pushData, SendMessageOption option,
                                   IRongCallback.ISendMessageCallback callback) {
        if (message == null) return;
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId == null) {
            if (callback != null) callback.onError(message, RongIMClient.ErrorCode.IPC_DISCONNECT);
            return;
        }
        if (message.getSenderUserId() == null) message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        if (message.getSentTime() == 0) message.setSentTime(System.currentTimeMillis());
        // Unlike the SDK's IMCenter, which sends the message to the server and reports the result
        // later, this stub only saves it in the local in-memory store and reports success right
        // away.
        MessageStore.get().store(userId, message);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null) interceptor.interceptOnSentMessage(message);
    }

    /**
     * Takes in a message received from {@code message.getTargetId()} (the sender, for a private conversation).
     * Returns false when no user is connected or the interceptor took the message.
     */
    public boolean receiveMessage(Message message) {
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId == null || message == null) return false;
        long now = System.currentTimeMillis();
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        if (message.getConversationType() == null) message.setConversationType(Conversation.ConversationType.PRIVATE);
        if (message.getSenderUserId() == null) message.setSenderUserId(message.getTargetId());
        if (message.getSentTime() == 0) message.setSentTime(now);
        message.setReceivedTime(now);
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptReceivedMessage(message, 0, false, false)) return false;
        boolean open = openConversations.contains(key(message.getConversationType(), message.getTargetId()));
        message.setRead(open);
        Message stored = MessageStore.get().store(userId, message);
        RongIMClient.dispatchReceived(stored);
        if (!open) notify(stored);
        return true;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /** Called by ConversationFragment while a conversation is on screen. */
    public void setConversationOpen(Conversation.ConversationType type, String targetId, boolean open) {
        if (open) openConversations.add(key(type, targetId));
        else openConversations.remove(key(type, targetId));
    }

    /** One line describing the content: the text, the provider's summary, or the type name. */
    public static CharSequence summaryOf(Context context, MessageContent content) {
        if (content == null) return "";
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return text == null ? "" : text;
        }
        for (BaseMessageItemProvider<?> p : RongConfigCenter.conversationConfig().getMessageListProvider()) {
            if (p.isItemViewType(content)) return p.getSummary(context, content);
        }
        String name = Message.objectNameOf(content);
        return "[" + (name != null ? name : content.getClass().getSimpleName()) + "]";
    }

    private void notify(Message message) {
        Context ctx = context;
        if (ctx == null) return;
        NotificationConfig.Interceptor interceptor = RongConfigCenter.notificationConfig().getInterceptor();
        if (interceptor != null && interceptor.isNotificationIntercepted(message)) return;
        boolean high = interceptor != null && interceptor.isHighPriorityMessage(message);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        String channelId = CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息",
                    high ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
            if (interceptor != null) channel = interceptor.onRegisterChannel(channel);
            manager.createNotificationChannel(channel);
            channelId = channel.getId();
        }
        Intent intent = RouteUtils.conversationIntent(ctx, message.getConversationType(), message.getTargetId(), null);
        if (intent == null) intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, message.getMessageId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (interceptor != null) pendingIntent = interceptor.onPendingIntent(pendingIntent, intent);
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        int icon = ctx.getApplicationInfo().icon != 0 ? ctx.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(ctx, channelId) : new Notification.Builder(ctx);
        builder.setSmallIcon(icon)
                .setContentTitle(sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId())
                .setContentText(summaryOf(ctx, message.getContent()))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(message.getSentTime());
        manager.notify(key(message.getConversationType(), message.getTargetId()).hashCode(), builder.build());
    }
}
