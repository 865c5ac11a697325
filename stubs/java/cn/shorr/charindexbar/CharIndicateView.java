/*
 * Stand-in for CharIndexBar (cn.shorr.charindexbar, not served by any registry): the big letter
 * shown in the middle of the screen while the user touches a CharIndexBar.
 */
package cn.shorr.charindexbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class CharIndicateView extends AppCompatTextView {

    public CharIndicateView(Context context) {
        this(context, null);
    }

    public CharIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    /** Shows this character. */
    public void setChar(String c) {
        setText(c);
    }
}
