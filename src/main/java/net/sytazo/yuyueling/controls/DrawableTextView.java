/*
 * A text view that takes its compound drawables and their size from custom attributes and can draw
 * a count badge. The constructor sizes every drawable to one shared width and height before
 * attaching them. setNum stores a count and invalidates, so onDraw paints a red circle with a
 * white number near the top-right corner whenever the count is above zero.
 */
package net.sytazo.yuyueling.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import net.sytazo.yuyueling.R;

public class DrawableTextView extends AppCompatTextView {
    private float radius;
    private float textSize;
    private int paddingRight;
    private int paddingTop;
    private int drawableWidth = 0;
    private int drawableHeight = 0;
    public int is_visible = 0;
    /**
     * Badge count; zero or below draws no badge.
     */
    private int num = 0;
    private Drawable drawableTops = null;

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 获取自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        // getIndexCount covers only attributes actually set, so the loop skips unset ones; each
        // index is matched to a fixed position in the styleable, and any other index is ignored.
        int n = typedArray.getIndexCount();
        Drawable drawableLeft = null, drawableRight = null, drawableTop = null, drawableBottom = null;
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);

            switch (attr) {
                case 2:
                    drawableLeft = typedArray.getDrawable(attr);
                    break;
                case 3:
                    drawableRight = typedArray.getDrawable(attr);
                    break;
                case 4:
                    drawableTop = typedArray.getDrawable(attr);
                    break;
                case 0:
                    drawableBottom = typedArray.getDrawable(attr);
                    break;
                case 5:
                    drawableTops = typedArray.getDrawable(attr);
                    break;
                case 6:
                    drawableWidth = typedArray.getDimensionPixelSize(attr,0);
                    break;
                case 1:
                    drawableHeight = typedArray.getDimensionPixelSize(attr,0);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        // One width/height pair serves all four drawables: if not set, the first present
        // drawable's intrinsic size fills it, and later drawables reuse that size.
        if (drawableLeft != null) {
            // Example: with no size attributes, a 24x24 left drawable fixes the size at 24x24, and
            // a 48x48 right drawable is then also bounded to 24x24.
            Rect bounds = new Rect(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            drawableWidth = drawableWidth != 0 ? drawableWidth:bounds.width();
            drawableHeight = drawableHeight != 0 ? drawableHeight : bounds.height();
            drawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableRight != null) {
            Rect bounds = new Rect(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
            drawableWidth = drawableWidth != 0 ? drawableWidth:bounds.width();
            drawableHeight = drawableHeight != 0 ? drawableHeight : bounds.height();
            drawableRight.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableTop != null) {
            Rect bounds = new Rect(0, 0, drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight());
            drawableWidth = drawableWidth != 0 ? drawableWidth:bounds.width();
            drawableHeight = drawableHeight != 0 ? drawableHeight : bounds.height();
            drawableTop.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableBottom != null) {
            Rect bounds = new Rect(0, 0, drawableBottom.getIntrinsicWidth(), drawableBottom.getIntrinsicHeight());
            drawableWidth = drawableWidth != 0 ? drawableWidth:bounds.width();
            drawableHeight = drawableHeight != 0 ? drawableHeight : bounds.height();
            drawableBottom.setBounds(0, 0, drawableWidth, drawableHeight);
        }

        // setCompoundDrawables draws each drawable within the bounds set above, not at its
        // intrinsic size; a null slot shows nothing.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

    public void setNum(int num) {
        this.num = num;
        // invalidate makes onDraw run again with the new count.
        invalidate();
    }

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The text is drawn first, so the badge paints over it.
        super.onDraw(canvas);
        // 对textview进行重绘
        if (num > 0) {
            // Integer division: a view 205 px wide gives a radius of 20.
            this.radius = getWidth() / 10;

            // Single digits get a text size of radius plus 5, e.g. 25 for radius 20; longer
            // numbers use the radius itself.
            if (num < 10) {
                textSize = radius + 5;
            } else {
                textSize = radius;
            }

            // Padding is halved with integer division; with width 200, paddingRight 10 and
            // paddingTop 8, the circle's centre lands at (175, 24).
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();

            //对画笔进行配置
            Paint bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(getResources().getColor(R.color.red));
            bgPaint.setStyle(Paint.Style.FILL);

            //画红色圆点
            canvas.drawCircle(getWidth() - radius - (paddingRight / 2), (paddingTop / 2) + radius, radius, bgPaint);
            //对数字进行重绘
            bgPaint.setColor(Color.WHITE);
            bgPaint.setTextSize(textSize);

            String number = num + "";
            // Counts of 99 or more all show as 99.
            if (num >= 99) {
                number = "99";
            }
            // The x offset moves the text left by a quarter of its size for one digit and by half
            // for two; for num 5 in the example above, the text starts at x 168.75 with its
            // baseline at y 32.3.
            canvas.drawText(number, (num < 10 ? (getWidth() - this.radius - (textSize / 4)) : (getWidth() - this.radius - (textSize / 2))) - (paddingRight / 2), this.radius + (textSize / 3) + (paddingTop / 2), bgPaint);
        }
    }
}
