// Stand-in for the RongCloud call SDK (not served by any registry): keeps the current call. There is no audio or
// video: a call is connected as soon as it starts and lasts until it is hung up. Hanging up stores a
// CallSTerminateMessage in the conversation with the other side.
package io.rong.calllib;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongCallClient {

    /** Told when a call ends. */
    public interface CallEndObserver {
        void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason);
    }

    private static final RongCallClient INSTANCE = new RongCallClient();

    private final List<CallEndObserver> endObservers = new CopyOnWriteArrayList<>();
    private volatile RongCallSession callSession;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void addCallEndObserver(CallEndObserver observer) {
        if (!endObservers.contains(observer)) endObservers.add(observer);
    }

    /** The call in progress, or null. */
    public RongCallSession getCallSession() {
        return callSession;
    }

    /** Starts a call to a user; returns null when another call is in progress. */
    public synchronized RongCallSession startCall(String targetId, RongCallCommon.CallMediaType mediaType) {
        if (callSession != null) return null;
        callSession = new RongCallSession(UUID.randomUUID().toString(), targetId,
                RongIMClient.getInstance().getCurrentUserId(), mediaType, System.currentTimeMillis());
        return callSession;
    }

    public void hangUpCall(String callId) {
        RongCallSession session;
        synchronized (this) {
            session = callSession;
            if (session == null || !session.getCallId().equals(callId)) return;
            callSession = null;
        }
        String userId = RongIMClient.getInstance().getCurrentUserId();
        if (userId != null) {
            CallSTerminateMessage content = new CallSTerminateMessage();
            content.setMediaType(session.getMediaType());
            content.setDuration(System.currentTimeMillis() - session.getStartTime());
            Message message = Message.obtain(session.getTargetId(), Conversation.ConversationType.PRIVATE, content);
            message.setSenderUserId(userId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(System.currentTimeMillis());
            MessageStore.get().store(userId, message);
        }
        for (CallEndObserver o : endObservers) o.onCallDisconnected(session, RongCallCommon.CallDisconnectedReason.HANGUP);
    }
}
