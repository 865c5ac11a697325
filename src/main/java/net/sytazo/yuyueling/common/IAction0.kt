/*
 * Declares a callable action with no arguments and no result, invoked as action().
 */
package net.sytazo.yuyueling.common

interface IAction0 {
    operator fun invoke()
}
