/*
 * Fragment showing up to six randomly picked recommendations mixed from articles and quizzes.
 * initView binds the views that initEvent and chexk use, so it must run first. initData fetches a
 * TodayRecommendDto through MainApi, caches it in dataSource and renders it with chexk. Tapping
 * the refresh text or the icon spins the icon one turn and calls chexk again on the cached data,
 * so a refresh reshuffles the same response instead of fetching a new one. Tapping a card opens
 * BrowserActivity with that item's type and id.
 */
package net.sytazo.yuyueling.fragment;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sytazo.common.activity.BrowserActivity;
import net.sytazo.common.fragment.BaseFragment;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.entity.ArticleEntity;
import net.sytazo.yuyueling.entity.QuizSchemeEntity;
import net.sytazo.yuyueling.model.TodayFea;
import net.sytazo.yuyueling.network.MainApi;
import net.sytazo.yuyueling.network.response.dto.TodayRecommendDto;
import net.sytazo.yuyueling.util.LoadImageData;

public class TodayFeatured extends BaseFragment implements View.OnClickListener {
    private TextView testTextView;
    private ImageView imageView;
    /**
     * Cached response; null until initData's request succeeds, and chexk returns early while it is
     * null.
     */
    private TodayRecommendDto dataSource;
    private TextView tv_btn_refresh;
    private FlexboxLayout flexboxLayout;

    public TodayFeatured() {
        super(R.layout.fragment_main_home_today_recommend);
    }

    @Override
    public void initEvent() {
        testTextView.setOnClickListener(this);

        // Built with a placeholder range. Each tap sets a single end value, and with one value the
        // animator starts from the view's current rotation. Taps therefore keep turning forward,
        // e.g. from 360 to 720, instead of snapping back to zero.
        ObjectAnimator oa = ObjectAnimator.ofFloat(imageView, "rotation", 0, 0);
        oa.setDuration(1000);

        tv_btn_refresh.setOnClickListener(v -> {
            oa.setFloatValues(imageView.getRotation() + (float)360);
            oa.start();

            // Rendering runs at once with the cached data, not after the animation ends.
            chexk(dataSource);
        });

        tv_btn_refresh.setOnClickListener(v -> {
            oa.setFloatValues(imageView.getRotation() + (float)360);
            oa.start();

            chexk(dataSource);
        });

        imageView.setOnClickListener(v -> {
            oa.setFloatValues(imageView.getRotation() + (float)360);
            oa.start();

            chexk(dataSource);
        });

    }

    @Override
    public void initView() {
        testTextView = findViewById(R.id.textView19);
        imageView = findViewById(R.id.imageView2);
        tv_btn_refresh = findViewById(R.id.tv_btn_refresh);
        flexboxLayout = findViewById(R.id.mayoulike);
    }

    @Override
    public void initData() {
        // The empty map sends no parameters. The result is cached before rendering so refreshes
        // can reuse it.
        MainApi.getArticleScaleList(new HashMap<>()).then(dto -> {
            this.dataSource = dto;
            chexk(dto);
        });
    }

    private void chexk(TodayRecommendDto dto) {
        Log.d("TAGrom", "success: " + dto);
        // refresh can be tapped before the data has been loaded
        if (dto == null) {
            return;
        }
        // Articles go in before quizzes, and quizzes use getFenzu_id as their id; the order does
        // not matter because the list is shuffled.
        List<TodayFea> list = new ArrayList<>();
        List<ArticleEntity> a = dto.getArticle();
        for (int x = 0; x < a.size(); x++) {
            TodayFea tf = new TodayFea();
            tf.setImgurl(a.get(x).getSiteImg());
            tf.setId(a.get(x).getId());
            tf.setTitle(a.get(x).getTitle());
            tf.setType(BasicCategoryTypeEnum.TOP_ARTICLE);
            list.add(tf);
        }
        List<QuizSchemeEntity> ts = dto.getScaleTS();
        for (int y = 0; y < ts.size(); y++) {
            TodayFea tf2 = new TodayFea();
            tf2.setImgurl(ts.get(y).getIcon1());
            tf2.setId(ts.get(y).getFenzu_id());
            tf2.setTitle(ts.get(y).getTitle());
            tf2.setType(BasicCategoryTypeEnum.TOP_TEST);
            list.add(tf2);
        }

        int num;
        boolean flag;
        // total equals list.size(). For example, 4 articles and 5 quizzes give 9, so num is 6; 2
        // and 1 give 3; none gives 0 and nothing is drawn.
        int total = dto.getArticle().size() + dto.getScaleTS().size();
        if (total >= 6) {
            num = 6;
            flag = true;
        } else if (total > 0) {
            num = total;
            flag = true;
        } else {
            num = 0;
            flag = false;
        }

        // Cleared first so each call replaces the cards instead of appending, and empty data
        // leaves the area blank.
        flexboxLayout.removeAllViews();
        if (flag) {
            // Shuffling the whole list and taking the first num gives a random set of distinct
            // items each time.
            Collections.shuffle(list);
            for (int i = 0; i < num; i++) {
                ConstraintLayout root = (ConstraintLayout)LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_home_today_recommend_item, null);
                TextView title = root.findViewById(R.id.jiri_title);
                TextView category = root.findViewById(R.id.jinri_biaoqian);
                ImageView img = root.findViewById(R.id.img_jinrijingxuan);
                TodayFea todayFea = list.get(i);
                title.setText(todayFea.getTitle());
                if (todayFea.getType() == BasicCategoryTypeEnum.TOP_ARTICLE){
                    category.setText("文章推荐");
                } else category.setText("测试推荐");
                LoadImageData.getInstance().loadImage2(todayFea.getImgurl(), img, img.getRootView(), 12);
                flexboxLayout.addView(root);
                // todayFea is a new local in each iteration, so each card's listener opens its own
                // item; type is sent as the enum's toString.
                root.setOnClickListener(v -> startActivity(BrowserActivity.class, intent -> {
                    intent.putExtra("type", todayFea.getType().toString());
                    intent.putExtra("id", todayFea.getId());
                }));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only textView19 is matched, and its case does nothing.
        switch (view.getId()) {
            case R.id.textView19: {
                break;
            }
        }
    }
}
