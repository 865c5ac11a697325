/*
 * Declares a three-argument action with no result, invoked with call syntax.
 */
package net.sytazo.yuyueling.common

interface IAction3<T, T0, T1> {
    operator fun invoke(t: T, t0: T0, t1: T1)
}
