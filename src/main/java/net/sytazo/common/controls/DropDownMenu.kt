/*
 * Builds a filter menu in three rows: a bar of equal-width tabs, a one-pixel divider, and a frame
 * that holds the caller's content view with a dimming mask and a pop-up container stacked above
 * it. setDropDownMenu must run first, because it creates the tabs and fills tabs and popupViews,
 * whose indices match. Tab clicks go to switchMenu, which shows the matching pop-up view together
 * with the mask and the container. closeMenu hides them again. currentTabPosition is the state
 * both of them read.
 */
package net.sytazo.common.controls

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Path
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.PathShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.sytazo.common.R

/**
 * 下拉筛选菜单：顶部一排标签，点击标签在内容上方弹出对应的筛选视图，再次点击或点击遮罩收起
 */
class DropDownMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Filled by setDropDownMenu in the same order, so a tab's index is also its pop-up view's
     * index.
     */
    private val tabs = mutableListOf<TextView>()
    private val popupViews = mutableListOf<View>()
    private val tabBar = LinearLayout(context)
    private val maskView = View(context)
    private val popupContainer = FrameLayout(context)

    /**
     * 当前展开的标签，-1表示收起
     */
    private var currentTabPosition = -1

    /**
     * 最近一次展开的标签，setTabText 在收起时改它
     */
    private var lastTabPosition = -1

    init {
        orientation = VERTICAL
    }

    /**
     * 设置标签文字、与标签一一对应的弹出视图，以及菜单下方的内容视图
     */
    fun setDropDownMenu(tabTexts: List<String>, popupViews: List<View>, contentView: View) {
        require(tabTexts.size == popupViews.size) { "tabTexts and popupViews must have the same size" }
        tabBar.orientation = HORIZONTAL
        tabBar.setBackgroundColor(Color.WHITE)
        tabTexts.forEachIndexed { index, text ->
            val tab = createTab(text)
            tab.setOnClickListener { switchMenu(index) }
            tabs.add(tab)
            tabBar.addView(tab, LayoutParams(0, dp(44), 1f))
        }
        // Explicit indices 0, 1 and 2 insert the tab bar, divider and content frame in that order,
        // ahead of any children the layout already has.
        addView(tabBar, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val divider = View(context)
        divider.setBackgroundColor(COLOR_DIVIDER)
        addView(divider, 1, LayoutParams(LayoutParams.MATCH_PARENT, 1))

        val container = FrameLayout(context)
        container.addView(contentView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        maskView.setBackgroundColor(COLOR_MASK)
        maskView.visibility = View.GONE
        maskView.setOnClickListener { closeMenu() }
        // The frame stacks children in the order they are added: content at the bottom, the mask
        // over it, and the pop-up container on top. The mask therefore dims only the content,
        // while the pop-up stays fully visible.
        container.addView(maskView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        popupContainer.visibility = View.GONE
        // Clicks on the pop-up's empty area must not fall through to the mask and close it.
        popupContainer.isClickable = true
        popupContainer.setBackgroundColor(Color.WHITE)
        popupViews.forEach {
            it.visibility = View.GONE
            this.popupViews.add(it)
            // Layout params the view already has are kept (converted), e.g. half the screen height.
            popupContainer.addView(it)
        }
        // WRAP_CONTENT with top gravity makes the pop-up only as tall as its visible view. The
        // mask below it stays exposed, so a tap there closes the menu.
        container.addView(popupContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(container, 2, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /**
     * 修改当前展开的（收起时为最近一次展开的）标签的文字
     */
    fun setTabText(text: String?) {
        // After closeMenu sets currentTabPosition to -1, lastTabPosition still names the tab that
        // was open, so its label can be set after closing. Before any tab has been opened both are
        // -1 and nothing changes.
        val position = if (currentTabPosition >= 0) currentTabPosition else lastTabPosition
        if (position in tabs.indices) tabs[position].text = text ?: ""
    }

    /**
     * 收起弹出视图
     */
    fun closeMenu() {
        if (currentTabPosition < 0) return
        tabs[currentTabPosition].isSelected = false
        popupViews[currentTabPosition].visibility = View.GONE
        popupContainer.visibility = View.GONE
        maskView.visibility = View.GONE
        currentTabPosition = -1
    }

    private fun switchMenu(position: Int) {
        if (position == currentTabPosition) {
            closeMenu()
            return
        }
        // When switching straight from one tab to another, the old tab and pop-up are reset first,
        // and the mask and container stay visible.
        if (currentTabPosition >= 0) {
            tabs[currentTabPosition].isSelected = false
            popupViews[currentTabPosition].visibility = View.GONE
        }
        currentTabPosition = position
        lastTabPosition = position
        tabs[position].isSelected = true
        popupViews[position].visibility = View.VISIBLE
        popupContainer.visibility = View.VISIBLE
        maskView.visibility = View.VISIBLE
    }

    private fun createTab(text: String): TextView {
        val primary = ContextCompat.getColor(context, R.color.primary)
        val tab = TextView(context)
        tab.text = text
        tab.gravity = Gravity.CENTER
        tab.maxLines = 1
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tab.setTextColor(
            ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(primary, COLOR_TEXT))
        )
        // The selected state gets an upward triangle in the primary color. Every other state gets
        // a downward one in COLOR_ARROW, following the tab's isSelected.
        val arrow = StateListDrawable()
        arrow.addState(intArrayOf(android.R.attr.state_selected), triangle(primary, up = true))
        arrow.addState(intArrayOf(), triangle(COLOR_ARROW, up = false))
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set here to 8
        // by 5 dp.
        arrow.setBounds(0, 0, dp(8), dp(5))
        tab.setCompoundDrawables(null, null, arrow, null)
        tab.compoundDrawablePadding = dp(4)
        tab.setPadding(dp(8), 0, dp(8), 0)
        return tab
    }

    /**
     * 三角箭头：展开时朝上，收起时朝下
     */
    private fun triangle(color: Int, up: Boolean): ShapeDrawable {
        val path = Path()
        if (up) {
            path.moveTo(0f, 5f)
            path.lineTo(8f, 5f)
            path.lineTo(4f, 0f)
        } else {
            path.moveTo(0f, 0f)
            path.lineTo(8f, 0f)
            path.lineTo(4f, 5f)
        }
        path.close()
        // The path is drawn in an 8 by 5 unit space, which PathShape scales to the drawable's
        // bounds.
        val drawable = ShapeDrawable(PathShape(path, 8f, 5f))
        drawable.paint.color = color
        drawable.intrinsicWidth = dp(8)
        drawable.intrinsicHeight = dp(5)
        return drawable
    }

    /**
     * Converts dp to pixels and truncates, so 5 dp at density 2.75 gives 13.75 and then 13.
     */
    private fun dp(value: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    companion object {
        private const val COLOR_TEXT = 0xFF333333.toInt()
        private const val COLOR_ARROW = 0xFF999999.toInt()
        private const val COLOR_DIVIDER = 0xFFEEEEEE.toInt()
        private const val COLOR_MASK = 0x88000000.toInt()
    }
}
