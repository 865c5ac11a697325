/*
 * Holds one private type_id string with no accessors.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity;

public class Identity {
    private String type_id;
}
