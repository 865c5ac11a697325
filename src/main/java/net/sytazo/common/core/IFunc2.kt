/*
 * Functional interface that maps two arguments to a result.
 */
package net.sytazo.common.core

fun interface IFunc2<TValue1, TValue2, TResult> {
    operator fun invoke(value1: TValue1, value2: TValue2): TResult
}
