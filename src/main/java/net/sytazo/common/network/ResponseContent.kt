/*
 * Response envelope holding a message, a string status code, raw response text, typed data and a
 * ResponseStatus that defaults to SUCCESS.
 */
package net.sytazo.common.network

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonElement

open class ResponseContent<TData> {
    var message: String? = null
    var status: String? = null
    var responseText: String? = null
    var data: TData? = null

    var responseStatus: ResponseStatus = ResponseStatus.SUCCESS
        private set

    /**
     * Keeps both status fields in step: SUCCESS writes STATUS_SUCCESS, 10000, and any other value
     * writes the enum's toString text.
     */
    fun setStatus(status: ResponseStatus) {
        responseStatus = status
        this.status = if (status == ResponseStatus.SUCCESS) STATUS_SUCCESS else status.toString()
    }

    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    /**
     * Sets only the string status to 10001; responseStatus keeps its current value. Returns this
     * for chaining.
     */
    fun error(message: String): ResponseContent<TData> {
        this.message = message
        status = STATUS_ERROR_10001
        return this
    }

    companion object {
        const val STATUS_SUCCESS = "10000"
        const val STATUS_ERROR_10001 = "10001"
        const val STATUS_ERROR_AUTH_403 = "10002"
        const val STATUS_ERROR_AUTH_400 = "10003"
        const val STATUS_ERROR_10004 = "10004"
        const val STATUS_ERROR_10005 = "10005"
        const val STATUS_ERROR_10006 = "10006"

        /**
         * 未登录
         */
        const val STATUS_NOT_LOGIN = "10007"
        const val STATUS_ERROR_10008 = "10008"
        const val STATUS_ERROR_10009 = "10009"
        const val STATUS_ERROR_10010 = "10010"
    }

    /**
     * Non-generic subtype whose data is a raw JsonElement, giving Gson a concrete class to parse
     * into.
     */
    class Tmpl : ResponseContent<JsonElement>()
}
