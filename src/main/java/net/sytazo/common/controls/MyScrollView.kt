/*
 * A ScrollView that reports every scroll position change to one optional listener, passing the new
 * x and y and then the old x and y.
 */
package net.sytazo.common.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import net.sytazo.common.core.IAction4

class MyScrollView : ScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var onScrollChangedListener: IAction4<Int, Int, Int, Int>? = null
    /**
     * Setting a new listener replaces the previous one; only one is kept.
     */
    fun setOnScrollListener(onScrollChangedListener: IAction4<Int, Int, Int, Int>) {
        this.onScrollChangedListener = onScrollChangedListener
    }

    /**
     * super runs first so the base view updates its scroll state before the listener is told.
     */
    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        if(null!=onScrollChangedListener)
        { onScrollChangedListener!!.invoke(x,y,oldx,oldy); }

    }
}
