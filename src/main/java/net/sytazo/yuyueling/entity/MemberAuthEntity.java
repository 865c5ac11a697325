/*
 * Holds private type and nick_name strings; this class declares no accessors.
 */
package net.sytazo.yuyueling.entity;

public class MemberAuthEntity extends BaseEntity {

    private String type;
    private String nick_name;
}
