/*
 * Keeps a TabLayout and a NestedScrollView in step. Tapping a tab smooth-scrolls to that tab's
 * anchor layout, and dragging the scroll view selects the tab whose anchor has reached the top.
 * The constructor registers one instance as the tab, scroll and touch listener. Two shared ints
 * keep the directions apart: onTouch records the last action and marks drags, onScrollChange
 * selects tabs only after a drag, and onTabSelected scrolls only when no drag is marked, then
 * clears the mark.
 */
package net.sytazo.yuyueling.activity.mine.util;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

public class ScrollViewTheAnchor implements TabLayout.OnTabSelectedListener, View.OnScrollChangeListener, View.OnTouchListener {
    private final TabLayout mInside_tab;
    private TabLayout mOutside_tab;
    private final NestedScrollView mScrollView;
    private final ArrayList<LinearLayout> mAimingPointList;
    /**
     * Cover height in pixels, subtracted from anchor tops so the target content lands below the
     * covering header.
     */
    private float mCoverHeight;
    private Context mContext;
    /*touchMoveFlag ==1 点击TabLayout的时候移动ScrollView，touchMoveFlag==2滑动ScrollView时候设置TabLayout*/
    private int touchMoveFlag = 1;
    /*state ==2 滑动ScrollView 设置TabLayout的选中状态 ；state =1 点击TabLayout的时候移动ScrollView*/
    private int state = 1;
    /**
     * The constructor argument truncated but not converted to pixels, used as an extra lead in
     * onScrollChange.
     */
    private int coverHeightInt;

    /**
     * @param mInside_tab       ScrollView内置的TabLayout
     * @param mScrollView       包含TabLayout的ScrollView
     * @param mAimingPointList  对应每个TabItem的锚点的数组
     * @param coverHeight       顶部覆盖的高度
     */
    public ScrollViewTheAnchor(TabLayout mInside_tab, NestedScrollView mScrollView, ArrayList<LinearLayout> mAimingPointList,Context context, float coverHeight) {
        this.mInside_tab = mInside_tab;
        this.mScrollView = mScrollView;
        this.mAimingPointList = mAimingPointList;
        this.mContext =context;
        this.mCoverHeight = SizeUtils.dp2px(coverHeight);
        this.coverHeightInt = (int)coverHeight;
        // Each setter replaces any listener already set on that view.
        mInside_tab.setOnTabSelectedListener(this);
        mScrollView.setOnScrollChangeListener(this);
        mScrollView.setOnTouchListener(this);
    }

    /**
     * @param tab 当前选中的tabItem
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.i("jdoe", "onTabSelected" + tab.getPosition());
        int position = tab.getPosition();
        // The tab is already current, so selecting it again reaches onTabReselected and does not
        // re-enter this method.
        Objects.requireNonNull(mInside_tab.getTabAt(position)).select();

        if (state ==1 && touchMoveFlag == 1) {
            // E.g. an anchor top of 800 px with a 150 px cover scrolls to y 650.
            mScrollView.smoothScrollTo(0,mAimingPointList.get(position).getTop() - (int) mCoverHeight );
        }
        touchMoveFlag = 1;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.i("Rsmith", "onTabUnselected" + tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.i("Rsmith", "onTabReselected" + tab.getPosition());

    }

    /**
     * @param v           被touch的view
     * @param motionEvent 事件
     * @return false是留给子view消费，true自己消费 ， 这里的子view就是ScrollView 不影响ScrollView的其他事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Raw action code, where 1 is ACTION_UP and 2 is ACTION_MOVE, so tab taps scroll only
        // while no finger is down.
        state = motionEvent.getAction();
        if (state == 2) {
            touchMoveFlag = 2;
        }
        return false;
    }

    /**
     * 滚动到这个view时对应的tabItem设置为选中
     *
     * @param v          滚动的view
     * @param scrollX    最新的水平滚动指数，以像素为单位。
     * @param scrollY    最新的垂直滚动指数，以像素为单位。
     * @param oldScrollX 以前的水平滚动指数，以像素为单位。
     * @param oldScrollY 以前的垂直滚动指数，以像素为单位。
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int scrollT = mScrollView.getScrollY();
        for (int i = 0; i < mAimingPointList.size(); i++) {
            // Scans the anchors from last to first, so the lowest anchor already passed wins.
            int i1 = mAimingPointList.size() - i - 1;
            int top = mAimingPointList.get(i1).getTop();
            // E.g. a 50 dp cover at 3x density gives a 150 px lead plus 50; with scrollY 1000 and
            // tops 0, 800, 1300, 1150 < 1250 skips the last anchor and 1150 >= 750 selects tab 1.
            if (scrollT + mCoverHeight >= (top - coverHeightInt) && touchMoveFlag == 2) {
                Objects.requireNonNull(mInside_tab.getTabAt(i1)).select();
                return;
            }
        }
        // Reached when no anchor qualifies or no drag is marked; clearing the mark stops tab
        // updates until the next move event.
        touchMoveFlag = 1;
    }

}
