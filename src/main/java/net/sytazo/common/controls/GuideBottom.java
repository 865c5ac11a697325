/*
 * Image view that paints a see-through corner mark in the primary color: a 6px stroke along y=25
 * from x=5 to x=70, and a second stroke at x=5 from the top edge down to y=25.
 */
package net.sytazo.common.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.sytazo.common.R;

public class GuideBottom extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.primary));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setAlpha(180);
    }

    /**
     * Only asks for a redraw; the lines use fixed pixel coordinates, so they look the same each
     * time.
     */
    public void notifyView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int meWidth = getWidth();
        int meHeight = getHeight();
        // Both lines are drawn before super.onDraw, so the image is painted over them.
        canvas.drawLine(15 - 10, 25, 80 - 10, 25, paint);
        canvas.drawLine(15 - 10, 0, 15 - 10, 25, paint);
        super.onDraw(canvas);
    }
}
