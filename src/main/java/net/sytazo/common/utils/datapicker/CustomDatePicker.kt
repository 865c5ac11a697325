/*
 * Shows a bottom dialog with one NumberPicker column per Calendar field and lets the user pick an
 * instant inside [startTime, endTime]. All columns read and write the single `selected` Calendar.
 * Each scroll runs setSelectedField, then clampSelected, then refreshPickers, so the ranges of the
 * lower columns follow the higher ones. A column's range narrows to the start or end value only
 * while every higher field equals that bound. The show-day, show-time and loop flags are read only
 * when show() builds the columns, so they must be set before it is called.
 */
package net.sytazo.common.utils.datapicker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 底部弹出的日期（时间）选择器，可选范围为 [startDate, endDate]（格式 yyyy-MM-dd HH:mm 或 yyyy-MM-dd）
 */
class CustomDatePicker(private val context: Context, startDate: String, endDate: String) {

    /**
     * 点击“确定”时回调选中的时间
     */
    var onSelect: ((Date) -> Unit)? = null

    /**
     * 选中的时间以 "yyyy-MM-dd HH:mm" 回调
     */
    fun interface ResultHandler {
        fun handle(time: String)
    }

    constructor(context: Context, handler: ResultHandler, startDate: String, endDate: String) : this(context, startDate, endDate) {
        // The formatted string always includes hours and minutes, even when those columns are
        // hidden; they then keep whatever `selected` held, such as 00:00 from a date-only input.
        onSelect = { handler.handle(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(it)) }
    }

    private val startTime: Calendar = parse(startDate) ?: Calendar.getInstance()
    /**
     * If the end is before the start, the end becomes a copy of the start. For example, start
     * "2023-05-10" and end "2023-01-01" leave a single selectable instant.
     */
    private val endTime: Calendar = (parse(endDate) ?: Calendar.getInstance()).let { if (it.before(startTime)) startTime.clone() as Calendar else it }
    private val selected: Calendar = Calendar.getInstance()

    private var showTime = true
    private var showDay = true
    private var loop = true

    private val pickers = LinkedHashMap<Int, NumberPicker>()

    /**
     * 是否显示时、分
     */
    fun showSpecificTime(show: Boolean) {
        showTime = show
    }

    /**
     * 是否显示日
     */
    fun setShowDay(show: Boolean) {
        showDay = show
    }

    /**
     * 是否循环滚动
     */
    fun setIsLoop(isLoop: Boolean) {
        loop = isLoop
    }

    /**
     * 弹出选择器，初始选中 time（超出范围时取最近的边界）
     */
    fun show(time: String) {
        // An unparseable or blank time falls back to now, and seconds and milliseconds are zeroed
        // so that comparisons with the bounds, which parse() also zeroes, line up.
        selected.timeInMillis = (parse(time) ?: Calendar.getInstance()).timeInMillis
        selected.set(Calendar.SECOND, 0)
        selected.set(Calendar.MILLISECOND, 0)
        clampSelected()

        val dialog = Dialog(context)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)

        val bar = LinearLayout(context)
        bar.orientation = LinearLayout.HORIZONTAL
        val tvCancel = createButton("取消", COLOR_CANCEL)
        val tvConfirm = createButton("确定", COLOR_CONFIRM)
        bar.addView(tvCancel)
        bar.addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
        bar.addView(tvConfirm)
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER
        // Columns are rebuilt on every show(), so entries from an earlier dialog are dropped
        // first.
        pickers.clear()
        val fields = mutableListOf(Calendar.YEAR, Calendar.MONTH)
        if (showDay) fields.add(Calendar.DAY_OF_MONTH)
        if (showTime) fields.addAll(listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE))
        for (field in fields) {
            val picker = NumberPicker(context)
            // Blocking descendant focus keeps the picker's inner text field from taking focus, so
            // values change only by scrolling.
            picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            val suffix = SUFFIXES.getValue(field)
            // MONTH is 0-based in Calendar and shown 1-based.
            val offset = if (field == Calendar.MONTH) 1 else 0
            // Years print in full and other fields zero-padded; MONTH value 0 prints as "01月".
            picker.setFormatter { value -> String.format(Locale.CHINA, if (field == Calendar.YEAR) "%d%s" else "%02d%s", value + offset, suffix) }
            picker.setOnValueChangedListener { _, _, newVal ->
                setSelectedField(field, newVal)
                clampSelected()
                refreshPickers()
            }
            pickers[field] = picker
            row.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Runs once all columns exist, giving each column its initial range and value.
        refreshPickers()

        tvCancel.setOnClickListener { dialog.dismiss() }
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            // Hands the callback a Date taken from `selected` at confirm time.
            onSelect?.invoke(selected.time)
        }

        dialog.setContentView(root)
        // The window may be null. Its transparent background and full-width bottom layout let the
        // white root fill the bottom edge.
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }

    /**
     * 按当前选中的值更新各列的可选范围与显示值
     */
    private fun refreshPickers() {
        // LinkedHashMap iterates in insertion order, from YEAR down to MINUTE. The range is set
        // before the value, so the value lands inside the new range.
        for ((field, picker) in pickers) {
            val min = lowerBound(field)
            val max = upperBound(field)
            picker.minValue = min
            picker.maxValue = max
            picker.value = selected.get(field)
            picker.wrapSelectorWheel = loop && max > min
        }
    }

    /**
     * field 的下限：上级各字段都等于开始时间时为开始时间的值，否则为该字段的最小值
     */
    private fun lowerBound(field: Int): Int {
        // With start 2023-05-10 10:30 and selected 2023-05-12, MONTH's lower bound is 4 (May,
        // 0-based) and DAY's is 10, but HOUR's is 0 because the days differ.
        return if (sameHigherFields(field, startTime)) startTime.get(field) else selected.getActualMinimum(field)
    }

    private fun upperBound(field: Int): Int {
        // For DAY_OF_MONTH the fallback maximum comes from `selected`'s own month, for example 29
        // in February 2024.
        return if (sameHigherFields(field, endTime)) endTime.get(field) else selected.getActualMaximum(field)
    }

    private fun sameHigherFields(field: Int, bound: Calendar): Boolean {
        for (higher in FIELD_ORDER) {
            // Reaching the field itself means all higher fields matched; for YEAR this happens at
            // once, so the year range is always the start year to the end year.
            if (higher == field) return true
            if (selected.get(higher) != bound.get(higher)) return false
        }
        return true
    }

    /**
     * 选中值超出范围时取最近的边界；月份变化后日期超出当月天数时取当月最后一天
     */
    private fun clampSelected() {
        // Higher fields are fixed first so that each lower field's bounds are computed from
        // already-corrected higher values.
        for (field in FIELD_ORDER) {
            val value = selected.get(field).coerceIn(lowerBound(field), upperBound(field))
            if (value != selected.get(field)) setSelectedField(field, value)
        }
        // A final whole-instant comparison holds the result within [startTime, endTime] whatever
        // the field pass left.
        if (selected.before(startTime)) selected.timeInMillis = startTime.timeInMillis
        if (selected.after(endTime)) selected.timeInMillis = endTime.timeInMillis
    }

    /**
     * 改变年或月时日期保持在目标月的天数内，不滚到下个月（如 1月31日 改为2月 得到 2月28/29日）
     */
    private fun setSelectedField(field: Int, value: Int) {
        val day = selected.get(Calendar.DAY_OF_MONTH)
        // Calendar resolves a set field lazily, so the day is parked at 1 before the year or month
        // changes. Otherwise a kept day of 31 would spill into the following month; when the field
        // is DAY_OF_MONTH, the new value simply replaces the 1.
        selected.set(Calendar.DAY_OF_MONTH, 1)
        selected.set(field, value)
        if (field != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, minOf(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
    }

    private fun createButton(text: String, color: Int): TextView {
        val button = TextView(context)
        button.text = text
        button.setTextColor(color)
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // 14dp is converted to pixels for the current screen density.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, context.resources.displayMetrics).toInt()
        button.setPadding(padding, padding, padding, padding)
        return button
    }

    private fun parse(text: String?): Calendar? {
        if (text.isNullOrBlank()) return null
        // The pattern with time is tried first, because the date-only pattern would also parse
        // "2023-05-10 10:30" by ignoring the trailing text and dropping the time.
        for (pattern in PATTERNS) {
            try {
                val date = SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()) ?: continue
                return Calendar.getInstance().apply {
                    time = date
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return null
    }

    companion object {
        private val PATTERNS = listOf("yyyy-MM-dd HH:mm", "yyyy-MM-dd")
        /**
         * Ordered from the highest to the lowest field; sameHigherFields and clampSelected depend
         * on this order.
         */
        private val FIELD_ORDER = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
        private val SUFFIXES = mapOf(
            Calendar.YEAR to "年", Calendar.MONTH to "月", Calendar.DAY_OF_MONTH to "日",
            Calendar.HOUR_OF_DAY to "时", Calendar.MINUTE to "分"
        )
        private const val COLOR_CANCEL = 0xFF999999.toInt()
        private const val COLOR_CONFIRM = 0xFF333333.toInt()
    }
}
