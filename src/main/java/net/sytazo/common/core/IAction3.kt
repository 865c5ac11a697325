/*
 * Functional interface for a three-argument callback that returns nothing.
 */
package net.sytazo.common.core

fun interface IAction3<TValue1, TValue2, TValue3> {
    operator fun invoke(value1: TValue1, value2: TValue2, value3: TValue3)
}
