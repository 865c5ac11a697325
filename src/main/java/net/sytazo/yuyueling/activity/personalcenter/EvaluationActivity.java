/*
 * Shows the user's evaluations in four swipeable pages with a tab strip above them and a title bar
 * whose left button closes the screen. onCreate finds the views, then builds the pager adapter and
 * tab labels, then wires the title bar, so the view fields must be filled before the event setup
 * runs. The overridden initView, initData and initEvent hooks are left empty, and all setup
 * happens through the lowercase private methods.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.evaluation.AllEvaluationFragment;
import net.sytazo.yuyueling.activity.personalcenter.evaluation.ChanceEvaluationFragment;
import net.sytazo.yuyueling.activity.personalcenter.evaluation.FinshPaidEvaluationFragment;
import net.sytazo.yuyueling.activity.personalcenter.evaluation.UnPaidEvaluationFragment;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.ActionBar;

@Authentication
public class EvaluationActivity extends NormalActivity {
    public EvaluationActivity() {
        super(R.layout.activity_evaluation);
    }

    TabLayout tl_evaluation_title;
    ViewPager2 vp_evaluation;

    ActionBar tv_evaluation_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initevent dereferences the fields that initview assigns, so swapping the
        // calls would throw a NullPointerException.
        initview();
        initdata();
        initevent();
    }

    private void initevent() {
        vp_evaluation.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions 0 to 2 map to explicit fragments; any other position falls through to
                // ChanceEvaluationFragment, and with four items that is only position 3.
                if (position == 0) {
                    return new AllEvaluationFragment();
                } else if (position == 1) {
                    return new UnPaidEvaluationFragment();
                } else if (position == 2) {
                    return new FinshPaidEvaluationFragment();
                }
                return new ChanceEvaluationFragment();
            }

            @Override
            public int getItemCount() {
                // Must stay in step with both createFragment and the tab labels below, since the
                // mediator asks for one label per adapter item.
                return 4;
            }
        });
        // The mediator is attached after setAdapter because attach fails when the pager has no
        // adapter; labels follow the adapter's positions, so position 3 gets the last text.
        new TabLayoutMediator(tl_evaluation_title, vp_evaluation, (tab, position) -> {
            if (position == 0) {
                tab.setText("全部");
            } else if (position == 1) {
                tab.setText("待支付");
            } else if (position == 2) {
                tab.setText("已完成");
            } else {
                tab.setText("未完成");
            }
        }).attach();

        tv_evaluation_title.setOnViewClick(new ActionBar.OnViewClick() {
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
        tl_evaluation_title = findViewById(R.id.tl_ecaluation_title);
        vp_evaluation = findViewById(R.id.vp_evaluation);
        tv_evaluation_title=findViewById(R.id.tv_evaluation_title);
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
