/*
 * Generic envelope pairing a type tag with a payload; the constructor sets only Type and Data, so
 * getMessage returns null unless Message is assigned within the package.
 */
package net.sytazo.yuyueling.chat.entity;

public class BaseChatMsg<TMsgData, TMsgType> {
    TMsgType Type;
    TMsgData Data;
    String Message;

    public BaseChatMsg(TMsgType t, TMsgData m) {
        Type = t;
        Data = m;
    }

    public TMsgType getType() {
        return Type;
    }

    public TMsgData getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }
}
