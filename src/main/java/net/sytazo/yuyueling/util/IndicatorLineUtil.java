/*
 * Narrows each TabLayout tab by giving every tab view the same weighted slot with the given left
 * and right margins, so the indicator drawn under a tab becomes shorter. It finds the tab strip
 * through a declared field read by reflection, using the TabLayout's first child when that fails,
 * converts the dp margins to pixels, and then rewrites each tab view's padding and layout params.
 */
package net.sytazo.yuyueling.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class  IndicatorLineUtil{

    /**
     * 无渐变动画
     * 通过反射修改下划线的长度
     *
     * @param tabs      TabLayout
     * @param leftDip   距离Tab左边缘的margin 单位dp
     * @param rightDip  距离Tab右边缘的margin 单位dp
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the runtime class itself, so when the field is not
            // found the exception is printed and tabStrip stays null.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // TabLayout adds its tab strip as its first child, so use that when the field is absent.
        LinearLayout ll_tab = (LinearLayout) tabs.getChildAt(0);
        try {
            if (tabStrip != null) {
                tabStrip.setAccessible(true);
                ll_tab = (LinearLayout) tabStrip.get(tabs);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The system display metrics are used, not the tab's context; for example, leftDip 10 at
        // density 3.0 gives 30 px, and the int cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 gives every tab an equal share of the strip, less its
            // margins; padding is zeroed first so only the margins set the gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
