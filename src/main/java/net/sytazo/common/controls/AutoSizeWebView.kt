/*
 * A web view that reports the size of its rendered content and re-applies AutoSize density
 * scaling.
 */
package net.sytazo.common.controls

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView
import me.jessyan.autosize.AutoSize

/**
 * desc:自适应宽高的webview
 */

class AutoSizeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null,
                                                defStyleAttr:Int =0)
    :WebView(context,attrs,defStyleAttr) {
    override fun setOverScrollMode(mode: Int) {
        super.setOverScrollMode(mode)
        // Re-applies global density scaling on every call; the context must be an Activity or the
        // cast throws.
        AutoSize.autoConvertDensityOfGlobal(context as Activity)
    }

    fun getMeasureContentWidth():Int{
        // The horizontal scroll range is used here as the full content width, and the vertical
        // range below as the full content height.
        return  computeHorizontalScrollRange()
    }

    fun getMeasureContentHeight():Int{
        return computeVerticalScrollRange()
    }

}
