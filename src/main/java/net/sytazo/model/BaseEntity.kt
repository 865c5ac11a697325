/*
 * Base for models; toString gives the object as JSON via Gson.
 */
package net.sytazo.model

import com.blankj.utilcode.util.GsonUtils

open class BaseEntity {

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    /**
     * Null gives 0; non-numeric text throws NumberFormatException.
     */
    protected fun getSecondToMillisecond(timestamp: String?): Long {
        return (timestamp?.toLong() ?: 0L) * 1000
    }
}
