/*
 * Heartbeat envelope: the type is fixed to Heart and the payload is the creation time.
 */
package net.sytazo.yuyueling.chat.entity;

import java.util.Date;

//心跳
public class ChatMsgHeart extends BaseChatMsg<Date, ChatMsgType> {
    public ChatMsgHeart() {
        super(ChatMsgType.Heart, new Date());
    }
}
