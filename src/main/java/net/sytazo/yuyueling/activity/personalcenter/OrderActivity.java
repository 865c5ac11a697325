/*
 * Shows the user's orders in five tabbed pages: all, unpaid, awaiting shipment, awaiting receipt
 * and finished, under a title bar whose left button closes the screen. onCreate runs initview to
 * find the views, then initevent to install the pager adapter, keep every page alive, label the
 * tabs and wire the title bar. The overridden initView, initData and initEvent hooks are empty.
 * Any result delivered back to this activity produces a fixed long toast.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.order.AllOrderFragment;
import net.sytazo.yuyueling.activity.personalcenter.order.FinshWorkFragment;
import net.sytazo.yuyueling.activity.personalcenter.order.PeddingFragment;
import net.sytazo.yuyueling.activity.personalcenter.order.ReceiveFragment;
import net.sytazo.yuyueling.activity.personalcenter.order.UnpaidFragment;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.ActionBar;

@Authentication
public class OrderActivity extends NormalActivity {
    public OrderActivity() {
        super(R.layout.activity_older_order);
    }

    TabLayout tl_order_title;
    ViewPager2 vp_order;

    ActionBar tv_order_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initview();
        initdata();
        initevent();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The toast fires for every request and result code and ignores the returned data.
        super.onActivityResult(requestCode, resultCode, data);
        ToastUtils.showLong("sdsdsd");
    }

    private void initevent() {
        vp_order.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions 0 to 3 are matched explicitly; the fallback covers position 4, the
                // last of the five items.
                if (position == 0) {
                    return new AllOrderFragment();
                } else if (position == 1) {
                    return new UnpaidFragment();
                } else if (position == 2) {
                    return new PeddingFragment();
                } else if (position == 3) {
                    return new ReceiveFragment();
                }
                return new FinshWorkFragment();
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // The mediator is built first but attached only after the offscreen limit is set and the
        // adapter is in place, since attach requires an adapter.
        TabLayoutMediator mediator = new TabLayoutMediator(tl_order_title, vp_order, (tab, position) -> {
            if (position == 0) {
                tab.setText("全部");
            } else if (position == 1) {
                tab.setText("待支付");
            } else if (position == 2) {
                tab.setText("待发货");
            } else if (position == 3) {
                tab.setText("待收货");
            } else {
                tab.setText("已完成");
            }
        });
        // With five pages, a limit of 5 covers every other page from any position. For example,
        // from page 0 the farthest page, 4, is only 4 away, so no order fragment is destroyed and
        // reloaded while switching tabs.
        vp_order.setOffscreenPageLimit(5);
        mediator.attach();

        tv_order_title.setOnViewClick(new ActionBar.OnViewClick() {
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

    private void initview() {
        tl_order_title = findViewById(R.id.tl_order_title);
        vp_order = findViewById(R.id.vp_order);
        tv_order_title=findViewById(R.id.tv_order_title);
    }

    private void initdata() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {


    }
}
