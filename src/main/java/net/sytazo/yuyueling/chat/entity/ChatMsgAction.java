/*
 * Envelope for action messages: the type is fixed to Action and the payload is a
 * ChatMsgActionData.
 */
package net.sytazo.yuyueling.chat.entity;

public class ChatMsgAction extends BaseChatMsg<ChatMsgActionData, ChatMsgType> {
    public ChatMsgAction(ChatMsgActionData argAction) {
        super(ChatMsgType.Action, argAction);
    }
}
