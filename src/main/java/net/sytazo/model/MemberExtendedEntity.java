/*
 * Member entity that adds chat_status, reply_status and an idcard_auth flag to BaseEntity, each
 * readable through a getter.
 */
package net.sytazo.model;

import lombok.Getter;

public class MemberExtendedEntity extends BaseEntity {

    @Getter
    private String chat_status;

    private boolean idcard_auth;

    @Getter
    private String reply_status;

    /**
     * Lombok would name a getter for a boolean isIdcard_auth, so this method gives the
     * get-prefixed name instead.
     */
    public boolean getIdcard_auth() {
        return idcard_auth;
    }
}
