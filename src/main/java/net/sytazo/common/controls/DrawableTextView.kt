/*
 * A text view that draws its compound icons at a forced size. The constructor reads the four side
 * drawables from the styled attributes, with start mapped to left and end to right, plus an
 * optional width and height. Each drawable then goes through handleDrawable to get its bounds
 * before setCompoundDrawables is applied. The setDrawable methods replace one side and reapply all
 * four.
 */
package net.sytazo.common.controls

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils
import net.sytazo.common.R

/**
 * desc:强制设置TextView图标大小
 */

class DrawableTextView(context:Context,attrs: AttributeSet? =null,
                       defStyleAttr:Int =0,defStyleRes:Int =0)
    :AppCompatTextView(context,attrs,defStyleAttr) {

    /**
     * Passes a default style attribute of 0.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    private var drawableRight:Drawable?=null
    private var drawableLeft:Drawable?=null
    private var drawableTop:Drawable?=null
    private var drawableBottom:Drawable?=null
    /**
     * Zero means no size has been chosen yet; handleDrawable fills these fields in from the first
     * drawable it processes.
     */
    private var drawableWidth:Int =0
    private var drawableHeight:Int =0

    init {
        val array=context.obtainStyledAttributes(attrs,R.styleable.DrawableTextView,
            defStyleAttr,defStyleRes)
        val count=array.indexCount
        for(i in 0 until count){
            val index=array.getIndex(i)
            if(index==R.styleable.DrawableTextView_android_drawableRight||
                index==R.styleable.DrawableTextView_android_drawableEnd){
                drawableRight=array.getDrawable(index)
            }else if(index==R.styleable.DrawableTextView_android_drawableLeft||
                index==R.styleable.DrawableTextView_android_drawableStart){
                drawableLeft=array.getDrawable(index)
            }else if(index==R.styleable.DrawableTextView_android_drawableTop){
                drawableTop=array.getDrawable(index)
            }else if(index==R.styleable.DrawableTextView_android_drawableBottom){
                drawableBottom=array.getDrawable(index)
            }else if(index==R.styleable.DrawableTextView_drawableWidth){
                // The 20dp default applies only if the attribute is present but resolves to no
                // dimension.
                drawableWidth=array.getDimensionPixelSize(index,SizeUtils.dp2px(20f))
            }else if(index==R.styleable.DrawableTextView_drawableHeight){
                drawableHeight=array.getDimensionPixelSize(index,SizeUtils.dp2px(20f))
            }
        }
        array.recycle()

        // Order matters: without size attributes, the first non-null drawable, checked left, top,
        // right, bottom, sets the size used for all the others.
        drawableLeft=handleDrawable(drawableLeft)

        drawableTop=handleDrawable(drawableTop)

        drawableRight=handleDrawable(drawableRight)

        drawableBottom=handleDrawable(drawableBottom)

        // Uses the bounds assigned by handleDrawable, not the intrinsic bounds.
        this.setCompoundDrawables(drawableLeft,drawableTop,drawableRight,drawableBottom)
    }

    fun setDrawableTop(drawable: Drawable){
        val tempDrawableTop=drawable

        // Reuses the size fixed during construction, so a new icon is scaled to match the existing
        // ones.
        drawableTop=handleDrawable(tempDrawableTop)

        this.setCompoundDrawables(drawableLeft,drawableTop,drawableRight,drawableBottom)
    }

    fun setDrawableLeft(drawable: Drawable){
        val tempDrawableLeft=drawable

        drawableLeft=handleDrawable(tempDrawableLeft)

        this.setCompoundDrawables(drawableLeft,drawableTop,drawableRight,drawableBottom)
    }

    fun setDrawableRight(drawable: Drawable){
        val tempDrawableRight=drawable
        drawableRight=handleDrawable(tempDrawableRight)


        this.setCompoundDrawables(drawableLeft,drawableTop,drawableRight,drawableBottom)
    }

    fun setDrawableBottom(drawable: Drawable){
        val tempDrawableBottom=drawable
        drawableBottom=handleDrawable(tempDrawableBottom)

        this.setCompoundDrawables(drawableLeft,drawableTop,drawableRight,drawableBottom)
    }

    // 未指定宽高时取图标自身尺寸，并统一设置边界
    private fun handleDrawable(drawable:Drawable? ):Drawable?{

        return drawable?.apply {
           val temp=this.bounds

            // This writes to the shared fields, not to a local value. For example, with no size
            // attributes and a left icon of 48x48 intrinsic size, both fields become 48, and a
            // 24x24 top icon is then bounded at 48x48.
            drawableWidth=if(drawableWidth==0) (if(temp.width()>0) temp.width() else this.intrinsicWidth) else drawableWidth
            drawableHeight=if(drawableHeight==0) (if(temp.height()>0) temp.height() else this.intrinsicHeight) else drawableHeight

            // Modifies the passed drawable's own bounds in place.
            this.setBounds(0,0, drawableWidth, drawableHeight) }
    }
}
