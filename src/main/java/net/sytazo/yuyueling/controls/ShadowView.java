package net.sytazo.yuyueling.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card view handed out by interface_v.CardAdapter (one per position, with an elevation based on
 * CardAdapter's base elevation). Nothing adds members to it beyond those of a FrameLayout.
 */
public class ShadowView extends FrameLayout {
    public ShadowView(Context context) {
        super(context);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
