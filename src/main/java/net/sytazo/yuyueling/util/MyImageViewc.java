/*
 * ImageView that draws two stroked lines forming a corner near its top-left in fixed pixel
 * coordinates, then draws the image.
 */
package net.sytazo.yuyueling.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageViewc extends ImageView {
    private Paint paint ;

    public MyImageViewc(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint= new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#2dc8c6"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        // Set after the colour, this alpha of 180 out of 255 replaces the colour's own alpha.
        paint.setAlpha(180);

    }

    public void notifyView(){
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
      float width = getWidth();
      float height =getHeight();
      canvas.drawLine(20,25,80,25,paint);
      canvas.drawLine(80,25,80,50,paint);
        // Drawing the image after the lines puts it on top, so an opaque image covers them.
        super.onDraw(canvas);
    }
}
