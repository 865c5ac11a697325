/*
 * Text view that draws its text a little heavier than normal by adding a 1px outline around every
 * glyph on top of its fill.
 */
package net.sytazo.common.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MediumBoldTextView extends AppCompatTextView {
    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view's own paint is changed right before each draw, so this style is in force
        // whenever the superclass draws, whatever was set on the paint before.
        TextPaint paint = this.getPaint();
        paint.setStrokeWidth(1); //设置字体宽度
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }
}
