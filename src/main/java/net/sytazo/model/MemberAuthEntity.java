/*
 * Member entity that adds two private strings, nick_name and type, to BaseEntity, and declares no
 * accessors for them.
 */
package net.sytazo.model;

public class MemberAuthEntity extends BaseEntity {
    private String nick_name;
    private String type;
}
