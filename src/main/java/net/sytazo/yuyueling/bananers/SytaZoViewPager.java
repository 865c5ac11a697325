/*
 * Extends ViewPager so that a tap on the current page reaches a click listener while swipes still
 * page as usual. dispatchTouchEvent records where a touch went down. When the finger lifts, it
 * compares the lift point with the down point against the system touch slop, and then passes every
 * event on to ViewPager.
 */
package net.sytazo.yuyueling.bananers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import net.sytazo.yuyueling.view.SobLooperPager;

/**
 * A ViewPager that reports a tap on its current page (a touch that neither moved past the touch
 * slop nor became a swipe) to its item click listener.
 */
public class SytaZoViewPager extends ViewPager {
    private SobLooperPager.onItemClickListerner pagerItemClickListener;
    /**
     * Position of the last ACTION_DOWN in this view's coordinates, kept until the matching
     * ACTION_UP.
     */
    private float downX, downY;
    private final int touchSlop;

    public SytaZoViewPager(Context context) {
        this(context, null);
    }

    public SytaZoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPagerItemClickListener(SobLooperPager.onItemClickListerner listener) {
        this.pagerItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must move less than the slop. With an 8 px slop, a 5 px drift still
                // counts as a tap, but a 10 px horizontal drag does not. A missing or empty
                // adapter reports nothing.
                if (pagerItemClickListener != null && getAdapter() != null && getAdapter().getCount() > 0
                        && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    pagerItemClickListener.onItemClick(getCurrentItem());
                }
                break;
            default:
                break;
        }
        // Always delegated, so reporting a tap neither consumes the event nor stops paging.
        return super.dispatchTouchEvent(ev);
    }
}
