// Stand-in for the RongCloud IM SDK (not served by any registry): the in-memory store that takes the place of
// the SDK's local database. It keeps, per connected user, the conversations and their messages for the life
// of the process. Contents are stored as the SDK does: encoded to bytes and decoded again through the
// content class's byte[] constructor.
package io.rong.imlib;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public final class MessageStore {

    /** Told after a message has been stored (or, for a non-persisted type, passed through). */
    public interface Observer {
        void onMessageStored(Message message);
    }

    private static final MessageStore INSTANCE = new MessageStore();

    private static final class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        boolean top;
        long createTime;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private final Map<String, LinkedHashMap<String, Conv>> users = new HashMap<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private int nextMessageId = 1;

    public static MessageStore get() {
        return INSTANCE;
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** Forgets every user's conversations and the observers (see RongIM.init). */
    public synchronized void clear() {
        users.clear();
        observers.clear();
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? Conversation.ConversationType.PRIVATE : type).name() + "/" + targetId;
    }

    private LinkedHashMap<String, Conv> convs(String userId) {
        LinkedHashMap<String, Conv> map = users.get(userId);
        if (map == null) {
            map = new LinkedHashMap<>();
            users.put(userId, map);
        }
        return map;
    }

    private Conv conv(String userId, Conversation.ConversationType type, String targetId, boolean create) {
        LinkedHashMap<String, Conv> map = convs(userId);
        String k = key(type, targetId);
        Conv c = map.get(k);
        if (c == null && create) {
            c = new Conv(type == null ? Conversation.ConversationType.PRIVATE : type, targetId);
            c.createTime = System.currentTimeMillis();
            map.put(k, c);
        }
        return c;
    }

    private static final Map<String, Class<? extends MessageContent>> messageTypes = new java.util.concurrent.ConcurrentHashMap<>();

    /** Registers a content class under the object name of its @MessageTag. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        messageTypes.put(tag.value(), type);
    }

    /**
     * Encodes the content and decodes it again through the byte[] constructor of the class registered for its
     * object name (or, when none is registered, of its own class); keeps the content when that fails.
     */
    public static MessageContent roundTrip(MessageContent content) {
        if (content == null) return null;
        try {
            byte[] data = content.encode();
            Class<? extends MessageContent> type = messageTypes.get(String.valueOf(Message.objectNameOf(content)));
            Constructor<? extends MessageContent> ctor = (type != null ? type : content.getClass()).getDeclaredConstructor(byte[].class);
            ctor.setAccessible(true);
            return ctor.newInstance((Object) data);
        } catch (Exception e) {
            return content;
        }
    }

    /**
     * Stores a message for the user. The message gets its id; the stored copy holds the decoded content.
     * Messages whose type is not persisted are not kept but observers still hear of them.
     */
    public Message store(String userId, Message message) {
        Message copy;
        synchronized (this) {
            message.setMessageId(nextMessageId++);
            copy = Message.obtain(message.getTargetId(), message.getConversationType(), roundTrip(message.getContent()));
            copy.setMessageId(message.getMessageId());
            copy.setSenderUserId(message.getSenderUserId());
            copy.setMessageDirection(message.getMessageDirection());
            copy.setSentTime(message.getSentTime());
            copy.setReceivedTime(message.getReceivedTime());
            copy.setReadTime(message.getReadTime());
            copy.setRead(message.isRead());
            copy.setMessagePushConfig(message.getMessagePushConfig());
            if ((Message.flagOf(message.getContent()) & MessageTag.ISPERSISTED) != 0) {
                conv(userId, message.getConversationType(), message.getTargetId(), true).messages.add(copy);
            }
        }
        for (Observer o : observers) o.onMessageStored(copy);
        return copy;
    }

    private static boolean countsUnread(Message m) {
        return m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.isRead()
                && (Message.flagOf(m.getContent()) & MessageTag.ISCOUNTED) != 0;
    }

    private static int unread(Conv c) {
        int n = 0;
        for (Message m : c.messages) if (countsUnread(m)) n++;
        return n;
    }

    private static Conversation snapshot(Conv c) {
        Conversation conversation = new Conversation(c.type, c.targetId);
        conversation.setTop(c.top);
        conversation.setUnreadMessageCount(unread(c));
        if (c.messages.isEmpty()) {
            conversation.setSentTime(c.createTime);
            conversation.setReceivedTime(c.createTime);
        } else {
            Message last = c.messages.get(c.messages.size() - 1);
            conversation.setLatestMessage(last.getContent());
            conversation.setSentTime(last.getSentTime());
            conversation.setReceivedTime(last.getReceivedTime() != 0 ? last.getReceivedTime() : last.getSentTime());
        }
        return conversation;
    }

    /** Conversations of the given types, newest first, sent before {@code beforeTime} (0: from the newest). */
    public synchronized List<Conversation> conversations(String userId, long beforeTime, int count,
                                                         Conversation.ConversationType... types) {
        List<Conversation> all = new ArrayList<>();
        for (Conv c : convs(userId).values()) {
            if (!typeIn(c.type, types)) continue;
            Conversation s = snapshot(c);
            if (beforeTime > 0 && s.getSentTime() >= beforeTime) continue;
            all.add(s);
        }
        Collections.sort(all, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return count > 0 && all.size() > count ? new ArrayList<>(all.subList(0, count)) : all;
    }

    private static boolean typeIn(Conversation.ConversationType type, Conversation.ConversationType[] types) {
        if (types == null || types.length == 0) return true;
        for (Conversation.ConversationType t : types) if (t == type) return true;
        return false;
    }

    public synchronized Conversation conversation(String userId, Conversation.ConversationType type, String targetId) {
        Conv c = conv(userId, type, targetId, false);
        return c == null ? null : snapshot(c);
    }

    /** Messages of one conversation, oldest first. */
    public synchronized List<Message> messages(String userId, Conversation.ConversationType type, String targetId) {
        Conv c = conv(userId, type, targetId, false);
        return c == null ? new ArrayList<Message>() : new ArrayList<>(c.messages);
    }

    public synchronized int unreadCount(String userId, Conversation.ConversationType type, String targetId) {
        Conv c = conv(userId, type, targetId, false);
        return c == null ? 0 : unread(c);
    }

    public synchronized int totalUnreadCount(String userId) {
        int n = 0;
        for (Conv c : convs(userId).values()) n += unread(c);
        return n;
    }

    /** Marks received messages sent at or before {@code timestamp} as read. */
    public synchronized void clearUnread(String userId, Conversation.ConversationType type, String targetId, long timestamp) {
        Conv c = conv(userId, type, targetId, false);
        if (c == null) return;
        for (Message m : c.messages) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getSentTime() <= timestamp) {
                m.setRead(true);
                m.setReadTime(System.currentTimeMillis());
            }
        }
    }

    /** Pins or unpins; returns false when the conversation does not exist and may not be created. */
    public synchronized boolean setTop(String userId, Conversation.ConversationType type, String targetId,
                                       boolean top, boolean create) {
        Conv c = conv(userId, type, targetId, create);
        if (c == null) return false;
        c.top = top;
        return true;
    }

    /** Removes the conversation with its messages; false when there was none. */
    public synchronized boolean remove(String userId, Conversation.ConversationType type, String targetId) {
        return convs(userId).remove(key(type, targetId)) != null;
    }

    /**
     * Conversations whose title (given by {@code titles}, target id to title) or whose messages of the given
     * object names contain the keyword.
     */
    public synchronized List<Conversation> search(String userId, String keyword, Conversation.ConversationType[] types,
                                                  String[] objectNames, Map<String, String> titles, List<Integer> matchCounts) {
        List<Conversation> result = new ArrayList<>();
        for (Conv c : convs(userId).values()) {
            if (!typeIn(c.type, types)) continue;
            int matches = 0;
            for (Message m : c.messages) {
                if (!nameIn(m.getObjectName(), objectNames)) continue;
                List<String> words = m.getContent() == null ? null : m.getContent().getSearchableWord();
                if (words == null) continue;
                for (Iterator<String> it = words.iterator(); it.hasNext(); ) {
                    String w = it.next();
                    if (w != null && w.contains(keyword)) {
                        matches++;
                        break;
                    }
                }
            }
            String title = titles.get(c.targetId);
            if (matches > 0 || (title != null && title.contains(keyword))) {
                Conversation s = snapshot(c);
                s.setConversationTitle(title);
                result.add(s);
                matchCounts.add(matches);
            }
        }
        return result;
    }

    private static boolean nameIn(String name, String[] names) {
        if (names == null || names.length == 0) return true;
        for (String n : names) if (n.equals(name)) return true;
        return false;
    }

    /** Target ids of the user's conversations, for title lookups. */
    public synchronized List<String> targetIds(String userId) {
        List<String> ids = new ArrayList<>();
        for (Conv c : convs(userId).values()) ids.add(c.targetId);
        return ids;
    }
}
