/*
 * Makes an activity's status bar transparent and lets its content draw beneath it.
 */
package net.sytazo.common.helper

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object SystemBarHelper {

    /**
     * 沉浸式状态栏：状态栏透明，页面内容从屏幕顶端开始绘制（顶部留白见 SinkingActivity.setStatusBarHeight）
     */
    @Suppress("DEPRECATION")
    fun immersiveStatusBar(activity: Activity) {
        val window = activity.window
        // The translucent flag makes the system draw its own status bar tint, and statusBarColor
        // applies only when system bar backgrounds are enabled. Both flags are therefore set
        // before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // Flags already set, such as the light status bar icons, are kept.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
