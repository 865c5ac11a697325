/*
 * Image view that draws an L-shaped stroke, a bottom line and a left line, before the image
 * itself, so the image paints over the lines.
 */
package net.sytazo.yuyueling.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class GuideBottom extends ImageView {

    //画笔  画边框
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//画边框

    public GuideBottom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2dc8c6"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        // Alpha 180 of 255 makes the 6px stroke partly transparent.
        paint.setAlpha(180);
    }

    /**
     * 方法  刷新视图
     */
    public void notifyView(){
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Fixed pixel coordinates ignore the view's size: bottom line x 5 to 70 at y 25, left line
        // at x 5 from y 0 to 25.
        canvas.drawLine(5, 25, 70, 25, paint);// 下
        canvas.drawLine(5, 0, 5, 25, paint);// 左

        super.onDraw(canvas);
    }

}
