/*
 * Question-and-answer home screen. It combines an ad banner, a single-select row of forum
 * categories headed by "全部", and a four-tab pager whose tab bar moves into a top container once it
 * scrolls past. initData fills these in order: banner, categories, pager, then the scroll
 * listener. Clicking a category only sends a "data" broadcast through PageUtils. The static fields
 * las and listDatas, together with State.questionAndAnswerActivity, expose this instance's label
 * view, label data and the activity itself to other code, and onDestroy clears each of them only
 * while it still points at this instance.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.model.AdSpace;
import net.sytazo.yuyueling.controls.BannerPagerView;
import net.sytazo.yuyueling.util.AnimationUtil;
import net.sytazo.common.controls.LabelsView;
import net.sytazo.yuyueling.util.common.LabelsDto;

public class QuestionAndAnswerActivity extends NormalActivity {
    public QuestionAndAnswerActivity() {
        super(R.layout.activity_question_and_answer);
    }

    /**
     * Category labels: "全部" with an empty id first, then one entry per forum category.
     */
    public final List<LabelsDto> listData = new ArrayList<>();
    public static LabelsView las;
    public LabelsView labelsView;
    /**
     * Set to the very same list object as listData, not a copy.
     */
    public static List<LabelsDto> listDatas = new ArrayList<>();

    private BannerPagerView bpv_ans_ques;
    private NestedScrollView nestedScrollView2 ;
    private LinearLayout ll_container ;
    private LinearLayout ll_container_tops ;

    private LinearLayout ll_container_sort ;
    private ConstraintLayout cl_question_answer_title ;
    private ImageView imageView114 ;
    private ImageView imageView96 ;
    private TextView textView315 ;
    private TextView tv_tab_title ;

    /**
     * Kept so the tab listener can resolve colours.
     */
    private Context context ;

    TabLayout tl_qa;
    ViewPager2 vp_question_and_answer;

    @Override
    public void initView() {
        bpv_ans_ques = findViewById(R.id.bpv_ans_ques);
        labelsView = findViewById(R.id.lv_ques_ans);
        tl_qa = findViewById(R.id.tl_qa);
        vp_question_and_answer = findViewById(R.id.vp_question_and_answer);
        nestedScrollView2 = findViewById(R.id.ns_question_answer);
        ll_container = findViewById(R.id.ll_container);
        ll_container_tops = findViewById(R.id.cl_top_container);
        cl_question_answer_title = findViewById(R.id.cl_question_answer_title);
        ll_container_sort = findViewById(R.id.ll_container_sort);
        LabelsView tagsFlowLayout = findViewById(R.id.lv_ques_ans);
        imageView114 = findViewById(R.id.imageView114);
        textView315 = findViewById(R.id.textView315);
        imageView96 = findViewById(R.id.imageView96);

        // The floating ask button runs AnimationUtil.Translate on itself and on the two views
        // shown with it, then opens AskQuestionsActivity.
        imageView96.setOnClickListener(view -> {
            AnimationUtil.Translate(imageView96);
            AnimationUtil.Translate(imageView114);
            AnimationUtil.Translate(textView315);
            startActivity(AskQuestionsActivity.class);
        });

        State.questionAndAnswerActivity = this ;
        context = this ;
    }

    @Override
    public void initData() {
        initBananer();
        initSecondClassify();
        inits();

        initContainerScrollListener();
    }

    public void initContainerScrollListener() {
        // Runs on every scroll change; a zero vertical delta falls into the hide branch, so the
        // ask button only shows while scrollY is decreasing.
        nestedScrollView2.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Show the ask-question button while scrolling up, hide it while scrolling down
            if (scrollY - oldScrollY < 0) {
                imageView96.setVisibility(View.VISIBLE);
                imageView114.setVisibility(View.VISIBLE);
                textView315.setVisibility(View.VISIBLE);
            } else {
                imageView96.setVisibility(View.GONE);
                imageView114.setVisibility(View.GONE);
                textView315.setVisibility(View.GONE);
            }

            // Pin the tab bar to the top container once it scrolls past, move it back when scrolled up again
            if (scrollY > ll_container.getTop()  ) {
                // tl_qa must have no parent before addView. Removing it from ll_container and
                // clearing ll_container_tops, which may already hold it, guarantees that on every
                // scroll event past the threshold.
                ll_container.removeView(tl_qa);
                ll_container_tops.removeAllViews();
                ll_container_tops.addView(tl_qa);
            } else if(scrollY < ll_container.getTop() + 53) {
                // The parent check avoids adding tl_qa to ll_container while it is already there,
                // which addView would reject. Restored, it is appended as ll_container's last
                // child.
                if (tl_qa.getParent() == ll_container_tops) {
                    ll_container_tops.removeView(tl_qa);
                    ll_container.addView(tl_qa);
                }
            }
        });
    }

    private void inits() {
        // Pager positions map to fragments as 0 Recommend, 1 New, 2 Attention, and 3 (or any
        // higher position) Invite.
        vp_question_and_answer.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0 ) return new RecommendFragment() ;
                if (position == 1) return new NewQuestionAnswerFragment();
                else if (position == 2) return new AttentionQuestionAnswerFragment();
                else return new InviteQuestionAnswerFragment();
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });

        // Tab titles follow the same position mapping as the adapter's fragments.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tl_qa, vp_question_and_answer, (tab, position) -> {
            if (position == 0 ) {
                tab.setText("推荐");
            }
            else if (position == 1) {
                tab.setText("最新");
            }
            else if (position == 2) {
                tab.setText("关注");
            }
            else {
                tab.setText("邀请");
            }
        });

        // Styling applies only to tabs that have a custom view that is a TextView: a selected tab
        // gets size 22 in the primary colour, an unselected one size 18 in black_main. Tabs
        // without such a view are left unchanged.
        tl_qa.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                String title = tab.getText().toString();
                View tv = tab.getCustomView();
                if (tv!=null && tv instanceof TextView) {
                    TextView tvv = (TextView) tv ;
                    tvv.setTextSize(22);
                    tvv.setTextColor(ContextCompat.getColor(context,R.color.primary));
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                View tv = tab.getCustomView();
                if (tv!=null && tv instanceof TextView) {
                    TextView tvv = (TextView) tv ;
                    tvv.setTextSize(18);
                    tvv.setTextColor(ContextCompat.getColor(context,R.color.black_main));
                }

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

        // Two pages on each side of the current one are kept alive, so from page 0, pages 1 and 2
        // stay created.
        vp_question_and_answer.setOffscreenPageLimit(2);
        // attach must come after setAdapter, because TabLayoutMediator needs the pager's adapter
        // in order to build the tabs.
        tabLayoutMediator.attach();
    }

    private void initBananer() {
        // The ad request is asynchronous; the banner receives its data only in the then callback.
        App.getAdList(AdSpace.HomeTop, 10).then(data -> {
            bpv_ans_ques.setData(data);
        });
    }

    /**
     * Runs once per instance from initData and appends to listData without clearing it first.
     */
    private void initSecondClassify() {
        listData.add(new LabelsDto("全部",""));
        for (Map.Entry<String, String> entry : App.getSupportData().getForum().entrySet()) {
            listData.add(new LabelsDto(entry.getValue(), entry.getKey()));
        }
        listDatas = listData ;
        labelsView.setLabels(listData, (label, position, data) -> data.getLabelTitle());
        labelsView.setOnLabelClickListener((label, data, position) -> {
            PageUtils.sendBroadcasts(this, "data");
        });
        labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        las = labelsView ;
    }

    /**
     * The identity checks stop an older instance being destroyed from clearing references that a
     * newer instance has already registered.
     */
    @Override
    protected void onDestroy() {
        if (State.questionAndAnswerActivity == this) {
            State.questionAndAnswerActivity = null;
        }
        if (las == labelsView) {
            las = null;
        }
        super.onDestroy();
    }

    /**
     * Nothing to wire here; all listeners are set in initView and initData.
     */
    @Override
    public void initEvent() {

    }
}
