/*
 * Declares a two-argument action with no result, invoked as action(t, t0).
 */
package net.sytazo.yuyueling.common

interface IAction2<T, T0> {
    operator fun invoke(t: T, t0: T0)
}
