/*
 * Network outcome codes: four error codes from 90000 to 90003 and SUCCESS as 0, each held in value
 * for IEnum.
 */
package net.sytazo.common.network

import net.sytazo.model.enums.IEnum

/**
 * 网络响应类型
 */
enum class ResponseStatus(//网络响应状态

    /**
     * 获取响应值
     *
     * @return 响应值
     */
    override var value: Int?) : IEnum<ResponseStatus> {
    /**
     * Https协议错误或网络错误
     */
    HTTP_ERROR(90000),

    /**
     * JSON数据错误
     *
     */
    JSON_ERROR(90001),

    /**
     * 异常错误
     *
     */
    RESOLVE_ERROR(90002),

    /**
     * 响应数据格式错误
     *
     */
    RESPONSE_FORMAT_ERROR(90003),

    /**
     * 成功
     *
     */
    SUCCESS(0);

    /**
     * Prints the text of value() rather than the constant name.
     */
    override fun toString(): String {
        return value().toString()
    }

    companion object {
        /**
         * Any value other than 90000 to 90003 returns SUCCESS.
         */
        fun parse(value: Int): ResponseStatus {
            // For example, parse(90001) gives JSON_ERROR, while parse(0) and parse(404) both give
            // SUCCESS.
            return when (value) {
                90000 -> HTTP_ERROR
                90001 -> JSON_ERROR
                90002 -> RESOLVE_ERROR
                90003 -> RESPONSE_FORMAT_ERROR
                else -> SUCCESS
            }
        }
    }
}
