/*
 * Functional interface for a two-argument callback that returns nothing.
 */
package net.sytazo.common.core

fun interface IAction2<TValue1, TValue2> {
    operator fun invoke(value1: TValue1, value2: TValue2)
}
