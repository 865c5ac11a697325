/*
 * Declares a one-argument function returning TR, invoked as f(t).
 */
package net.sytazo.yuyueling.common

interface IFunc<T, TR> {
    operator fun invoke(t: T): TR
}
