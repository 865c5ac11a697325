/*
 * Declares an empty public class with no fields or methods.
 */
package net.sytazo.yuyueling.util.common;

public class AddressUtil {
}
