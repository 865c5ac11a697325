/*
 * Combines a list of promises into one. Each result is stored under its list index, the maps are
 * passed through sortByKey, and their values are delivered once every promise has completed or
 * succeeded. The first error rejects the combined promise at once. With an empty list no callback
 * runs, so nothing here settles the result.
 */
package net.sytazo.common.core

import net.sytazo.common.extensions.sortByKey

fun promiseAll(all: List<out Promise<*, *>>): Promise<List<*>, List<*>> {
    val allComplete = mutableMapOf<Int, Any?>()
    val success = mutableMapOf<Int, Any?>()
    val error = mutableMapOf<Int, Any?>()

    val result = Promise<List<*>, List<*>>()

    all.forEachIndexed { index, promise ->
        promise.complete {
            allComplete[index] = it

            if (allComplete.size == all.size) {
                result.onFinallyListener?.invoke(allComplete.sortByKey().values.toMutableList())
            }
        }.then {
            success[index] = it

            if (success.size == all.size) {
                result.resolve(success.sortByKey().values.toMutableList())
            }
        }.error {
            // If a second promise fails later, its error is still recorded, but no further reject
            // call is made.
            error[index] = it

            if (!result.isRejected) {
                result.reject(error.sortByKey().values.toMutableList())
            }
        }
    }

    return result
}
