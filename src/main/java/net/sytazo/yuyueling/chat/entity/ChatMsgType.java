/*
 * Top-level message kinds with codes 0 to 4 in declaration order. ChatMsgHeart, ChatMsgAction,
 * ChatMsgNotify and ChatMsgCall each fix one of them as their type tag, while ChatMsgImpl accepts
 * any.
 */
package net.sytazo.yuyueling.chat.entity;

import androidx.annotation.NonNull;

import net.sytazo.yuyueling.base.enums.IEnum;

public enum ChatMsgType implements IEnum<ChatMsgType> {
    Heart(0), Action(1), Error(2), Notify(3) ,CallMsg(4);
    private final int value;

    ChatMsgType(final int newValue) {
        value = newValue;
    }

    @Override
    public Integer value() {
        return value;
    }

    /**
     * Codes outside 0 to 4 return null, so callers must check the result before switching on it.
     */
    public static ChatMsgType parse(int value) {
        if (value == 0)
            return Heart;
        if (value == 1)
            return ChatMsgType.Action;
        if (value == 2)
            return ChatMsgType.Error;
        if (value == 3)
            return ChatMsgType.Notify;
        if (value == 4)
            return ChatMsgType.CallMsg;
        return null;
    }

    @Override
    public ChatMsgType valueOf(Integer integer) {
        return parse(integer);
    }

    @NonNull
    @Override
    public String toString() {
        return value().toString();
    }
}
