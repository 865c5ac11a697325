/*
 * Home screen fragment that fills its sections from network calls and routes taps to other
 * screens. initView looks up the views and calls initAdapter, which creates every adapter.
 * initData then starts the loaders, and their callbacks write into those adapters and views, so
 * the adapters must exist before any response arrives. Pull-down refresh reloads the consultants
 * and the embedded today-featured fragment, and only the consultant request ends the refresh
 * indicator. Pull-up load-more pages personal recommendations through personalRecommendationPage,
 * building the list adapter on the first page and appending to it afterwards.
 */
package net.sytazo.yuyueling.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.flexbox.FlexboxLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.questionandanswer.QuestionAndAnswerActivity;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.adapter.ConsultListAdapter;
import net.sytazo.yuyueling.adapter.PersonalRecommendationAdapter;
import net.sytazo.yuyueling.adapter.RecycleViewAdapterPopularTest;
import net.sytazo.yuyueling.adapter.RecycleViewArticle;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.yuyueling.base.BaseFragment;
import net.sytazo.yuyueling.base.enums.AdTypeEnum;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.common.Promise;
import net.sytazo.yuyueling.controls.BannerPagerView;
import net.sytazo.yuyueling.controls.BlockView;
import net.sytazo.yuyueling.controls.EditTextSearch;
import net.sytazo.yuyueling.entity.AdvertisingEntity;
import net.sytazo.yuyueling.entity.ArticleEntity;
import net.sytazo.yuyueling.entity.ConsultEntity;
import net.sytazo.yuyueling.entity.ProductEntity;
import net.sytazo.yuyueling.fragment.TodayFeatured;
import net.sytazo.yuyueling.network.ArticleApi;
import net.sytazo.yuyueling.network.ConsultApi;
import net.sytazo.yuyueling.network.MainApi;
import net.sytazo.yuyueling.network.MallApi;
import net.sytazo.yuyueling.network.request.MallPageRequest;
import net.sytazo.yuyueling.network.request.PageRequest;
import net.sytazo.yuyueling.network.response.BaseRsp;
import net.sytazo.yuyueling.network.response.PageListEntity;
import net.sytazo.yuyueling.transformer.ConsultCardPageTransformer;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.NoScrollListView;
import net.sytazo.yuyueling.util.SizeUtils;

public class HomeFragment extends BaseFragment {


    private EditTextSearch et_search;
    private ImageView search_button;
    private BannerPagerView bpv_topAdBanner;
    private RecycleViewArticle articleAdapter;
    private RecyclerView rv_article;
    private NoScrollListView lv_personalRecommendation;
    /**
     * Public, so other code holding this fragment (see State.homeFragment) can reach the scroll
     * container.
     */
    public ScrollView svContainer;
    private TodayFeatured todayFeaturedFragment;
    private RecyclerView rvRecyclerView;
    private ImageView iv_middle_ad;

    private TextView tv_ic_consult;
    private TextView tv_ic_course;
    private TextView tv_ic_qa;
    private TextView tv_ic_quiz;
    private TextView tv_ic_article;


    private BlockView bv_article;
    private BlockView bv_consult_card;
    private BlockView bv_consult;
    private BlockView bv_quiz;
    private BlockView bv_course;

    private ConsultListAdapter consultListAdapter;

    private RecyclerView rv_quiz_list;
    private RecycleViewAdapterPopularTest quizListAdapter;
    /**
     * Swipeable card pager for the consultants; the vertical consultList shows the first three of
     * the same response.
     */
    private ViewPager2 consultCardPager;
    private RecyclerViewAdapter<ConsultEntity> consultCardAdapter;


    public HomeFragment() {
        super(R.layout.fragment_main_home);
    }

    /**
     * 1-based page number for the personal recommendation request. It is advanced only after a
     * successful page, so a failed page is asked for again on the next pull-up. Nothing in this
     * class resets it.
     */
    private int personalRecommendationPage = 1;

    /**
     * 精品测试
     */
    private void initQuizDataList() {
        // Asks for three top-test products sorted by deal_success_count; the response replaces the
        // quiz list contents.
        MallPageRequest param = new MallPageRequest();
        param.setOrderKey("deal_success_count");
        param.setPageSize(3);
        param.setTypeId(BasicCategoryTypeEnum.TOP_TEST);

        MallApi.getProductList(param).then(response -> {
            quizListAdapter.setData(response.getList());
        });
    }

    private void initAdForMiddleBanner() {
        MainApi.getAdList(AdTypeEnum.HOME_MIDDLE_BANNER).then(list -> {
            // Only the first ad is shown; an empty or null list hides the image so no blank slot
            // is left.
            if (list != null && list.size() > 0) {
                AdvertisingEntity item = list.get(0);
                iv_middle_ad.setVisibility(View.VISIBLE);
                // The tag carries the ad so the listener registered in initEvent can read its link
                // later.
                iv_middle_ad.setTag(item);
                LoadImageData.getInstance().loadImage2(item.getImg(), iv_middle_ad, iv_middle_ad, 12);
                iv_middle_ad.setOnClickListener(v -> {
                    // Links are checked for emptiness here, so an ad without a link does nothing
                    // on tap.
                    if (!TextUtils.isEmpty(list.get(0).getImglink())) {
                        startBrowserActivity(list.get(0).getImglink());
                    }
                });
            } else {
                iv_middle_ad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取热门咨询师数据
     */
    private Promise<Object, BaseRsp> initConsultantListData() {


        // The pager receives the whole returned list. A null response leaves both consultant views
        // as they were.
        return ConsultApi.getConsultList(new PageRequest(1, 6, "visitors_number")).then((PageListEntity<ConsultEntity> data) -> {

            if (data != null) {

                consultCardAdapter.setData(data.getList());

                // Caps the vertical list at three items, e.g. six consultants gives six cards and
                // three list rows; with two returned, both appear in each.
                List<ConsultEntity> consultDataList = data.getList().subList(0, Math.min(data.getList().size(), 3));
                consultListAdapter.setData(consultDataList);
            }
        });
    }


    private void initAdForTopBannerData() {
        MainApi.getAdList(AdTypeEnum.HOME_TOP_BANNER).then(data -> {
            // Passes the list to the banner unchecked; how null or empty is shown is up to
            // BannerPagerView.
            bpv_topAdBanner.setData(data);
        });
    }

    @Override
    public void initData() {


        // The background step does nothing. ThreadUtils delivers onSuccess on the main thread, so
        // the loaders start one thread round trip after initData, on the UI thread where their
        // callbacks touch views.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(final Object result) {
                initAdForTopBannerData();
                refreshData();
                initQuizDataList();
                initAdForMiddleBanner();
                initCourseRecommendationData();
                initRecommendGoodArticle();
            }
        });


    }

    private void refreshData() {
        // The pull-down indicator is closed from the consultant request's complete callback, so
        // the other sections never hold it open.
        initConsultantListData().complete(x -> dropdownRefreshFinish());
    }

    private void initCourseRecommendationData() {
//加载推荐的课程
        MallPageRequest recommendationCourseDataParam = new MallPageRequest();
        // Four top-course products sorted by deal_success_count, rendered as inflated views in a
        // FlexboxLayout rather than through an adapter.
        recommendationCourseDataParam.setOrderKey("deal_success_count");
        recommendationCourseDataParam.setPageSize(4);
        recommendationCourseDataParam.setTypeId(BasicCategoryTypeEnum.TOP_COURSE);

        MallApi.getProductList(recommendationCourseDataParam).then(response -> {
            //课程信息
            List<ProductEntity> mList = response.getList();
            FlexboxLayout lnrContainer = findViewById(R.id.fl_course_container);
            // Clears previous items so a second load does not duplicate the courses.
            lnrContainer.removeAllViews();

            for (int i = 0; i < mList.size(); i++) {
                ProductEntity productEntity = mList.get(i);
                // Inflating with a null parent drops the item root's XML layout params, so the
                // FlexboxLayout applies its defaults.
                ConstraintLayout item = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_course_bottom, null);

                TextView tvTitle = item.findViewById(R.id.title_course);
                ImageView ivPicture = item.findViewById(R.id.ddss);

                tvTitle.setText(productEntity.getTitle());
                LoadImageData.getInstance().loadImage2(productEntity.getMainPics(), ivPicture, item, 12);
                lnrContainer.addView(item);

                // Each listener captures its own productEntity, so a tap opens the course that was
                // shown in that item.
                item.setOnClickListener(v->{
                    getRouter().startProductPage(productEntity);
                });
            }
        });
    }

    private void initRecommendGoodArticle() {
        Map<String, String> queryMap = new HashMap<>();
        // Requests only recommended articles; the API call receives the flag as a string query
        // value.
        queryMap.put("isrecommend", "1");

        ArticleApi.getArticleList(queryMap).then(response -> {
            // Nested scrolling is off so the list scrolls with the outer ScrollView instead of on
            // its own.
            rv_article.setNestedScrollingEnabled(false);
            rv_article.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

            // Shows at most the first three articles; the load-more indicator is ended in
            // complete.
            List<ArticleEntity> mList = response.getList().subList(0, Math.min(response.getList().size(), 3));
            articleAdapter.setData(mList);

        }).complete(x -> pullLoadMoreFinish());

    }

    @Override
    public void initView() {
        // Publishes this instance through a static field of State for use outside the fragment.
        State.homeFragment = this;
        et_search = findViewById(R.id.et_search);
        search_button = findViewById(R.id.search_button);
        bpv_topAdBanner = findViewById(R.id.bpv_top_ad_banner);
        rv_article = findViewById(R.id.rv_article);
        lv_personalRecommendation = findViewById(R.id.lv_personalRecommendation);
        svContainer = findViewById(R.id.sv_main_home_container);
        rvRecyclerView = findViewById(R.id.rv_consult_comment_list);
        rv_quiz_list = findViewById(R.id.rv_quiz_list);

        tv_ic_consult = findViewById(R.id.tv_ic_consult);
        tv_ic_course = findViewById(R.id.tv_ic_course);
        tv_ic_qa = findViewById(R.id.tv_ic_qa);
        tv_ic_quiz = findViewById(R.id.tv_ic_quiz);
        tv_ic_article = findViewById(R.id.tv_ic_article);
        bv_consult_card = findViewById(R.id.bv_consult_card);
        bv_consult = findViewById(R.id.bv_consult);
        bv_article = findViewById(R.id.bv_article);
        bv_quiz = findViewById(R.id.bv_quiz);
        bv_course = findViewById(R.id.bv_course);
        iv_middle_ad = findViewById(R.id.riv_middle_ad);

        consultCardPager = findViewById(R.id.vp_consult_card);

        // Found by tag in the child fragment manager; onDropdownRefresh calls initData on it
        // directly.
        todayFeaturedFragment = (TodayFeatured) getChildFragmentManager().findFragmentByTag(getString(R.string.fragment_today_recommend));

        // On any touch the scroll container makes itself focusable and takes focus, moving focus
        // off whichever child held it. Returning false lets the touch continue to the normal
        // scroll handling.
        View.OnTouchListener focusTouchListener = (v, event) -> {

            svContainer.setFocusable(true);
            svContainer.setFocusableInTouchMode(true);
            svContainer.requestFocus();
            return false;
        };
        svContainer.setOnTouchListener((view, motionEvent) -> {
            focusTouchListener.onTouch(view, motionEvent);

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                int h = svContainer.getChildAt(0).getMeasuredHeight();
                int y = svContainer.getScrollY() + svContainer.getHeight() + 2000;
            }
            return false;
        });


        // Both lists sit inside the ScrollView, so their own nested scrolling is turned off.
        rvRecyclerView.setNestedScrollingEnabled(false);
        rv_quiz_list.setNestedScrollingEnabled(false);
        rv_quiz_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        initAdapter();
    }


    public void toSearch() {
        startBrowserActivity(EnvVariables.INSTANCE.getURL_MOBILE() + "/search/detail");
    }

    private void initAdapter() {
        // Tapping an article, quiz or course item goes through the router with the tapped entity.
        articleAdapter = new RecycleViewArticle() {
            @Override
            public void onItemClick(final ArticleEntity item) {

                getRouter().startArticlePage(item);

            }
        };
        rv_article.setAdapter(articleAdapter);

        quizListAdapter = new RecycleViewAdapterPopularTest() {
            @Override
            public void onItemClick(final ProductEntity item) {

                getRouter().startQuizPage(item);
            }
        };
        rv_quiz_list.setAdapter(quizListAdapter);


        // Binds one consultant card per page: name, address, score, certificate, portrait, tags, a
        // chat button and a tap that opens the expert detail.
        consultCardAdapter = new RecyclerViewAdapter<ConsultEntity>(R.layout.fragment_main_home_consult_card) {
            @Override
            public void bindView(final ConsultEntity data, final View view, final int position) {

                TextView mUserName = getView(view, R.id.tv_user_name);
                TextView mCertificate = getView(view, R.id.tv_certificate);
                TextView mServiceScore = getView(view, R.id.tv_service_score);
                TextView mAddress = getView(view, R.id.tv_address);
                ImageView mPortrait = (ImageView) getView(view, R.id.iv_portrait);
                TextView tvEnterChat = (TextView) getView(view, R.id.tv_icon_enter_chat);
                LinearLayout lnrContainer = getView(view, R.id.ll_tag_container);
                ConstraintLayout llServiceScoreIconContainer = getView(view,R.id.ll_service_score_icon_container);

                mUserName.setText(data.getUsername());
                mAddress.setText(data.getAddress());
                mServiceScore.setText(data.getService_score());
                // Certificate text comes from the app-wide support data looked up by the
                // consultant's qualification id; without that data the field is left unset.
                if (App.getSupportData() != null) {
                    mCertificate.setText(App.getSupportData().getZizhiItem(data.getZizhi_id()));
                }

                // Card views are reused, so old tag views must be cleared or tags from earlier
                // bindings would pile up.
                lnrContainer.removeAllViews();
                LoadImageData.getInstance().loadImage2(data.getPortrait(), mPortrait, view, 6);

                // 设置评分
                float serviceScoreAmount = TextUtils.isEmpty(data.getService_score()) ? 0 : Float.parseFloat(data.getService_score()) / 5f;
                serviceScoreAmount = serviceScoreAmount > 1 ? 1 : serviceScoreAmount;

                // The star strip is 60dp at full score; e.g. score "4.5" gives 0.9 and 54dp, "7"
                // is capped to 60dp.
                float widthDpAmount = 60f * serviceScoreAmount;

                ViewGroup.LayoutParams params = llServiceScoreIconContainer.getLayoutParams();
                params.width = SizeUtils.dip2px((int) widthDpAmount);

                // A score of 0 gives width 0, which is bumped to 1px.
                params.width =params.width==0?1:params.width;
                llServiceScoreIconContainer.setLayoutParams(params);


                // Opens a private chat in RongIM with the consultant's rce user id as the target
                // and the user name as the title.
                tvEnterChat.setOnClickListener(v -> {
                    Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                    String targetId = data.getRce_useid();
                    String title = data.getUsername();

                    RongIM.getInstance().startConversation(getContext(), conversationType, targetId, title);
                });

                // setTextSize(float) takes sp, so the dimension in pixels is converted to sp
                // first.
                int tagFontSize = com.blankj.utilcode.util.SizeUtils.px2sp(getResources().getDimension(R.dimen.font_10));
                data.foreachTag((str, isFirstEle) -> {

                    TextView t1 = new TextView(view.getContext());
                    t1.setText("#" + str);
                    t1.setTextSize(tagFontSize);
                    t1.setTextColor(getResources().getColor(R.color.black_main));
                    // The first tag gets no left padding; the rest get 8dp to separate them on the
                    // line.
                    t1.setPadding(SizeUtils.dip2px(isFirstEle ? 0f : 8f), SizeUtils.dip2px(3f), SizeUtils.dip2px(0f), SizeUtils.dip2px(3f));
                    lnrContainer.addView(t1);
                });
                // A tap on the card and onItemClick both open ExpertDetailActiviyt with the
                // consultant code under the "data" extra.
                view.setOnClickListener(view3 -> {
                    Intent intent = new Intent(getContext(), ExpertDetailActiviyt.class);
                    intent.putExtra("data", data.getCode());
                    startActivity(intent);
                });
            }

            @Override
            public void onItemClick(ConsultEntity data, View viewItem, int position) {
                Intent intent = new Intent(getContext(), ExpertDetailActiviyt.class);
                intent.putExtra("data", data.getCode());
                startActivity(intent);
            }
        };
        consultCardPager.setAdapter(consultCardAdapter);


        // Keeps up to six pages on each side of the current one attached, so neighbouring cards
        // are laid out for the transformer.
        consultCardPager.setOffscreenPageLimit(6);

        final ConsultCardPageTransformer consultCardPageTransformer = new ConsultCardPageTransformer(SizeUtils.dip2px(0f), SizeUtils.dip2px(40f), consultCardPager);
        consultCardPager.setPageTransformer(consultCardPageTransformer);

        // Vertical consultant list with the same chat and detail actions as the cards.
        consultListAdapter = new ConsultListAdapter() {
            @Override
            public void onChatIconClick(ConsultEntity entity, View themeView) {
                Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                String targetId = entity.getRce_useid();
                String title = entity.getUsername();
                RongIM.getInstance().startConversation(getContext(), conversationType, targetId, title);
            }

            @Override
            public void onItemClick(ConsultEntity data, View viewItem, int position) {
                Intent intent = new Intent(getContext(), ExpertDetailActiviyt.class);
                intent.putExtra("data", data.getCode());
                startActivity(intent);
            }
        };
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvRecyclerView.setAdapter(consultListAdapter);


    }


    @Override
    public void initEvent() {
        lv_personalRecommendation.setOnItemClickListener((adapterView, view, i, l) -> {
        });


        // Opens the tapped banner ad's link in the in-app browser.
        bpv_topAdBanner.setOnItemClickListener(item -> startBrowserActivity(item.getImglink()));

        search_button.setOnClickListener(itemVew -> {
            // Switches the host to tab index 3 only when it is MainActivity; in any other host the
            // button does nothing.
            if (this.getActivity() instanceof MainActivity) {
                ((MainActivity) this.getActivity()).switchTab(3);
            }
        });

        tv_ic_consult.setOnClickListener(v -> {
            getRouter().startConsultPage();
        });

        tv_ic_course.setOnClickListener(v -> {
            getRouter().startProductPage();

        });

        tv_ic_qa.setOnClickListener(v -> {
            startActivity(QuestionAndAnswerActivity.class);

        });

        tv_ic_quiz.setOnClickListener(v -> {
            getRouter().startQuizPage();
        });

        tv_ic_article.setOnClickListener(v -> {
            getRouter().startArticlePage();
        });


        // Each block header's right button opens the same full page as the matching shortcut icon
        // above.
        bv_consult_card.setRightBtnClickListener(v -> {
            getRouter().startConsultPage();
        });

        bv_consult.setRightBtnClickListener(v -> {
            getRouter().startConsultPage();
        });

        bv_article.setRightBtnClickListener(v -> {
            getRouter().startArticlePage();

        });

        bv_quiz.setRightBtnClickListener(v -> {
            getRouter().startQuizPage();
        });
        bv_course.setRightBtnClickListener(v -> {
            getRouter().startProductPage();
        });

        // Reads the ad from the view's tag, so a tap before any ad has loaded does nothing.
        iv_middle_ad.setOnClickListener(int_middle_ad_view -> {
            AdvertisingEntity tag = (AdvertisingEntity) iv_middle_ad.getTag();
            if (tag != null) {
                startBrowserActivity(tag.getImglink());
            }
        });


    }

    @Override
    public void onDropdownRefresh() {
        super.onDropdownRefresh();
        // Refresh reloads only the consultants and the today-featured child; banners, quizzes,
        // courses and articles keep their data.
        refreshData();
        todayFeaturedFragment.initData();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        // Pull-up loads the next personal recommendation page.
        initPersonalRecommendationData();
    }

    public void initPersonalRecommendationData() {


        MainApi.getPersonalRecommendationData(personalRecommendationPage).then(data -> {

            // A page shorter than the requested size, e.g. 7 items for size 10, passes true to
            // pullLoadMoreFinish; a full page passes false. An error also passes true.
            pullLoadMoreFinish(data.getList().size() < data.getSize());

            List pagePersonalRecommendationDataList = data.getList();

            personalRecommendationPage++;

            // The first successful page creates the adapter with its items; later pages are
            // appended to the same adapter.
            PersonalRecommendationAdapter adapter = (PersonalRecommendationAdapter) lv_personalRecommendation.getAdapter();
            if (adapter == null) {
                PersonalRecommendationAdapter personalRecommendationAdapter = new PersonalRecommendationAdapter(pagePersonalRecommendationDataList, getNormalActivity());
                lv_personalRecommendation.setAdapter(personalRecommendationAdapter);
            } else {
                adapter.appendData(pagePersonalRecommendationDataList);
            }
        }).error(error -> pullLoadMoreFinish(true));


    }


}
