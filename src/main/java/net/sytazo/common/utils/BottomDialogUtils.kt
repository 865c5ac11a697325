/*
 * Shows a dialog built from a layout resource, pinned to the bottom of the screen at 95% of the
 * display width, and returns the inflated view so the caller can find and wire its children.
 */
package net.sytazo.common.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import net.sytazo.common.R

class BottomDialogUtils {
    fun initCallDialog(context: Context, layoutId: Int): View {
        //底部弹出的对话框
        val dialog = Dialog(context, R.style.BottomDialogStyle)
        //获取视图
        val view: View = LayoutInflater.from(context).inflate(layoutId, null)
        dialog.setContentView(view)
        //获取dialog的属性
        val window = dialog.window
        //设置显示位置
        window!!.setGravity(Gravity.BOTTOM)
        //设置dialog的宽度
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay // 获取屏幕宽、高用
        val p = window.attributes // 获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a dialog 1026 pixels wide.
        p.width = (d.width * 0.95).toInt() // 宽度设置为屏幕的0.95
        p.y = 20 // 设置距离底部的距离
        window.attributes = p
        //显示dialog
        dialog.show()
        return view
    }
}
