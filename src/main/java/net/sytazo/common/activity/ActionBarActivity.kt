/*
 * Base activity that sends titles and right-side text and icon actions to the bar returned by
 * getPageActionBar. onCreate runs the parent setup first, then applies titleResId if it is
 * positive.
 */
package net.sytazo.common.activity

import android.os.Bundle
import android.view.View

import net.sytazo.common.controls.ActionBar
import net.sytazo.common.core.IAction1

/*
 * 使用自行编写的自定义actionbar的App
 */
abstract class ActionBarActivity(
    open val layoutResId: Int,
    open val titleResId: Int = 0
) : NormalActivity(layoutResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        // The default titleResId of 0, or any non-positive value, leaves the title unset.
        if (titleResId > 0) {
            this.setTitle(titleResId)
        }
    }

    /**
     * Resolves the resource to a string and hands it to the String overload.
     */
    public override fun setTitle(titleResId: Int) = setTitle(getString(titleResId))

    /**
     * 设置标题
     * @param title String
     */
    protected fun setTitle(title: String) {
        // getPageActionBar must not return null here, or the !! throws.
        getPageActionBar()!!.setTitle(title)
    }

    /**
     * 设置右文字
     * @param text String
     * @param action IAction1<View>?
     * @param hideIcon Boolean
     */
    protected fun setActionBarRightText(text: String, action: IAction1<View>? = null, hideIcon: Boolean = true) {
        getPageActionBar()!!.setRightText(text, action)
        // By default hideIcon is true, so only the text shows on the right.
        getPageActionBar()!!.setRightIconVisibility(if (hideIcon) View.GONE else View.VISIBLE)
    }

    /**
     * 设置右图标
     * @param action IAction1<View> 触发事件
     */
    protected fun setActionBarRightIconClick(action: IAction1<View>) {
        getPageActionBar()!!.rightIconClick = action
    }
}
