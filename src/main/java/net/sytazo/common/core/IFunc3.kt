/*
 * Functional interface that maps three arguments to a result.
 */
package net.sytazo.common.core

fun interface IFunc3<TValue1, TValue2, TValue3, TResult> {
    operator fun invoke(value1: TValue1, value2: TValue2, value3: TValue3): TResult
}
