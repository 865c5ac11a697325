/*
 * Declares an empty class whose instances carry no state and offer no behaviour.
 */
package net.sytazo.yuyueling.entity;

public class Video {
}
