/*
 * Functional interface for a single-argument callback that returns nothing.
 */
package net.sytazo.common.core

fun interface IAction1<TValue> {
    operator fun invoke(value: TValue)
}
