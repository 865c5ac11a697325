/*
 * Loads font/iconfont1.ttf from assets and applies it to the text view; the view argument only
 * supplies a context, and the font is reloaded on each call.
 */
package net.sytazo.yuyueling.util;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class Icon_Fragment {
    public static void ChangeIcon(View view, TextView txt_icon){
        Typeface fontAwesomeFont=Typeface.createFromAsset(view.getContext().getAssets(), "font/iconfont1.ttf");
        txt_icon.setTypeface(fontAwesomeFont);
    }
}
