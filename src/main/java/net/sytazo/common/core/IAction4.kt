/*
 * Functional interface for a four-argument callback that returns nothing.
 */
package net.sytazo.common.core

fun interface IAction4<TValue1, TValue2, TValue3, TValue4> {
    operator fun invoke(value1: TValue1, value2: TValue2, value3: TValue3, value4: TValue4)
}
