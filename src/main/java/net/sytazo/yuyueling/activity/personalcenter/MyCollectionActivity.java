/*
 * Shows the user's collected courses, evaluations and articles as three tabbed pages, with a back
 * image that closes the screen. onCreate runs the private setup in order: initview looks up the
 * views and wires the back image, and initdata does nothing. Then initevent installs the pager
 * adapter and tab labels, which needs the pager field already assigned. The overridden hooks
 * initView, initData and initEvent are empty.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.fragment.ArticleFragment;
import net.sytazo.yuyueling.activity.personalcenter.fragment.CourseCollectionFragment;
import net.sytazo.yuyueling.activity.personalcenter.fragment.EvaluationCollectionFragment;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;

@Authentication
public class MyCollectionActivity extends NormalActivity {

    public MyCollectionActivity() {
        super(R.layout.activity_my_collection);
    }

    TabLayout tl_mycollection;
    ViewPager2 vp_mycollection;
    ImageView imageView62;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initview();
        initdata();
        initevent();
    }

    private void initevent() {
        vp_mycollection.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is courses and 1 is evaluations; everything else becomes
                // ArticleFragment, and with three items that is position 2.
                if (position == 0) {
                    return new CourseCollectionFragment();
                } else if (position == 1) {
                    return new EvaluationCollectionFragment();
                }
                return new ArticleFragment();
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Tab texts follow the same order as createFragment, so reordering pages means changing
        // both; attach must come after setAdapter.
        new TabLayoutMediator(tl_mycollection, vp_mycollection, (tab, position) -> {
            if (position == 0) {
                tab.setText("课程");
            } else if (position == 1) {
                tab.setText("测评");
            } else {
                tab.setText("文章");
            }
        }).attach();
    }

    private void initview() {
        tl_mycollection = findViewById(R.id.tl_mycollection);
        vp_mycollection = findViewById(R.id.vp_mycollection);
        imageView62 = findViewById(R.id.imageView62);

        // The back image only finishes the activity; no result is set for a caller.
        imageView62.setOnClickListener(view -> {
            finish();
        });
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
