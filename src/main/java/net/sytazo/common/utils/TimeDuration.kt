/*
 * Wraps a time range from the picker library, built either from "HH:mm" strings or from an
 * existing range, and exposes its start and end as minutes or text. Its start is placed on today's
 * date through TimeUtils. The end date is computed as that start plus the range's duration, not
 * from the end field.
 */
package net.sytazo.common.utils

import com.blankj.utilcode.util.TimeUtils
import java.util.Date
import nl.joery.timerangepicker.TimeRangePicker

class TimeDuration {
    val timeField: TimeRangePicker.TimeDuration
    val startTimeMinutes: Int
        get() = timeField.start.totalMinutes

    val endTimeMinutes: Int
        get() = timeField.end.totalMinutes

    val startStr: String
        get() = timeField.start.toString()

    val endTimeStr: String
        get() = timeField.end.toString()


    /**
     * A null or colon-less string falls back to 20:00 for start or 08:00 for end. Only the first
     * two parts are read, so "9:30" gives Time(9, 30), and a non-numeric part throws
     * NumberFormatException.
     */
    constructor(startTimeStr: String?, endTimeStr: String?) {
        val startTimeStr1 = startTimeStr ?: ""
        val endTimeStr1 = endTimeStr ?: ""
        var starStr = startTimeStr1.split(":").toTypedArray()
        var endStr = endTimeStr1.split(":").toTypedArray()
        if (starStr.size < 2) {
            starStr = arrayOf("20", "00")
        }
        if (endStr.size < 2) {
            endStr = arrayOf("08", "00")
        }

        timeField = TimeRangePicker.TimeDuration(
            TimeRangePicker.Time(
                starStr[0].toInt(),
                starStr[1].toInt()
            ),
            TimeRangePicker.Time(
                endStr[0].toInt(),
                endStr[1].toInt()
            ))
    }

    constructor(duration: TimeRangePicker.TimeDuration) {
        timeField  = duration
    }

    fun getDurationMinutes(): Int {
        return timeField.durationMinutes
    }



    /**
     * Today's start time in milliseconds, divided by 1000 and truncated to whole seconds.
     */
    val startTimeForTodaySecond: Long
        get() = TimeUtils.date2Millis(startTimeForToday) / 1000

    /**
     * Formats the current date with a fixed 00:00:00 time and parses it back, giving the start of
     * today in milliseconds.
     */
    private val nowDateMillis: Long
        get() = TimeUtils.string2Millis(
            TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd 00:00:00")
        )

    /**
     * 取今日的起始时间
     */
    val startTimeForToday: Date
        get() {
            // Start 20:30 is 1230 minutes, so the result is midnight plus 73,800,000 ms.
            return TimeUtils.millis2Date(
                nowDateMillis + timeField.start.totalMinutes * 60 * 1000
            )
        }

    /**
     * 按起始开始时间生成结束时间
     */
    val endTimeByStartTimeForToday: Date
        get() = TimeUtils.millis2Date(endTimeSecondByStartTimeForToday * 1000)


    /**
     * 结束时间
     */
    val endTimeSecondByStartTimeForToday: Long
        get() = startTimeForTodaySecond + getDurationMinutes() * 60

    /**
     * 取得预估时长
     */
    val durationHour: Int
        get() = timeField.hour

    override fun toString(): String {
        return timeField.toString()
    }
}
