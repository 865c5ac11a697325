/*
 * Activity base for pages drawn under the status bar. After the base setup it makes the status bar
 * immersive. setStatusBarHeight then pushes a chosen header view down by the status-bar height so
 * its content clears the bar.
 */
package net.sytazo.common.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SizeUtils
import net.sytazo.common.helper.SystemBarHelper

/**
 * 沉浸式头部页面基类
 *
 */
abstract class SinkingActivity(layoutResId: Int) : NormalActivity(layoutResId) {
    /**
     * 初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemBarHelper.immersiveStatusBar(this)
    }

    /**
     * 设置的状态栏高度(必须在onCreate方法后面运行)
     */
    fun setStatusBarHeight(viewId: Int) {
        this.setStatusBarHeight(this.findViewById(viewId))
    }

    /**
     * 设置的状态栏高度(必须在onCreate方法后面运行)
     */
    fun setStatusBarHeight(view: View?) {
        // Stays 0 when the status bar is hidden. On Xiaomi and Oppo ROMs the value is trimmed by 1
        // dp and 1.2 dp, e.g. 72 px at density 3.0 becomes 69 px on Xiaomi.
        var statusBarHeight = 0
        if (BarUtils.isStatusBarVisible(this)) {
            statusBarHeight = BarUtils.getStatusBarHeight()
        }
        if (RomUtils.isXiaomi()) {
            statusBarHeight -= SizeUtils.dp2px(1f)
        }
        if (RomUtils.isOppo()) {
            statusBarHeight -= SizeUtils.dp2px(1.2f)
        }
        val lp = view?.layoutParams
        // Views with margin layout params get the height as a top margin. Others get it as top
        // padding with their other paddings kept, and a null view is left alone.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = statusBarHeight
            view?.requestLayout()
        } else {
            view?.setPadding(
                view.paddingLeft,
                statusBarHeight,
                view.paddingRight,
                view.paddingBottom
            )
        }
    }
}
