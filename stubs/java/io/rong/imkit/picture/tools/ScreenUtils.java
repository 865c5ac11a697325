// Stand-in for the RongCloud IM kit (not served by any registry): screen metrics.
package io.rong.imkit.picture.tools;

import android.content.Context;

public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
