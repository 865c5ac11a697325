/*
 * Wraps a chat session message: an outer object holding a type string, a message string and a
 * nested payload, where the payload carries content, a client message id, a content-type enum and
 * recipient fields. The payload is an inner, non-static class, so each one must be created through
 * an existing SessionEntity instance.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.yuyueling.base.enums.ChatMessageContentTypeEnum;
import net.sytazo.yuyueling.base.enums.MessageTypeEnum;

public class SessionEntity {
    /**
     * Type is read and written through getEnum1 and setEnum1, because the outer class has no
     * getType accessor.
     */
    private String Type;
    private String Message;
    private SessionMessageEntity Data;

    public SessionEntity(String type, String message, SessionMessageEntity data) {
        Type = type;
        Message = message;
        Data = data;
    }

    /**
     * The empty constructor leaves all three fields null until the setters run.
     */
    public SessionEntity() {
    }

    public String getEnum1() {
        return Type;
    }

    public void setEnum1(String enum1) {
        Type = enum1;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public SessionMessageEntity getData() {
        return Data;
    }

    public void setData(SessionMessageEntity data) {
        Data = data;
    }

    public class SessionMessageEntity {
        private String Type = "0";
        private String Data;
        private String ClientMsgId;
        private Enum<ChatMessageContentTypeEnum> DataType;
        private String To;
        private String ToToken;

        /**
         * The constructor assigns Type after its "0" initializer runs, so the stored type is
         * exactly the argument passed, null included.
         */
        public SessionMessageEntity(String type, String data, String clientMsgId, Enum<ChatMessageContentTypeEnum> dataType, String to, String toToken) {
            Type = type;
            Data = data;
            ClientMsgId = clientMsgId;
            DataType = dataType;
            To = to;
            ToToken = toToken;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getData() {
            return Data;
        }

        public void setData(String data) {
            Data = data;
        }

        public String getClientMsgId() {
            return ClientMsgId;
        }

        public void setClientMsgId(String clientMsgId) {
            ClientMsgId = clientMsgId;
        }

        public Enum<ChatMessageContentTypeEnum> getDataType() {
            return DataType;
        }

        public void setDataType(Enum<ChatMessageContentTypeEnum> dataType) {
            DataType = dataType;
        }

        /**
         * To and ToToken have getters only, so their values are fixed at construction.
         */
        public String getTo() {
            return To;
        }

        public String getToToken() {
            return ToToken;
        }
    }
}
