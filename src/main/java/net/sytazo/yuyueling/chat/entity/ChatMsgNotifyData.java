/*
 * Notice payload whose type is a ChatMsgNotifyType and whose data always starts null.
 */
package net.sytazo.yuyueling.chat.entity;

public class ChatMsgNotifyData extends BaseChatMsg<Object, ChatMsgNotifyType>{

    public ChatMsgNotifyData(ChatMsgNotifyType chatNotifyType){
        super(chatNotifyType,null);
    }


}
