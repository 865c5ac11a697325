/*
 * Action payload that is itself an envelope, whose type is a ChatMsgActionDataType and whose data
 * starts null. It also nests a session record and two session enums. Both enums map numeric codes
 * to constants through parse and back through value.
 */
package net.sytazo.yuyueling.chat.entity;

import androidx.annotation.NonNull;

import net.sytazo.yuyueling.base.enums.IEnum;

public class ChatMsgActionData extends BaseChatMsg<Object, ChatMsgActionDataType> {

    public ChatMsgActionData(ChatMsgActionDataType chatActionMsgDataType) {
        super(chatActionMsgDataType, null);
    }


    /**
     * Non-static inner class, so each instance needs an enclosing ChatMsgActionData; its public
     * fields are filled directly.
     */
    public class ChatSession {
        public String Id;
        public String To;
        public String ToToken;
        public ChatSessionStatus Status;
        public ChatSessionType Type;
        public Boolean IsRead;
    }

    public enum ChatSessionStatus implements IEnum<ChatSessionStatus> {
        /**
         * Codes are not contiguous: they run 0 to 2, then jump to 255 and 256.
         */
        Enter(0), Leave(1), Delete(2), None(255), OffLine(256);

        ChatSessionStatus(int v) {
            value = v;
        }

        private int value;

        @Override
        public Integer value() {
            return value;
        }

        /**
         * Unknown codes return null, e.g. parse(3) gives null while parse(256) gives OffLine.
         */
        public static ChatSessionStatus parse(int v) {
            if (v == 0) {
                return Enter;
            } else if (v == 1) {
                return Leave;
            } else if (v == 2) {
                return Delete;
            } else if (v == 255) {
                return None;
            } else if (v == 256) {
                return OffLine;
            }
            return null;
        }

        /**
         * The argument is unboxed, so a null Integer throws NullPointerException.
         */
        @Override
        public ChatSessionStatus valueOf(Integer integer) {
            return parse(integer);
        }

        @NonNull
        @Override
        public String toString() {
            // Prints the numeric code, e.g. Leave becomes "1", not the constant name.
            return value().toString();
        }
    }

    public enum ChatSessionType implements IEnum<ChatSessionType> {
        SingleChat(0), GroupChat(1), VoiceChat(2), VideoChat(3);

        private int value = 0;

        ChatSessionType(int value) {
            this.value = value;
        }

        /**
         * Codes 0 to 3 map in declaration order; any other code returns null.
         */
        public static ChatSessionType parse(int value) {
            if (value == 0)
                return SingleChat;
            if (value == 1)
                return GroupChat;
            if (value == 2)
                return VoiceChat;
            if (value == 3)
                return VideoChat;
            return null;
        }

        @Override
        public Integer value() {
            return this.value;
        }

        @Override
        public ChatSessionType valueOf(Integer integer) {
            return parse(integer);
        }

        @NonNull
        @Override
        public String toString() {
            return this.value().toString();
        }
    }
}
