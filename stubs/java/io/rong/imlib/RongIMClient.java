// Stand-in for the RongCloud IM SDK (not served by any registry): the IM client. There is no network: connecting
// checks the token and makes its user current; conversations and messages live in the in-memory MessageStore.
// A token is "<userId>" or "<userId>@<anything>": the part before the first '@' is the user id.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.imlib.model.TypingStatus;
import io.rong.imlib.model.UserInfo;

public class RongIMClient {

    public enum ErrorCode {
        /** Not connected. */
        IPC_DISCONNECT,
        PARAMETER_ERROR,
        /** The network is not available. */
        RC_NET_UNAVAILABLE
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTING, CONNECTED, UNCONNECTED, SIGN_OUT
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** Returns true when the listener has consumed the message. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private static final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private static volatile TypingStatusListener typingStatusListener;

    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private volatile String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Drops the listeners and the current user (see RongIM.init). */
    public static void reset() {
        receiveListeners.clear();
        statusListeners.clear();
        typingStatusListener = null;
        INSTANCE.status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
        INSTANCE.currentUserId = null;
    }

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private void doConnect(String token, ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        String userId = token.trim();
        int at = userId.indexOf('@');
        if (at >= 0) userId = userId.substring(0, at);
        if (userId.isEmpty()) {
            if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        currentUserId = userId;
        if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(userId);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        if (status == s) return;
        status = s;
        for (ConnectionStatusListener l : statusListeners) l.onChanged(s);
    }

    /** Ends the connection; the user stays current so a reconnect with the same token finds the same data. */
    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /** Ends the connection and forgets the current user. */
    public void logout() {
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
        currentUserId = null;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Id of the connected user, or null when not connected. */
    public String getCurrentUserId() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED ? currentUserId : null;
    }

    /** Registers a custom message content class (it needs @MessageTag and a constructor taking byte[]). */
    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        MessageStore.registerMessageType(messageContentClass);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.add(listener);
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    /** Hands a received message to the registered receive listeners. */
    public static void dispatchReceived(Message message) {
        for (OnReceiveMessageWrapperListener l : receiveListeners) {
            if (l.onReceived(message, 0, false, false)) break;
        }
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /** Reports that the other side of a conversation is typing (an empty collection: stopped). */
    public static void dispatchTypingStatus(Conversation.ConversationType type, String targetId, Collection<TypingStatus> statuses) {
        TypingStatusListener l = typingStatusListener;
        if (l != null) l.onTypingStatusChanged(type, targetId, statuses);
    }

    private boolean notConnected(ResultCallback<?> callback) {
        if (getCurrentUserId() != null) return false;
        if (callback != null) callback.onError(ErrorCode.IPC_DISCONNECT);
        return true;
    }

    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... conversationTypes) {
        if (notConnected(callback)) return;
        callback.onSuccess(MessageStore.get().conversations(currentUserId, timeStamp, count, conversationTypes));
    }

    public void getUnreadCount(Conversation.ConversationType conversationType, String targetId, ResultCallback<Integer> callback) {
        if (notConnected(callback)) return;
        callback.onSuccess(MessageStore.get().unreadCount(currentUserId, conversationType, targetId));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        if (notConnected(callback)) return;
        callback.onSuccess(MessageStore.get().totalUnreadCount(currentUserId));
    }

    public void setConversationToTop(Conversation.ConversationType conversationType, String targetId, boolean isTop,
                                     boolean needCreate, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean done = MessageStore.get().setTop(currentUserId, conversationType, targetId, isTop, needCreate);
        if (callback != null) callback.onSuccess(done);
    }

    public void removeConversation(Conversation.ConversationType conversationType, String targetId, ResultCallback<Boolean> callback) {
        if (notConnected(callback)) return;
        boolean removed = MessageStore.get().remove(currentUserId, conversationType, targetId);
        if (callback != null) callback.onSuccess(removed);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String targetId, long timestamp,
                                          OperationCallback callback) {
        if (getCurrentUserId() == null) {
            if (callback != null) callback.onError(ErrorCode.IPC_DISCONNECT);
            return;
        }
        MessageStore.get().clearUnread(currentUserId, conversationType, targetId, timestamp);
        if (callback != null) callback.onSuccess();
    }

    /**
     * Tells the other side that messages up to {@code timestamp} have been read. With no network the receipt
     * goes nowhere; the receipt message is handed to the callback and not stored.
     */
    public void sendReadReceiptMessage(Conversation.ConversationType conversationType, String targetId, long timestamp,
                                       IRongCallback.ISendMessageCallback callback) {
        Message receipt = Message.obtain(targetId, conversationType, null);
        receipt.setSenderUserId(getCurrentUserId());
        receipt.setSentTime(System.currentTimeMillis());
        if (callback == null) return;
        if (getCurrentUserId() == null) {
            callback.onError(receipt, ErrorCode.IPC_DISCONNECT);
            return;
        }
        callback.onAttached(receipt);
        callback.onSuccess(receipt);
    }

    /**
     * Conversations whose title (the target's cached user name) contains the keyword, or that hold a message of
     * one of {@code objectNames} whose searchable words contain it.
     */
    public void searchConversations(String keyword, Conversation.ConversationType[] conversationTypes, String[] objectNames,
                                    ResultCallback<List<SearchConversationResult>> callback) {
        if (notConnected(callback)) return;
        if (keyword == null) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        Map<String, String> titles = new HashMap<>();
        for (String id : MessageStore.get().targetIds(currentUserId)) {
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(id);
            if (info != null && info.getName() != null) titles.put(id, info.getName());
        }
        List<Integer> counts = new ArrayList<>();
        List<Conversation> found = MessageStore.get().search(currentUserId, keyword, conversationTypes, objectNames, titles, counts);
        List<SearchConversationResult> results = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) results.add(new SearchConversationResult(found.get(i), counts.get(i)));
        callback.onSuccess(results);
    }
}
