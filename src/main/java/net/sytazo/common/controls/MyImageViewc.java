/*
 * Image view that draws a fixed-color, partly see-through corner: a 6px line along y=25 from x=20
 * to x=80, then a line down at x=80 to y=50.
 */
package net.sytazo.common.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageViewc extends ImageView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyImageViewc(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2dc8c6"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setAlpha(180);


    }

    public void notifyView(){

        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        int meWidth = getWidth();
        int meHeight = getHeight();

        // Both lines meet at (80,25) and use raw pixel coordinates, so the mark does not scale
        // with the view's size.
        canvas.drawLine(20,25,80,25,paint);

        canvas.drawLine(80,25,80,50,paint);

        // super.onDraw comes last, so the image covers the lines where they overlap.
        super.onDraw(canvas);
    }

}
