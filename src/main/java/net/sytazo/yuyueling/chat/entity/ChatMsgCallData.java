/*
 * Payload of a call message. It is again an envelope, whose type is a ChatMsgCallDataType and
 * whose data is a string, plus routing fields for sender, receiver, session and ids. It nests the
 * content-type and call-change enums and two inner holder classes. Setters exist only for
 * ClientMsgId, SessionId, ToToken and DataType; From, To, Id and SendDateTime are public and
 * written directly.
 */
package net.sytazo.yuyueling.chat.entity;

import androidx.annotation.NonNull;

import java.util.Date;

import net.sytazo.yuyueling.base.enums.IEnum;

public class ChatMsgCallData extends BaseChatMsg<String, ChatMsgCallDataType> {
    public ChatMsgContentType DataType;
    public Date SendDateTime;
    public String From;
    public String To;
    public String SessionId;
    public String Id;
    public String ClientMsgId;
    public String ToToken;

    public String getId() {
        return Id;
    }

    public String getClientMsgId() {
        return ClientMsgId;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getToToken() {
        return ToToken;
    }

    public ChatMsgContentType getDataType() {
        return DataType;
    }

    public Date getSendDateTime() {
        return SendDateTime;
    }

    public String getTo() {
        return To;
    }

    public String getFrom() {
        return From;
    }

    /**
     * The no-argument form defaults to the Single type with null data and stamps SendDateTime with
     * the current time; the two-argument form leaves SendDateTime null.
     */
    public ChatMsgCallData() {
        this(ChatMsgCallDataType.Single, null);
        this.SendDateTime = new Date();
    }

    public ChatMsgCallData(ChatMsgCallDataType chatMsgType, String msgData) {
        super(chatMsgType, msgData);
    }

    public void setClientMsgId(final String clientMsgId) {
        ClientMsgId = clientMsgId;
    }

    public void setSessionId(final String sessionId) {
        SessionId = sessionId;
    }

    public void setToToken(final String toToken) {
        ToToken = toToken;
    }

    public void setDataType(final ChatMsgContentType dataType) {
        DataType = dataType;
    }

    public enum ChatMsgContentType implements IEnum<ChatMsgContentType> {
        /**
         * Codes run contiguously from 0 for Text to 11 for Card, so parse can match each one by
         * equality.
         */
        Text(0), Image(1), Voice(2), Video(3), File(4), Href(5), Html(6), Map(7), Icon(8), CallVoice(9), CallVideo(10), Card(11);

        private final int value;

        ChatMsgContentType(final int newValue) {
            value = newValue;
        }

        @NonNull
        @Override
        public String toString() {
            return value().toString();
        }

        @Override
        public Integer value() {
            return value;
        }

        /**
         * Each code from 0 to 11 gives one constant, e.g. parse(9) gives CallVoice; 12 or a
         * negative code gives null.
         */
        public static ChatMsgContentType parse(int value) {
            if (value == 0) {
                return Text;
            }
            if (value == 1) {
                return Image;
            }
            if (value == 2) {
                return Voice;
            }
            if (value == 3) {
                return Video;
            }
            if (value == 4) {
                return File;
            }
            if (value == 5) {
                return Href;
            }
            if (value == 6) {
                return Html;
            }
            if (value == 7) {
                return Map;
            }
            if (value == 8) {
                return Icon;
            }
            if (value == 9) {
                return CallVoice;
            }
            if (value == 10) {
                return CallVideo;
            }
            if (value == 11) {
                return Card;
            }
            return null;
        }


        @Override
        public ChatMsgContentType valueOf(Integer integer) {
            // Unlike the sibling enums, a null Integer here returns null instead of failing on
            // unboxing.
            return integer == null ? null : parse(integer);
        }
    }

    public enum ChatConsultCallChangeType implements IEnum<ChatConsultCallChangeType> {
        /**
         * Codes run 0 to 2. parse returns null for any other code, and valueOf throws
         * NullPointerException on a null Integer.
         */
        Connection(0), Disconnect(1), Busy(2);

        private final int value;

        ChatConsultCallChangeType(final int newValue) {
            value = newValue;
        }

        public static ChatConsultCallChangeType parse(int value) {
            if (value == 0) {
                return Connection;
            }
            if (value == 1) {
                return Disconnect;
            }
            if (value == 2) {
                return Busy;
            }
            return null;
        }


        @Override
        public Integer value() {
            return value;
        }


        @Override
        public ChatConsultCallChangeType valueOf(Integer integer) {
            return parse(integer);
        }

        @NonNull
        @Override
        public String toString() {
            return value().toString();
        }
    }

    /**
     * Non-static inner holder, so its instances need an enclosing ChatMsgCallData. It carries the
     * two parties of a call-state change and the change type.
     */
    public class ChatConsultCallChangeMsg {
        public String From;
        public String To;
        public ChatConsultCallChangeType Type;
    }

    /**
     * Another non-static inner holder; Origin and Args are untyped Object, so readers must cast
     * them themselves.
     */
    public class ChatConsultCallMsg {
        public Object Origin;
        public boolean IsReceive;
        public String PushAddr;
        public String PullAddr;
        public Object Args;
    }
}
