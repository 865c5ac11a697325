/*
 * A self-inflating carousel built on a ViewPager whose adapter reports a fixed 200 pages. Each
 * page position maps to a data index by modulo getDataSize(). setData installs the adapter and
 * title listener, jumps to the middle page, and sets the title and indicator dots. The page-change
 * listener repeats that title and dot step on each selection. mInnerAdapter and mTitleSetLinstener
 * are shared by both paths, and dots are drawn only when both are set.
 */
package net.sytazo.yuyueling.bananer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.util.SizeUtils;
import net.sytazo.yuyueling.view.SobLooperPager;

/**
 * The layout must provide looper_pager, looper_point_container, looper_title and
 * looper_point_container1, or initView fails on a null view.
 */
public class PleasureLooperPager extends LinearLayout {
    private ViewPager mViewPager;
    private TextView mTitleTv;
    private InnerAdapterx mInnerAdapter = null;
    private BindTitleListener mTitleSetLinstener = null;
    private LinearLayout mPointContainer;
    private ViewPagerIndicator indicator;

    public PleasureLooperPager(Context context) {
        this(context, null);
    }

    public PleasureLooperPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PleasureLooperPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.looper_pager_lay, this, true);
        init();
    }

    private void init() {
        initView();
        initEvent();
    }

    private void initEvent() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                if (mInnerAdapter != null) {
                    // Maps the raw page to a data index, e.g. page 101 with 3 items gives 2;
                    // getDataSize() must be above zero or the modulo throws.
                    int realPosition = position % mInnerAdapter.getDataSize();
                    if (mTitleSetLinstener != null) {
                        mTitleTv.setText(mTitleSetLinstener.getTitle(realPosition));
                    }
                    // Redrawn on each selection so the red dot follows the current page.
                    setUpIndicatePOint();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    // 对外调用，设置数据
    public void setData(InnerAdapterx adapter, BindTitleListener listener) {
        mTitleSetLinstener = listener;

        mViewPager.setAdapter(adapter);
        // Starts in the middle of getCount(), so the pager can be swiped both ways. With the
        // count of 200 from InnerAdapterx, the pager lands on 100.
        mViewPager.setCurrentItem(adapter != null ? adapter.getCount() / 2 : 0);


        mInnerAdapter = adapter;
        // Sets the title for the starting page right away, since setting the adapter here does not
        // go through the title path in onPageSelected; with 200 pages and 3 items, page 100 gives
        // title index 1.
        if (listener != null && mViewPager != null && adapter != null) {
            int position = mViewPager.getCurrentItem();
            int realPosition = position % mInnerAdapter.getDataSize();
            mTitleTv.setText(listener.getTitle(realPosition));
        }

        // 设置指示点
        setUpIndicatePOint();
    }

    /**
     * Rebuilds the dot row from scratch; it returns early without an adapter or title listener, so
     * a carousel set up with a null listener shows no dots.
     */
    private void setUpIndicatePOint() {
        if (mInnerAdapter == null || mTitleSetLinstener == null) {
            return;
        }
        int realCount = mInnerAdapter.getDataSize();

        // Needed because this runs on every page change; without clearing, each selection would
        // append another full row of dots.
        mPointContainer.removeAllViews();
        if (mInnerAdapter.getDataSize() <= 1) {
           // With one item or none, the indicator is bound with a count of 3 instead of the data
           // size.
           indicator.setViewPager(mViewPager, 3);
        } else {
            indicator.setViewPager(mViewPager, realCount);
        }

        Log.d("TAG", "setUpIndicatePOint: " + realCount);
        // Adds one dot per data item. The one at index position % getDataSize() is drawn red.
        for (int i = 0; i < realCount; i++) {
            View view = new View(getContext());
            int position = mViewPager.getCurrentItem();
            if (position % mInnerAdapter.getDataSize() == i) {
                view.setBackground(getResources().getDrawable(R.drawable.shape_cicle_red));
            } else {
                view.setBackground(getResources().getDrawable(R.drawable.shape_cicle));
            }

            // Each dot is a 5dp square with 5dp on the left and right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dip2px(5), SizeUtils.dip2px(5));
            layoutParams.setMargins(SizeUtils.dip2px(5), 0, SizeUtils.dip2px(5), 0);
            view.setLayoutParams(layoutParams);
            mPointContainer.addView(view);


        }
    }


    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.looper_pager);
        mPointContainer = (LinearLayout) findViewById(R.id.looper_point_container);
        mTitleTv = (TextView) findViewById(R.id.looper_title);
        indicator = findViewById(R.id.looper_point_container1);
        // The title view starts hidden; setData and page changes still write its text.
        mTitleTv.setVisibility(View.GONE);

        // Keeps up to 3 pages built on each side of the current one, so nearby pages are not
        // recreated while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(SizeUtils.dip2px(10));
        mViewPager.setCurrentItem(100);
    }

    /**
     * 为textview绑定title的接口
     */
    public interface BindTitleListener {
        String getTitle(int position);
    }

    /**
     * Subclasses supply getDataSize() and getSubView(); each page view is built per
     * instantiateItem call, added to the container and returned as its own key, which is why
     * isViewFromObject compares by identity.
     */
    public abstract static class InnerAdapterx extends PagerAdapter {

        public interface onItemClickListerner {
            void onItemClick(int position);
        }

        /**
         * Null until setOnItemClickListener is called; while null, page clicks do nothing.
         */
        private SobLooperPager.onItemClickListerner mOnItemClickListener = null;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int pagerPosition = position % getDataSize();
            int realPosition = position % getDataSize();
            int itemPosition = position % getDataSize();
            // getSubView receives the data index, not the page position, so the same index can be
            // built for several pages.
            final View view = getSubView(container, pagerPosition);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The listener receives the wrapped data index, not the raw pager
                        // position.
                        mOnItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            // The PagerAdapter contract requires the view to be added here; destroyItem removes
            // the same object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public void setOnItemClickListener(SobLooperPager.onItemClickListerner listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public int getCount() {
            // The page count is fixed and does not depend on the data size, so the carousel stops
            // at page 0 or 199.
            return 200;
        }

        /**
         * Used as a modulo divisor in several places, so it must return at least 1 whenever the
         * adapter is set.
         */
        protected abstract int getDataSize();

        protected abstract View getSubView(ViewGroup container, int position);
    }
}
