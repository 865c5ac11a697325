/*
 * Functional interface that maps one argument to a result.
 */
package net.sytazo.common.core

fun interface IFunc<TValue1, TResult> {
    operator fun invoke(value1: TValue1): TResult
}
