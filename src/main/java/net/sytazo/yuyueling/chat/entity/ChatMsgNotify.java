/*
 * Envelope for notices: the type is fixed to Notify and the payload is a ChatMsgNotifyData.
 */
package net.sytazo.yuyueling.chat.entity;

public class ChatMsgNotify  extends BaseChatMsg<ChatMsgNotifyData, ChatMsgType>{
    public ChatMsgNotify(ChatMsgNotifyData argAction){
        super(ChatMsgType.Notify,argAction);
    }
}
