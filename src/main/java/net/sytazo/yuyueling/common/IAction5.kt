/*
 * Declares a five-argument action with no result, invoked with call syntax.
 */
package net.sytazo.yuyueling.common

interface IAction5<T, T0, T1, T2, T3> {
    operator fun invoke(t: T, t0: T0, t1: T1, t2: T2, t3: T3)
}
