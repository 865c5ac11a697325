/*
 * Splits the member's course orders into four swipeable list fragments, with a tab strip that
 * follows the pager. initView finds the tab layout, the pager and the action bar. initEvent
 * attaches the fragment adapter, links the tabs through TabLayoutMediator and wires the back
 * button. initView must have run first, because initEvent uses the fields it sets.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.course.AllCourseFragment;
import net.sytazo.yuyueling.activity.personalcenter.course.CourseCancelOrderFragment;
import net.sytazo.yuyueling.activity.personalcenter.course.FinshCourseFragment;
import net.sytazo.yuyueling.activity.personalcenter.course.UnpaidCourseFragment;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.ActionBar;

/**
 * Four course order-status tabs. Unlike AdvisoryActivity, setup happens in the overridden initView
 * and initEvent; the layout is set by the base class.
 */
@Authentication
public class CourseActivity extends NormalActivity {
    public CourseActivity() {
        super(R.layout.activity_course);
    }

    TabLayout tl_course_title;
    ViewPager2 vp_course;
    ActionBar tv_course_title;

    @Override
    public void initView() {
        tl_course_title = findViewById(R.id.tl_course_title);
        vp_course = findViewById(R.id.vp_course);
        tv_course_title = findViewById(R.id.tv_course_title);
    }

    @Override
    public void initEvent() {
        // Position 0 is all orders, 1 unpaid, 2 finished, and any other position the
        // cancelled-order list. A fresh fragment is created whenever the adapter asks for one.
        vp_course.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new AllCourseFragment();
                } else if (position == 1) {
                    return new UnpaidCourseFragment();
                } else if (position == 2) {
                    return new FinshCourseFragment();
                } else {
                    return new CourseCancelOrderFragment();
                }

            }

            @Override
            public int getItemCount() {
                // This count must match the branches above and the labels below, because the
                // mediator makes one tab per item.
                return 4;
            }
        });
        // Labels follow the adapter order: 全部 all, 待支付 awaiting payment, 已完成 completed, 已取消
        // cancelled.
        new TabLayoutMediator(tl_course_title, vp_course, (tab, i) -> {
            if (i == 0) {
                tab.setText("全部");
            } else if (i == 1) {
                tab.setText("待支付");
            } else if (i == 2) {
                tab.setText("已完成");
            } else {
                tab.setText("已取消");
            }
        }).attach();


        // The back arrow closes the screen, and the right button only writes a debug log.
        tv_course_title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                log_d("f");
            }
        });
    }

    @Override
    public void initData() {

    }
}
