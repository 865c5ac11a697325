/*
 * Three status strings with getters only; since this class has no setters or constructor, the
 * values stay null unless set by reflection.
 */
package net.sytazo.yuyueling.entity;

public class MemberExtendedEntity extends BaseEntity {

    private String reply_status;
    private String idcard_auth;
    private String chat_status;

    public String getChat_status() {
        return chat_status;
    }

    public String getIdcard_auth() {
        return idcard_auth;
    }

    public String getReply_status() {
        return reply_status;
    }

}
