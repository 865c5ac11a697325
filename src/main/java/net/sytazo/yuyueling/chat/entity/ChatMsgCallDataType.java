/*
 * Single-constant type tag for call payloads. Code 0 is the only one parse accepts and every other
 * code returns null; toString prints "0" rather than the name.
 */
package net.sytazo.yuyueling.chat.entity;

import androidx.annotation.NonNull;

import net.sytazo.yuyueling.base.enums.IEnum;

public enum  ChatMsgCallDataType implements IEnum<ChatMsgCallDataType> {
    Single(0);

    private final int value;

    ChatMsgCallDataType(final int newValue) {
        value = newValue;
    }

    public static ChatMsgCallDataType parse(int value) {
        if (value == 0)
            return Single;
        return null;
    }

    @Override
    public Integer value() {
        return value;
    }

    @Override
    public ChatMsgCallDataType valueOf(Integer integer) {
        return parse(integer);
    }

    @NonNull
    @Override
    public String toString() {
        return value().toString();
    }
}
