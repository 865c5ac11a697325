/*
 * A custom toolbar view that inflates a layout with left and right icon and text buttons and a
 * middle slot showing a title, a row of selectable tabs or a search field. Construction binds the
 * child views, reads XML attributes into fields, picks the middle view with setTitleType, wires
 * clicks to nullable callback fields in initEvent, and applies title and background in initData.
 * Callbacks are read at click time, so they can be assigned any time after construction. Property
 * setters write straight into child views, so they work only after initView has bound them.
 */
package net.sytazo.common.controls

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.core.view.children
import net.sytazo.common.R
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.IAction2
import net.sytazo.common.core.LabelValue
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.yuyueling.util.SizeUtils

class ActionBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        //标题
        const val typeText = 0

        //tab样式
        const val typeTab = 1

        //搜索框
        const val typeSearch = 2
    }


    /**
     * Allowed values for setTitleType: the three named types plus 3, which shows the title and
     * hides the left icon.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @IntDef(typeText, typeTab, typeSearch, 3)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TitleType

    private lateinit var ivBtnLeft: ImageView
    private lateinit var ivBtnRight: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvBtnRight: TextView
    private lateinit var tvBtnLeft: TextView
    private lateinit var llTabContent: LinearLayout
    private lateinit var llContainer: LinearLayout
    private lateinit var etSearch: EditTextSearch
    var leftIconClick: IAction1<View>? = null
    var rightIconClick: IAction1<View>? = null
    var onTextSearchInput: IAction1<String>? = null
    var onTabItemClick: IAction2<in Any?, String>? = null
    /**
     * Background opacity from 0 to 1, applied to the container through setBackgroundAlpha in
     * initData.
     */
    private var backgroundColorAlpha: Float = 1f
    var titleColor: Int = Color.BLACK
        set(value) {
            field = value
            tvTitle.setTextColor(value)
        }
    private var containerBackground: Int = Color.WHITE
    var rightTextColor: Int = Color.BLUE
        set(value) {
            field = value
            tvBtnRight.setTextColor(value)
        }
    private var attrTitle: String? = null

    /**
     * Holds the current middle mode; setRightText reads it to decide whether the left text shows.
     */
    private var titleType: Int = 0

    var leftIconDrawable: Drawable? = null
        set(value) {
            field = value
            if (null != value) {
                ivBtnLeft.setImageDrawable(value)
            }
        }

    var rightIconDrawable: Drawable? = null
        set(value) {
            field = value
            if (null != value) {
                ivBtnRight.setImageDrawable(value)
                ivBtnRight.visibility = View.VISIBLE
            }
        }

    var rightText: String? = null
        set(value) {
            field = value
            tvBtnRight.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.action_bar, this, true)
        // R.style.ActionBar is the default style, so attributes missing from the XML come from it;
        // a null context gives no array and no attributes are read.
        val typedArray: TypedArray? = context?.obtainStyledAttributes(
            attrs,
            R.styleable.ActionBar,
            0,
            R.style.ActionBar
        )
        var length = 0
        if (typedArray != null) {
            // indexCount counts only the attributes that actually have values, so the loop below
            // visits just those.
            length = typedArray.indexCount
        }
        // Must run before any property assignment, because setters such as rightTextColor write
        // into views bound here.
        initView()
        // Default right text color, which an XML rightTextColor value overrides in the loop.
        rightTextColor = context?.getColor(R.color.primary) ?: Color.BLACK

        for (i in 0 until length) {
            val attr = typedArray!!.getIndex(i)
            if (attr == R.styleable.ActionBar_leftIcon) {
                leftIconDrawable = typedArray.getDrawable(attr)
            } else if (attr == R.styleable.ActionBar_rightIcon) {
                rightIconDrawable = typedArray.getDrawable(attr)
            } else if (attr == R.styleable.ActionBar_rightText) {
                rightText = typedArray.getString(attr)
            } else if (attr == R.styleable.ActionBar_rightTextColor) {
                rightTextColor = typedArray.getColor(attr, rightTextColor)
            } else if (attr == R.styleable.ActionBar_title) {
                // Title and background are only stored here; initData applies them after the loop.
                attrTitle = typedArray.getString(attr)
            } else if (attr == R.styleable.ActionBar_android_background) {
                containerBackground = typedArray.getColor(attr, Color.WHITE)
            } else if (attr == R.styleable.ActionBar_backgroundColorAlpha) {
                backgroundColorAlpha = typedArray.getFloat(attr, backgroundColorAlpha)
            } else if (attr == R.styleable.ActionBar_titleType) {
                titleType = typedArray.getInt(attr, titleType)
            } else if (attr == R.styleable.ActionBar_titleColor) {
                titleColor = typedArray.getColor(attr, titleColor)
            }
        }
        // Recycled once every value is copied out, since the array cannot be read afterwards.
        typedArray?.recycle()
        setTitleType(titleType)
        initEvent()
        initData()
    }

    private fun initView() {
        ivBtnLeft = findViewById(R.id.iv_left)
        ivBtnRight = findViewById(R.id.iv_right)
        tvTitle = findViewById(R.id.tv_title)
        tvBtnRight = findViewById(R.id.tv_right)
        tvBtnLeft = findViewById(R.id.tv_left)
        llContainer = findViewById(R.id.llActionBarLayout)
        llTabContent = findViewById(R.id.llTabContent)
        etSearch = findViewById(R.id.etBarSearch)
    }

    /**
     * Every optional middle view and both text buttons are hidden first, so only the view for the
     * chosen type ends up visible; any other value leaves all of them hidden.
     */
    fun setTitleType(@TitleType titleType: Int) {
        this.titleType = titleType
        etSearch.visibility = View.GONE
        tvTitle.visibility = View.GONE
        llTabContent.visibility = View.GONE
        tvBtnLeft.visibility = View.GONE
        tvBtnRight.visibility = View.GONE
        when (titleType) {
            typeText -> tvTitle.visibility = View.VISIBLE

            typeTab -> llTabContent.visibility = View.VISIBLE

            typeSearch -> etSearch.visibility = View.VISIBLE

            //仅标题，隐藏左按钮
            3 -> {
                hideLeftBtn()
                tvTitle.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Rebuilds the tabs from scratch, replaces the tab callback and switches the bar into tab
     * mode.
     */
    fun setTab(list: List<LabelValue<Any>>, tabItemClick: IAction2<in Any?, String>? = null) {
        llTabContent.removeAllViews()
        onTabItemClick = tabItemClick
        setTitleType(typeTab)
        list.forEach { tab ->
            val tvTab = (LayoutInflater.from(context)
                .inflate(R.layout.item_action_bar_tab, llTabContent, false) as TextView).apply {
                text = tab.name
                // Clearing isSelected on every TextView child before selecting this one keeps
                // exactly one tab selected; the separators are plain Views and are skipped.
                setOnClickListener { v ->
                    llTabContent.children.forEach { v1 ->
                        if (v1 is TextView) {
                            v1.isSelected = false
                        }
                    }
                    this.isSelected = true
                    onTabItemClick?.invoke(tab.data, tab.name)
                }
            }
            llTabContent.addView(tvTab)
            // Adds a 1 px wide separator between tabs, inset 6 dp top and bottom, but none after
            // the last one.
            if (tab != list.last()) {
                llTabContent.addView(View(context).apply {
                    layoutParams =
                        LayoutParams(1, LayoutParams.MATCH_PARENT).apply {
                            topMargin = SizeUtils.dip2px(6f)
                            bottomMargin = topMargin
                        }
                    setBackgroundColor(context.getColor(R.color.bg0))
                })
            }
            // Clicking the first tab selects it and fires onTabItemClick once during setup, so
            // callers get the initial tab without a separate call.
            if (tab == list.first()) {
                tvTab.performClick()
            }
        }

    }

    private fun initEvent() {
        // With no leftIconClick set, the left icon acts as a back button and finishes the hosting
        // Activity when the context is one.
        ivBtnLeft.setOnClickListener { v ->
            if (null == leftIconClick) {
                (context as? Activity)?.finish()
            } else {
                leftIconClick?.invoke(v)
            }
        }
        ivBtnRight.setOnClickListener { v -> rightIconClick?.invoke(v) }

        // Reads rightTextClick at click time; setRightText with an action replaces this listener,
        // after which rightTextClick is no longer called.
        tvBtnRight.setOnClickListener { v -> rightTextClick?.invoke(tvBtnRight) }
        // Only the first value from the search field is forwarded.
        etSearch.setOnTextInputChange { t, t1 ->
            onTextSearchInput?.invoke(t)
        }
    }

    private fun initData() {
        tvTitle.text = attrTitle
        llContainer.setBackgroundColor(containerBackground)
        setBackgroundAlpha(backgroundColorAlpha)
    }

    /**
     * Clamps the rate to 0..1 and scales it to the 0..255 drawable alpha, for example 0.5 gives
     * 127 and 1.5 gives 255; it needs the container to have a background, which initData sets
     * first.
     */
    fun setBackgroundAlpha(rate: Float) {
        var tempAlpha = rate
        if (tempAlpha > 1) tempAlpha = 1f
        else if (tempAlpha < 0) tempAlpha = 0f
        llContainer.background.alpha = (tempAlpha * 255).toInt()
        // postInvalidate lets the redraw be requested from any thread.
        llContainer.postInvalidate()
    }

    fun hideLeftBtn() {
        ivBtnLeft.visibility = View.INVISIBLE
    }

    fun showLeftBtn() {
        ivBtnLeft.visibility = View.VISIBLE
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    /**
     * Shows the right text; the left text is shown only in plain text mode so the title stays
     * balanced, and it is hidden in every other mode.
     */
    fun setRightText(text: String, action: IAction1<in View>? = null) {
        tvBtnRight.text = text
        if (action != null) tvBtnRight.setOnClickListener { v -> action.invoke(v!!) }
        tvBtnRight.visibility = View.VISIBLE
        tvBtnLeft.visibility = if (titleType == typeText) View.VISIBLE else View.GONE
    }

    fun setRightIconVisibility(visibility: Int) {
        ivBtnRight.visibility = visibility
    }

    fun show() {
        this.visibility = VISIBLE
    }

    fun hide() {
        this.visibility = GONE
    }

    /**
     * Used by the default right text listener and set by setOnViewClick.
     */
    var rightTextClick: IAction1<in TextView>? = null

    fun setLeftIcon(@DrawableRes iconRes: Int) {
        // Loads the resource at a 20 size value through getDrawableSetBounds, then the setter
        // shows it on the left icon.
        leftIconDrawable = getDrawableSetBounds(iconRes, 20f)
    }

    fun setRightIcon(@DrawableRes iconRes: Int) {
        // Unlike the left icon, the setter also makes the right icon visible.
        rightIconDrawable = getDrawableSetBounds(iconRes, 20f)
    }

    /**
     * Left (back) and right button clicks in one listener, as the older title bar took them. The
     * right click covers both the right icon and the right text.
     */
    interface OnViewClick {
        fun leftClick()
        fun rightClick()
    }

    /**
     * Routes the right icon and right text to the same rightClick; it replaces any callbacks set
     * before.
     */
    fun setOnViewClick(onViewClick: OnViewClick) {
        leftIconClick = IAction1 { onViewClick.leftClick() }
        rightIconClick = IAction1 { onViewClick.rightClick() }
        rightTextClick = IAction1 { onViewClick.rightClick() }
    }

    fun setTitleSize(size: Float) {
        tvTitle.textSize = size
    }

    fun setTitleBold() {
        // Fake bold draws thicker strokes on the existing typeface rather than switching to a bold
        // font.
        tvTitle.paint.isFakeBoldText = true
    }

    fun setRightTextSize(size: Float) {
        tvBtnRight.textSize = size
    }
}
