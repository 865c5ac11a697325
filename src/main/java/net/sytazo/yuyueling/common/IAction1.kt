/*
 * Declares a one-argument action with no result, invoked as action(t).
 */
package net.sytazo.yuyueling.common

interface IAction1<T> {
    operator fun invoke(t: T)
}
