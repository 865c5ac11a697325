/*
 * Functional interface for a callback that takes no argument, called with ().
 */
package net.sytazo.common.core

fun interface IAction0 {
    operator fun invoke()
}
