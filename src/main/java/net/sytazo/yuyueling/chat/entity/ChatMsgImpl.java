/*
 * Envelope with a string payload and any ChatMsgType; the no-argument form yields a Heart with
 * null data.
 */
package net.sytazo.yuyueling.chat.entity;

public class ChatMsgImpl extends BaseChatMsg<String, ChatMsgType> {
    public ChatMsgImpl() {
        this(ChatMsgType.Heart, null);
    }

    public ChatMsgImpl(ChatMsgType chatMsgType, String msgData) {
        super(chatMsgType, msgData);
    }
}
