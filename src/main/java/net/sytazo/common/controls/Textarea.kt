/*
 * A compound text area: it inflates R.layout.text_area into this LinearLayout and drives the
 * EditText and counter TextView it contains. The constructor finds both views and attaches
 * listeners first, then reads the Textarea styled attributes into the editor. After every text
 * change, a TextWatcher runs checkInput, which cuts text beyond maxLength and rewrites the
 * counter. A second watcher passes each change to the public onTextChanged callback. The lateinit
 * view fields are set only in initView, so nothing may touch them before the constructor calls it.
 */
package net.sytazo.common.controls

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import net.sytazo.common.R
import net.sytazo.common.core.IAction2

class Textarea : LinearLayout {
    private lateinit var etTextarea: EditText
    private lateinit var etTextareaDesc: TextView
    /**
     * Receives each change from the TextWatcherTmpl listener as the current text and its empty
     * flag; when null, changes are not reported.
     */
    var onTextChanged: IAction2<String, Boolean>? = null
    /**
     * Both bounds are clamped to at least 0 in the constructor; maxLength is used for truncation
     * and in the counter text.
     */
    private var maxLength = 100
    private var minLength = 0

    var text: CharSequence?
        get() {
            val text = etTextarea.text

            // Falls back to an empty string so callers never get null from the getter.
            return if (null != text) {
                text
            } else {
                ""
            }
        }
        set(value) {
            // A null value is ignored. If editorText is absent, the constructor's `this.text =
            // text` leaves the editor unchanged.
            if (null != value) {
                etTextarea.setText(value)
                // Moves the cursor to the end of the new text, then runs the length check at once.
                setSelection(etTextarea.text.length)
                checkInput()
            }
        }

    var hint: CharSequence
        get() = etTextarea.hint
        set(value) {
            etTextarea.hint = value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.text_area, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Textarea)
        val count = typedArray.indexCount
        var height = 50
        var ems = 10
        var maxLines = 10
        var minLines = 1
        var text: String? = null
        var textSize = 14f
        var textColor = Color.BLACK
        var lines = 5
        var hint = ""

        // Must come before the attribute loop and the setters below, which all dereference
        // etTextarea; the watchers are also in place, so the initial text assignment goes through
        // checkInput.
        initView()
        initEvent()

        for (i in 0 until count) {
            val attrIndex = typedArray.getIndex(i)
            when (attrIndex) {
                R.styleable.Textarea_editorHeight -> {
                    // getDimension returns pixels, and the result is put straight into
                    // layoutParams.height, so the default 50 also counts as pixels.
                    height = typedArray.getDimension(attrIndex, height.toFloat()).toInt()
                }
                R.styleable.Textarea_editorEms -> ems = typedArray.getInt(attrIndex, ems)
                R.styleable.Textarea_editorMaxLines -> maxLines = typedArray.getInt(attrIndex, maxLines)
                R.styleable.Textarea_editorHint -> typedArray.getString(attrIndex)?.let { hint = it }
                R.styleable.Textarea_editorLines -> lines = typedArray.getInt(attrIndex, lines)
                R.styleable.Textarea_editorMinLines -> minLines = typedArray.getInt(attrIndex, minLines)
                R.styleable.Textarea_editorTextColor -> textColor = typedArray.getColor(attrIndex, textColor)
                // Converted to sp because it is applied with COMPLEX_UNIT_SP below. For example,
                // at a scaled density of 2, a 28px value becomes 14sp.
                R.styleable.Textarea_editorTextSize -> textSize = SizeUtils.px2sp(typedArray.getDimension(attrIndex, textSize)).toFloat()
                R.styleable.Textarea_editorText -> text = typedArray.getString(attrIndex)
                R.styleable.Textarea_editorMaxLength -> maxLength = typedArray.getInt(attrIndex, maxLength)
                R.styleable.Textarea_editorMinLength -> minLength = typedArray.getInt(attrIndex, minLength)
            }
        }

        // Must be read before recycle(), since a recycled TypedArray can't be queried.
        val hasLines = typedArray.hasValue(R.styleable.Textarea_editorLines)
        typedArray.recycle()

        if (this.maxLength < 0) {
            this.maxLength = 0
        }

        if (this.minLength < 0) {
            this.minLength = 0
        }

        setLines(lines)
        this.text = text
        this.hint = hint
        etTextarea.layoutParams.height = height
        etTextarea.maxLines = maxLines
        etTextarea.minLines = minLines
        // TextView.setLines fixes both the minimum and maximum line count, and the
        // maxLines/minLines assignments above overwrite that. An explicit editorLines is therefore
        // applied again here so it wins.
        if (hasLines) {
            setLines(lines)
        }
        etTextarea.textSize = textSize
        etTextarea.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        etTextarea.setTextColor(textColor)
        etTextarea.setEms(ems)

        // Refreshes the counter even when no initial text was set, e.g. showing 0 against a
        // maxLength of 100.
        checkInput()
    }

    fun setLines(lines: Int) {
        etTextarea.setLines(lines)
    }

    private fun initView() {
        etTextareaDesc = findViewById(R.id.et_textarea_desc)
        etTextarea = findViewById(R.id.et_textarea)
    }

    /**
     * Suppose maxLength is 100 and there are 105 characters: it shows a short toast and assigns
     * the first 100 through the text setter. That assignment fires the watcher again, but this
     * time the length check fails, so the recursion stops after one extra pass.
     */
    private fun checkInput() {
        val text = etTextarea.text

        if (text.length > maxLength) {
            ToastUtils.showShort("字数达到最大限制")

            this.text = text.subSequence(0, maxLength).toString()
        }

        // Writes the counter as current length, a slash, maxLength, then a suffix.
        etTextareaDesc.text = "${etTextarea.text.length}/${maxLength}字"
    }

    private fun initEvent() {
        etTextarea.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Kept separate from the watcher above, so the callback sees text after any truncation
        // pass.
        etTextarea.addTextChangedListener(object : TextWatcherTmpl() {
            override fun onTextChanged(input: String, isEmpty: Boolean) {
                this@Textarea.onTextChanged?.invoke(input, isEmpty)
            }
        })
    }

    /**
     * Unlike the text setter, this leaves the cursor where setText puts it, but the watcher still
     * runs checkInput.
     */
    fun setText(text: CharSequence, type: TextView.BufferType) {
        etTextarea.setText(text, type)
    }

    fun setSelection(index: Int) {
        etTextarea.setSelection(index)
    }

    /**
     * Rechecks at once, so existing text longer than the new limit is cut and the counter is
     * updated.
     */
    fun setMaxLength(value: Int) {
        maxLength = value

        checkInput()
    }

    /**
     * Forwards the selected state to the EditText only, without calling super, so this layout's
     * own selected state stays unchanged.
     */
    override fun setSelected(selected: Boolean) {
        etTextarea.isSelected = selected
    }

    fun setSelection(start: Int, stop: Int) {
        etTextarea.setSelection(start, stop)
    }
}
