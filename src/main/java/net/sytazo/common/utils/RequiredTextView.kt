package net.sytazo.common.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 必填项的标签：文字前显示红色“*”
 */
class RequiredTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Also runs from the TextView constructor for the layout's android:text, before this class's
     * own fields exist, so it keeps no state of its own.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        val value = text ?: ""
        // Text that already starts with the mark (e.g. getText() set back) is not marked twice.
        if (value is Spanned && value.getSpans(0, value.length, RequiredMarkSpan::class.java).isNotEmpty()) {
            super.setText(value, type)
            return
        }
        val marked = SpannableStringBuilder(MARK).append(value)
        marked.setSpan(RequiredMarkSpan(), 0, MARK.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(marked, if (type == BufferType.NORMAL) BufferType.SPANNABLE else type)
    }

    private class RequiredMarkSpan : ForegroundColorSpan(MARK_COLOR)

    companion object {
        private const val MARK = "*"
        private const val MARK_COLOR = 0xFFFF4D4F.toInt()
    }
}
