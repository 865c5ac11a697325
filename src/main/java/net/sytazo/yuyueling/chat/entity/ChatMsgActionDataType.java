/*
 * Subtypes of an action message, stored as the numeric codes 2, 3 and 4. parse and valueOf turn a
 * code back into a constant, and toString prints the code rather than the name.
 */
package net.sytazo.yuyueling.chat.entity;

import androidx.annotation.NonNull;

import net.sytazo.yuyueling.base.enums.IEnum;

public enum  ChatMsgActionDataType implements IEnum<ChatMsgActionDataType> {
    Session(2), Consult(3), Call(4);
    private final int value;

    ChatMsgActionDataType(final int newValue) {
        value = newValue;
    }

    @Override
    public Integer value() {
        return value;
    }

    /**
     * Codes outside 2 to 4, including 0 and 1, return null.
     */
    public static ChatMsgActionDataType parse(int value) {
        if (value == 2)
            return Session;
        if (value == 3)
            return Consult;
        if (value == 4)
            return Call;
        return null;
    }

    @Override
    public ChatMsgActionDataType valueOf(Integer integer) {
        return parse(integer);
    }

    @NonNull
    @Override
    public String toString() {
        return value().toString();
    }
}
