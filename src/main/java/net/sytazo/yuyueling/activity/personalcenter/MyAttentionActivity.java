/*
 * Shows the user's followed items as two tabbed pages, consultants and answers, under a back image
 * that closes the screen. All view lookup, pager setup and listener wiring happen in the
 * overridden initView, and onCreate adds nothing beyond the superclass. The setup therefore runs
 * only where NormalActivity calls that hook.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.fragment.AnswerFragment;
import net.sytazo.yuyueling.activity.personalcenter.fragment.AttentionConsultantFragment;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;

@Authentication
public class MyAttentionActivity extends NormalActivity implements View.OnClickListener {
    public MyAttentionActivity() {
        super(R.layout.activity_my_attention);
    }


    TabLayout tl_attention;
    ViewPager2 vp_attention;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        tl_attention = findViewById(R.id.tl_attention);
        vp_attention = findViewById(R.id.vp_attention);

        imageView = findViewById(R.id.imageView21);
        // The activity itself is the click listener, and onClick filters by view id, so any other
        // view registered later needs its own branch there.
        imageView.setOnClickListener(this);
        vp_attention.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Every position other than 0 yields AnswerFragment; with an item count of 2 that
                // is position 1.
                if (position == 0) {
                    return new AttentionConsultantFragment();
                } else {
                    return new AnswerFragment();
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Labels use the same position split as createFragment, so each tab names the page it
        // selects; attach comes after setAdapter, which the mediator requires.
        new TabLayoutMediator(tl_attention, vp_attention, (tab, position) -> {
            if (position == 0) {
                tab.setText("咨询师");
            } else {
                tab.setText("问答");
            }
        }).attach();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.imageView21) {
            finish();
        }
    }
}
