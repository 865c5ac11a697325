/*
 * Envelope for call messages: the type is fixed to CallMsg and the payload is a ChatMsgCallData.
 */
package net.sytazo.yuyueling.chat.entity;

public class ChatMsgCall extends BaseChatMsg<ChatMsgCallData, ChatMsgType> {
    public ChatMsgCall(ChatMsgCallData argAction) {
        super(ChatMsgType.CallMsg, argAction);
    }
    
}
