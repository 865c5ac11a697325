/*
 * Contract for integer-coded enums: value gives a constant's code, and valueOf maps a code back to
 * a constant.
 */
package net.sytazo.yuyueling.base.enums;

public interface IEnum<E> {

    E valueOf(final Integer value);

    Integer value();
}
