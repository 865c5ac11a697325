/*
 * Implements all three ViewPager page-change callbacks with empty bodies, so a subclass overrides
 * only the callbacks it needs.
 */
package net.sytazo.common.controls;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListenerTmpl implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
