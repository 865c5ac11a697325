/*
 * Notice kinds keyed by five-digit codes. Constants that share a name prefix share a leading
 * digit, e.g. both CONNECTION_OFF codes start with 4, while NORMAL is 0. parse and valueOf turn a
 * code into a constant, and toString prints the code.
 */
package net.sytazo.yuyueling.chat.entity;

import androidx.annotation.NonNull;

import net.sytazo.yuyueling.base.enums.IEnum;

public enum ChatMsgNotifyType implements IEnum<ChatMsgNotifyType> {

    USER_AUTH_SUCCESS(10001), USER_AUTH_ERROR(10002), TO_USER_OFFLINE(20001), MSG_RECEIPT_SERVER_MSG_ID(30001), MSG_RECEIPT_READ(30002), MSG_RECEIPT_SESSION_STATUS(30003), CONNECTION_OFF_OTHER_DEVICE_ONLINE(40001), CONNECTION_OFF_NO_RECEIVE_DATA_TIME_OUT(40002), EXCEPTION_API(90000), EXCEPTION_API_RESULT(90001), NORMAL(0);

    private final int value;

    ChatMsgNotifyType(final int newValue) {
        value = newValue;
    }

    /**
     * Unlike the other enums, this parse never returns null. Any code not listed, e.g. 12345,
     * falls back to NORMAL, the same result as 0.
     */
    public static ChatMsgNotifyType parse(int value) {

        if (value == 10001)
            return USER_AUTH_SUCCESS;
        if (value == 10002)
            return USER_AUTH_ERROR;
        if (value == 20001)
            return TO_USER_OFFLINE;
        if (value == 30001)
            return MSG_RECEIPT_SERVER_MSG_ID;
        if (value == 30002)
            return MSG_RECEIPT_READ;
        if (value == 30003)
            return MSG_RECEIPT_SESSION_STATUS;
        if (value == 40001)
            return CONNECTION_OFF_OTHER_DEVICE_ONLINE;
        if (value == 40002)
            return CONNECTION_OFF_NO_RECEIVE_DATA_TIME_OUT;
        if (value == 90000)
            return EXCEPTION_API;
        if (value == 90001)
            return EXCEPTION_API_RESULT;
        return NORMAL;
    }

    @Override
    public Integer value() {
        return value;
    }

    /**
     * A null Integer throws NullPointerException when it is unboxed for parse.
     */
    @Override
    public ChatMsgNotifyType valueOf(Integer integer) {
        return parse(integer);
    }

    @NonNull
    @Override
    public String toString() {
        return value().toString();
    }
}
