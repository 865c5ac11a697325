/*
 * Extension helpers format timestamps, dates and numbers, convert JSON through GsonUtils, mask
 * phone numbers and sort int-keyed maps. Every date pattern goes through getDateFormat, so
 * formatting and parsing share Locale.CHINA and the device time zone. Long timestamps of up to 10
 * digits are scaled from seconds to milliseconds.
 */
package net.sytazo.common.extensions

import com.blankj.utilcode.util.GsonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private fun getDateFormat(format: String, locale: Locale? = Locale.CHINA): SimpleDateFormat {
    val dateFormat = if (locale == null) SimpleDateFormat(format) else SimpleDateFormat(format, locale)
    // Only a null locale pins the zone to UTC; with a locale the formatter keeps the device
    // default zone.
    if (locale == null) dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat
}

fun Long.formatDateString(format: String = "yyyy-MM-dd"): String {
    val dateFormat = getDateFormat(format)
    // Values of up to 10 digits are treated as seconds, longer ones as milliseconds
    val timestamp = if (toString().length <= 10) 1000 else 1
    return dateFormat.format(Date(this * timestamp))
}

fun Long.formatDateStringTips(format:String = "yyyy-MM-dd"): String{
    val dateFormat = getDateFormat(format)
    val timestamp = if (toString().length <= 10) 1000 else 1
    // Midnight of the current day, got by formatting now as a date and parsing it back.
    val today = Date().formatDate().formatDate("yyyy-MM-dd")?.time ?: 0L
    val date = Date(this * timestamp)
    // Seconds from the timestamp back to midnight; zero or less means today, e.g. 23:00 yesterday
    // gives 3600 and shows as "昨天 23:00".
    val result = (today - date.time) / 1000
    if (result <= 0L) {
        val hour = (Date().time - date.time) / 3600000f
        // Within today, 1.5 hours ago gives "1小时以前", 25 minutes gives "25分钟以前" and under 10
        // minutes gives "刚刚".
        if (hour >= 1) {
            return "${hour.toInt()}小时以前"
        }
        val min = hour * 60
        if (min < 10) {
            return "刚刚"
        }
        return "${min.toInt()}分钟以前"
    } else if (result <= 86400) {
        return "昨天 ${getDateFormat("HH:mm").format(date)}"
    } else if (result <= 172800) {
        return "前天 ${getDateFormat("HH:mm").format(date)}"
    }
    return dateFormat.format(date)
}

fun Long.formatDate(convertZero: Boolean = false): Date? {
    if (this == 0L && !convertZero) return null
    return formatDateTimeString().formatDate("yyyy-MM-dd HH:mm:ss")
}

fun Long.formatDateTimeString(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return formatDateString(format)
}

fun Long.formatDateMonthString(format: String = "yyyy-MM"): String {
    return formatDateString(format)
}

fun CharSequence.formatDate(format: String): Date? {
    if (length == 0) return null
    return getDateFormat(format).parse(toString())
}

fun Double.formatCCY(prefix: String = "￥", suffix: String = "元") = "$prefix${formatDigits()}$suffix"

fun Date.formatDate(format: String = "yyyy-MM-dd") = format(format)

fun Date.format(format: String = "yyyy-MM-dd HH:mm", locale: Locale? = Locale.CHINA) = getDateFormat(format, locale).format(this)

/**
 * Prefix and suffix become part of the format pattern, and the default locale picks the decimal
 * separator; 3.14159 gives "3.14".
 */
fun Number.formatDigits(num: Int = 2, suffix: String = "", prefix: String = "") =
    String.format(prefix + "%." + num + "f" + suffix, toDouble())

fun Any.toJsonString(): String = GsonUtils.toJson(this)

/**
 * A view found by id as the platform type of the Java lookup: null stays null (a missing view),
 * and the type is taken on trust, as Java callers of findViewById do.
 */
@Suppress("UNCHECKED_CAST")
fun <R> Any?.uncheckedCast(): R = this as R

fun <T> String.formJson(clazz: Class<T>): T = GsonUtils.fromJson(this, clazz)

fun String.hideMobileMiddleNumber(length: Int, hideChar: Char): String {
    if (length < 0 || length > 8) {
        throw IllegalArgumentException("length 只能在 0-8 之间")
    }
    // The whole string must match: an optional +86, three digits, then length digits to mask and
    // the remaining 8 - length.
    val regex = Regex("(\\+86)?(1[3456789]\\d)(\\d${"{$length}"})(\\d${"{${8 - length}}"})")
    return if (matches(regex)) {
        this.replace(regex) {
            it.groupValues.toMutableList().apply {
                // After the full match is dropped, index 2 is the middle group; "13812345678" with
                // length 4 and '*' becomes "138****5678".
                removeAt(0)
                this[2] = "".padStart(length, hideChar)
            }.joinToString("")
        }
    } else {
        this
    }
}

fun <Value> Map<Int, Value>.sortByKey(): Map<Int, Value> = toList().sortedBy { (key, _) -> key }.toMap()
