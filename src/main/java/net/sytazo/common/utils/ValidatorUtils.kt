/*
 * Stateless format checks that return false for null or any rejected input instead of throwing.
 * Only the ID-number check goes beyond a regular expression: it also checks the embedded birth
 * date on the calendar and, for 18-digit numbers, a weighted checksum.
 */
package net.sytazo.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 常用的格式校验：手机号、数字、网址、身份证号
 */
object ValidatorUtils {
    private val REGEX_MOBILE = Regex("^1[3-9]\\d{9}$")
    /**
     * Accepts "-3", "+2.50", "1." and ".5"; a lone sign or "." fails because at least one digit is
     * required.
     */
    private val REGEX_NUMBER = Regex("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)$")
    private val REGEX_UINT = Regex("^\\d+$")

    /**
     * Any "scheme://" address counts, so file://, content:// and android.resource:// paths are
     * left as they are, while relative server paths ("data/a.jpg") are not URLs.
     */
    private val REGEX_URL = Regex("^[a-zA-Z][a-zA-Z0-9+.\\-]*://\\S+$")
    private val REGEX_ID_18 = Regex("^\\d{17}[\\dXx]$")
    private val REGEX_ID_15 = Regex("^\\d{15}$")

    /** 第18位校验码的加权因子与对照表 */
    private val ID_WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val ID_CHECK_CODES = "10X98765432"

    /**
     * 手机号：11位，1开头，第二位3-9
     */
    fun isMobile(value: CharSequence?): Boolean = value != null && REGEX_MOBILE.matches(value)

    /**
     * 数字（可带正负号与小数）
     */
    fun isNumber(value: CharSequence?): Boolean = value != null && REGEX_NUMBER.matches(value)

    /**
     * 非负整数
     */
    fun isUInt(value: CharSequence?): Boolean = value != null && REGEX_UINT.matches(value)

    /**
     * 带协议头的地址
     */
    fun isUrl(value: CharSequence?): Boolean = value != null && REGEX_URL.matches(value.trim())

    /**
     * 居民身份证号：18位时校验出生日期与末位校验码，15位（旧证）时校验出生日期
     */
    fun checkIdNumber(value: String?): Boolean {
        val id = value?.trim() ?: return false
        return when {
            REGEX_ID_18.matches(id) -> {
                if (!isBirthday(id.substring(6, 14))) return false
                var sum = 0
                // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11
                // picks the expected last character: a sum of 100 gives index 1, so the ID must
                // end in '0'.
                for (i in 0 until 17) sum += (id[i] - '0') * ID_WEIGHTS[i]
                ID_CHECK_CODES[sum % 11] == id[17].uppercaseChar()
            }

            // A 15-digit number holds only yyMMdd at positions 6 to 11, so "19" is prepended to
            // form yyyyMMdd.
            REGEX_ID_15.matches(id) -> isBirthday("19" + id.substring(6, 12))
            else -> false
        }
    }

    /**
     * yyyyMMdd 是一个真实存在且不晚于今天的日期
     */
    private fun isBirthday(text: String): Boolean {
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        // Strict parsing makes impossible dates such as 20230230 fail instead of rolling over into
        // March.
        format.isLenient = false
        return try {
            val date = format.parse(text) ?: return false
            // Years before 1900 are rejected, and today's date passes because midnight today is
            // not after the current moment.
            text.substring(0, 4).toInt() >= 1900 && !date.after(Date())
        } catch (e: ParseException) {
            false
        }
    }
}
