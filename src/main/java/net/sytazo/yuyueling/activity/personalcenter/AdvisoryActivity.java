/*
 * Shows the user's consultation orders as five swipeable pages, each its own list fragment, with a
 * tab strip that follows the pager. onCreate finds the views, then wires the pager, tabs, action
 * bar and a broadcast receiver. Last, it stores itself in the static State.advisoryActivity slot
 * so other screens can reach it. A broadcast with action AddCommentss jumps back to the first tab.
 * The receiver stays registered until onDestroy, which also clears the static slot.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.advisory.AllAdvisoryFragment;
import net.sytazo.yuyueling.activity.personalcenter.advisory.FinishAdvisoryFragment;
import net.sytazo.yuyueling.activity.personalcenter.advisory.UnFinishAdvisoryFragment;
import net.sytazo.yuyueling.activity.personalcenter.advisory.UnpaidAdvisoryFragment;
import net.sytazo.yuyueling.activity.personalcenter.advisory.WaitAdvisoryFragment;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.ActionBar;

@Authentication
public class AdvisoryActivity extends NormalActivity {
    public AdvisoryActivity() {
        super(R.layout.activity_advisory);
    }

    public TabLayout tl_advisory_tablayout;
    ViewPager2 vp_advisory;
    ActionBar tv_advisory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initview must run before initevent, because initevent attaches the adapter and registers
        // the receiver on the views that initview finds.
        initview();
        initdata();
        initevent();
        State.advisoryActivity = this;
    }

    /**
     * Any broadcast that matches the filter in initevent selects tab 0 (全部, all orders), and the
     * mediator then moves the pager there as well.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tl_advisory_tablayout.getTabAt(0).select();
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        // The slot is cleared only if it still points here, so a newer instance that has already
        // stored itself is not wiped out when an older one is destroyed.
        if (State.advisoryActivity == this) {
            State.advisoryActivity = null;
        }
        super.onDestroy();
    }

    private void initevent() {

        IntentFilter filter = new IntentFilter("AddCommentss");
        registerReceiver(broadcastReceiver, filter);


        // Positions map as 0 all, 1 unpaid, 2 waiting, 3 unfinished, and any other position
        // finished. A new fragment instance is created each time the adapter asks for one.
        vp_advisory.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return new AllAdvisoryFragment();
                } else if (position == 1) {
                    return new UnpaidAdvisoryFragment();
                } else if (position == 2) {
                    return new WaitAdvisoryFragment();
                } else if (position == 3) {
                    return new UnFinishAdvisoryFragment();
                } else {
                    return new FinishAdvisoryFragment();
                }

            }

            @Override
            public int getItemCount() {
                // This count must match the branches above and the labels below, because the
                // mediator makes one tab per item.
                return 5;
            }
        });
        // Labels follow the same order as createFragment: 全部 all, 待支付 awaiting payment, 待咨询
        // awaiting consultation, 待确认 awaiting confirmation, 已完成 completed.
        new TabLayoutMediator(tl_advisory_tablayout, vp_advisory, (tab, i) -> {
            if (i == 0) {
                tab.setText("全部");
            } else if (i == 1) {
                tab.setText("待支付");
            } else if (i == 2) {
                tab.setText("待咨询");
            } else if (i == 3) {
                tab.setText("待确认");
            } else {
                tab.setText("已完成");
            }
        }).attach();


        tv_advisory.setOnViewClick(new ActionBar.OnViewClick() {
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

    private void initdata() {

    }

    private void initview() {
        tl_advisory_tablayout = findViewById(R.id.tl_advisory_tablayout);
        vp_advisory = findViewById(R.id.vp_advisory);
        tv_advisory = findViewById(R.id.tv_advisory);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

}
