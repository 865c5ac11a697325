/*
 * Builds the course screen: an ad banner, a grid of the newest courses, a carousel of mid-page
 * ads, and category tabs paged by a ViewPager2 of CourseContainerFragment pages with sort and
 * price filter labels. initData fixes the order, because initBottom must fill mTitles, lists and
 * mTabLayout before initevent builds the pager and mediator on them. Pull to refresh reloads only
 * the grid and carousel, while load-more is passed on per tab by broadcast. Two receivers
 * registered in initEvent and unregistered in onDestroyView feed no-more-data state back into
 * list_status and the refresh footer.
 */
package net.sytazo.yuyueling.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.course.CourseContainerFragment;
import net.sytazo.yuyueling.activity.main.course.CourseDetailsActivity;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.common.fragment.BaseFragment;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.common.jsBridge.weexInterface;
import net.sytazo.yuyueling.base.enums.AdTypeEnum;
import net.sytazo.yuyueling.model.AdSpace;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.controls.BannerPagerView;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.entity.AdvertisingEntity;
import net.sytazo.yuyueling.entity.ServiceListEntity;
import net.sytazo.yuyueling.network.MainApi;
import net.sytazo.yuyueling.network.MallApi;
import net.sytazo.yuyueling.network.request.MallPageRequest;
import net.sytazo.yuyueling.transformer.ConsultCardPageTransformer;
import net.sytazo.common.controls.LabelsView;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.SizeUtils;
import net.sytazo.yuyueling.util.common.LabelsDto;

public class CourseFragment extends BaseFragment {
    private LinearLayout ll_course_container;

    private ViewPager2 vp2_hot_command;
    private TabLayout mTabLayout;
    private ViewPager2 vp_course_container;
    private RecyclerViewAdapter<AdvertisingEntity> consultCardAdapter;
    private List<AdvertisingEntity> list_bananer_data;
    private BannerPagerView bpv_topAdBanner;
    public static TabLayout tabLayout;
    private DrawableTextView dtv_interpersonal_relationships;
    private DrawableTextView dtv_family_parent_child;
    private DrawableTextView dtv_emotion_management;
    private DrawableTextView dtv_love_marriage;
    private LabelsView labelsView;
    /**
     * Static, so these aliases are shared through the class and outlive this view: las is set to
     * the filter labels in initSecondClassify, and list and lists are set to the titles and
     * category keys in initBottom.
     */
    public static LabelsView las;
    public static List<String> list;
    public static List<String> lists;
    private TextView s;
    private NestedScrollView ns_course;
    public RecyclerViewAdapter<ServiceListEntity> sessionListAdapter;
    /**
     * Duration in milliseconds of the scroll to the tab strip in selectTablayout.
     */
    private final int TIME = 1000;


    public CourseFragment() {
        super(R.layout.fragment_course);
        // Handles "R2" broadcasts. A "notHaveMoreData" message whose type is the selected tab's
        // title marks that position as exhausted; any other message ends the load-more animation.
        // A message for the selected tab then ends the animation again.
        broadcastReceivera = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ((noData).equals(intent.getStringExtra("data")) &&
                        (mTitles.get(mTabLayout.getSelectedTabPosition())).equals(intent.getStringExtra("type")
                        )) {
                    // position must be a decimal integer string or parseInt throws, and it must be
                    // below list_status's size.
                    int position = Integer.parseInt(intent.getStringExtra("position"));
                    list_status.get(position).setStatus(false);//代表是否加载完成数据
                } else {
                    dropdownLoad();
                }
                if ((mTitles.get(mTabLayout.getSelectedTabPosition())).equals(intent.getStringExtra("type"))) {
                    dropdownLoad();
                }
            }
        };
        // Handles "init" broadcasts by clearing the no-more-data footer state, so loading more is
        // allowed again.
        broadcastReceivera1 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                setNoData(false);
            }
        };
    }

    @Override
    public void initData() {
        initBananer();
        initNewCourse();
        initHotRecommended();
        initBottom();
        initevent();
        initSecondClassify();
    }

    private void selectTablayout(String s) {
        // Scrolls until the tab strip reaches the top over TIME ms, then selects the first tab
        // whose title equals the shortcut's text; when no title matches, only the scroll happens.
        ns_course.smoothScrollTo(0, mTabLayout.getTop(), TIME);
        for (int i = 0; i < mTitles.size(); i++) {
            if (mTitles.get(i).equals(s)) {
                TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                Objects.requireNonNull(tabAt).select();
                break;
            }
        }
    }

    private void initSecondClassify() {

        // Each label's id is the filter value it sends: empty for the default order, a field name
        // for newest and most popular, and "1" or "0" for free or paid courses. Entries are
        // appended, so a second call would duplicate them.
        listData.add(new LabelsDto("默认", ""));
        listData.add(new LabelsDto("最新上架", "up_time"));
        listData.add(new LabelsDto("最受欢迎", "deal_success_count"));
        listData.add(new LabelsDto("免费课程", "1"));
        listData.add(new LabelsDto("收费课程", "0"));
        listDatas = listData;
        labelsView.setLabels(listDatas, (label, position, data) -> data.getLabelTitle());
        labelsView.setOnLabelClickListener((label, data, position) -> {
            setNoData(false);
            int currentItem = mTabLayout.getSelectedTabPosition();
            // Reads index 0 of the label selection, so a label must be selected; the selected
            // tab's title goes with the filter id and the "filtrate" tag.
            PageUtils.sendBroad2s(requireContext(), ""+mTitles.get(currentItem), listData.get((Integer) labelsView.getSelectLabels().get(0)).getLabelId(),"filtrate");
        });
        labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        las = labelsView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Both receivers must have been registered in initEvent, because unregistering one that is
        // not registered throws IllegalArgumentException.
        requireActivity().unregisterReceiver(broadcastReceivera);
        requireActivity().unregisterReceiver(broadcastReceivera1);
        super.onDestroyView();
    }

    public static List<LabelsDto> listDatas = new ArrayList<>();

    private void initBottom() {

        // With no support data on the first load, mapList is empty, so no tabs or pages are built.
        if (App.getSupportData()!=null){
            Map<String, String> video = App.getSupportData().getVideo();
            for (Map.Entry<String, String> entry : video.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                // mapList is a LinkedHashMap, so a key repeated in a later map keeps its first
                // position but takes the later title.
                mapList.put(entry.getKey(),entry.getValue());
            }
            Map<String, String> audio = App.getSupportData().getAudio();
            for (Map.Entry<String, String> entry : audio.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                mapList.put(entry.getKey(),entry.getValue());
            }

            Map<String, String> book = App.getSupportData().getBook();
            for (Map.Entry<String, String> entry : book.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                mapList.put(entry.getKey(),entry.getValue());
            }
            // These two keys are added last unless they already exist, so after the reversal below
            // they lead the tabs, TOP_COURSE first, unless a title clashes.
            mapList.put(BasicCategoryTypeEnum.TOP_ENTITY.toString(),"专题书籍");
            mapList.put(BasicCategoryTypeEnum.TOP_COURSE.toString(),"全部");
        }
        list = new LinkedList<>();
        lists = new LinkedList<>();


        // 标题重复的分类只保留第一个
        Map<String, String> mapValue = new HashMap<>();

        mTitles.clear();
        // Walks mapList in insertion order and removes any entry whose title was already seen, so
        // the first category with a given title wins. mTitles and lists stay index-aligned.
        // Example: keys 5→A, 7→B, 9→A give titles [A, B] and keys [5, 7].
        for (Iterator<Map.Entry<String, String>> it = mapList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> item = it.next();
            if (mapValue.containsValue(item.getValue())) {
                it.remove();
            } else{
                mapValue.put(item.getKey().toString() , item.getValue().toString() );
                mTitles.add(item.getValue().toString());
                lists.add(item.getKey().toString());
            }
        }
        // Both lists are reversed together so they stay aligned; continuing the example, the tabs
        // read B, A with keys 7, 5.
        Collections.reverse(mTitles);
        Collections.reverse(lists);

        list = mTitles;

        mTabLayout = (TabLayout) findViewById(R.id.my_tab);
        // Each key must parse as an int because it becomes the tab id, and the first tab is
        // selected. The TabLayoutMediator attached in initevent later rebuilds the tabs from the
        // pager, one per page titled from mTitles.
        for (int i = 0; i < lists.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitles.get(i))
                    .setId(Integer.parseInt(lists.get(i))), i, i == 0);
        }
        Map<String, Object> param = new HashMap<>();
        // Products of type "108" are appended only when sessionListAdapter has been set; otherwise
        // the result is dropped.
        param.put("type_id", "108");
        MallApi.getProductListMap(param).then(entity -> {

            if (sessionListAdapter != null) sessionListAdapter.appendData(entity.getList());
        });

    }

    private final List<String> mTitles = new LinkedList<>();
    /**
     * Unlike mTitles, this map is not cleared between builds, so categories accumulate and are
     * deduplicated again each time.
     */
    private final Map<String, String> mapList = new LinkedHashMap<>();
    private final List<LabelsDto> listData = new ArrayList<>();

    @Override
    public void initView() {
        bpv_topAdBanner = (BannerPagerView) findViewById(R.id.bpv_course);
        vp2_hot_command = (ViewPager2) findViewById(R.id.vp2_hot_command);
        s = (TextView) findViewById(R.id.s);
        ll_course_container = (LinearLayout) findViewById(R.id.ll_course_container);
        labelsView = (LabelsView) findViewById(R.id.labelsView_course);
        ns_course = (NestedScrollView) findViewById(R.id.ns_course);
        vp_course_container = (ViewPager2) findViewById(R.id.vp_course_container);
        dtv_interpersonal_relationships = (DrawableTextView) findViewById(R.id.dtv_interpersonal_relationships);
        dtv_family_parent_child = (DrawableTextView) findViewById(R.id.dtv_family_parent_child);
        dtv_emotion_management = (DrawableTextView) findViewById(R.id.dtv_emotion_management);
        dtv_love_marriage = (DrawableTextView) findViewById(R.id.dtv_love_marriage);
    }

    BroadcastReceiver broadcastReceivera;
    BroadcastReceiver broadcastReceivera1;
    private final String noData = "notHaveMoreData";

    @Override
    public void initEvent() {
        IntentFilter filter = new IntentFilter("R2");
        requireActivity().registerReceiver(broadcastReceivera, filter);

        IntentFilter filter1 = new IntentFilter("init");
        requireActivity().registerReceiver(broadcastReceivera1, filter1);

        dtv_interpersonal_relationships.setOnClickListener(view -> selectTablayout(dtv_interpersonal_relationships.getText().toString()));
        dtv_family_parent_child.setOnClickListener(view -> selectTablayout(dtv_family_parent_child.getText().toString()));
        dtv_emotion_management.setOnClickListener(view -> selectTablayout(dtv_emotion_management.getText().toString()));
        dtv_love_marriage.setOnClickListener(view -> selectTablayout(dtv_love_marriage.getText().toString()));


    }

    /**
     * Per-tab load state indexed by tab position; the pager adapter fills it lazily, so it is
     * empty until the first page is created.
     */
    private List<Ens> list_status;

    private void initevent() {
        list_status = new ArrayList<>();
        vp_course_container.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return lists.size();
            }

            @Override
            public Fragment createFragment(int position) {
                // Each call builds a fragment for every title and appends one Ens per title, then
                // returns only the requested fragment. list_status therefore grows by the title
                // count per call, while get(i) keeps reading the first call's entries, whose page
                // is 1.
                List<Fragment> list = new ArrayList<>();
                for (int i = 0; i < mTitles.size(); i++) {

                    list_status.add(new Ens(mTitles.get(i), true, 1));//代表默认列表的状态
                    list.add(new CourseContainerFragment(i, Integer.parseInt(lists.get(i)), mTitles.get(i), list_status.get(i).getPage(), listData.get((Integer) labelsView.getSelectLabels().get(0)).getLabelId()));

                }
                return list.get(position);
            }
        });
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabLayout, vp_course_container,
                (tab, position) -> tab.setText(mTitles.get(position))
        );

        // Keeps one page alive on each side, so neighbouring category pages are not recreated on
        // every swipe.
        vp_course_container.setOffscreenPageLimit(1);
        tabLayoutMediator.attach();
        mTabLayout.setOnClickListener(v -> {
            setNoData(false);
        });
    }

    /**
     * Load state of one category tab: id holds its title, status false means no more data, and
     * page is the number passed to its fragment, starting at 1.
     */
    public static class Ens {
        private String id;
        private boolean status;   // false 表示没有更多的数据
        private int page;

        public Ens(String id, boolean status, int page) {
            this.id = id;
            this.status = status;
            this.page = page;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }
    }

    @Override
    public void onDropdownRefresh() {
        super.onDropdownRefresh();
        initNewCourse();
        initHotRecommended();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        setNoData(false);
        int selectedTabPosition = mTabLayout.getSelectedTabPosition();

        if (!list_status.get(selectedTabPosition).isStatus()) {
            dropdownLoad();
            list_status.get(selectedTabPosition).setStatus(true);//代表是否加载完成数据
            setNoData(list_status.get(selectedTabPosition).isStatus());
            dropdownLoad();
        } else {
            PageUtils.sendBroads(requireContext(), ""+mTitles.get(selectedTabPosition), "R");
        }

    }

    private void initBananer() {
        App.getAdList(AdSpace.ShopTop, 10).then(ads -> {
            bpv_topAdBanner.setData(ads);
        });
    }


    private void initNewCourse() {
        MallPageRequest request = new MallPageRequest();
        // Requests the four newest TOP_COURSE products and clears the grid first, so a refresh
        // does not stack duplicates.
        request.setPageSize(4);
        request.setTypeId(BasicCategoryTypeEnum.TOP_COURSE);

        MallApi.getProductListNews(request).then(courseResponse -> {
            List<ServiceListEntity> list = courseResponse.getList();
            FlexboxLayout flexboxLayout = (FlexboxLayout) findViewById(R.id.fl_new_course_container);
            flexboxLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ServiceListEntity serviceListEntity = list.get(i);
                ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_new_course, null);
                TextView tv_new_course_name = view.findViewById(R.id.tv_new_course_name);
                ImageView riv_new_course_img = view.findViewById(R.id.riv_new_course_img);
                TextView tv_new_course_price = view.findViewById(R.id.tv_new_course_price);
                TextView tv_new_course_username = view.findViewById(R.id.tv_new_course_username);
                TextView tv_free = view.findViewById(R.id.tv_free);
                TextView tv_danwei = view.findViewById(R.id.tv_danwei);
                TextView tv_market_price = view.findViewById(R.id.tv_market_price);

                String mallPrice = serviceListEntity.getMall_price();
                String marketPrice = serviceListEntity.getMarket_price();
                double parseDoubleMall;
                double parseDoubleMarket;
                // An empty price string counts as zero; a non-numeric string makes parseDouble
                // throw NumberFormatException.
                if (!TextUtils.isEmpty(mallPrice)) {
                    parseDoubleMall = Double.parseDouble(mallPrice);
                } else {
                    parseDoubleMall = 0;
                }
                if (!TextUtils.isEmpty(marketPrice)) {
                    parseDoubleMarket = Double.parseDouble(marketPrice);
                } else {
                    parseDoubleMarket = 0;
                }
                // These three steps can override each other. Mall "99" with market "199" shows 99
                // and a struck-through "199.0元" with the unit hidden. If both prices are "99", the
                // market price is hidden and the unit shown. Mall "0" shows the free label and
                // hides price, unit and market price.
                if (parseDoubleMarket == 0) {
                    tv_market_price.setVisibility(View.GONE);
                } else {
                    tv_market_price.setText(parseDoubleMarket + "元");
                    tv_danwei.setVisibility(View.GONE);
                    tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                }
                if (Math.abs(parseDoubleMall - parseDoubleMarket) < 0.000001) {
                    tv_market_price.setVisibility(View.GONE);
                    tv_danwei.setVisibility(View.VISIBLE);
                }
                if (parseDoubleMall == 0) {
                    tv_free.setText("免费");
                    tv_new_course_price.setVisibility(View.GONE);
                    tv_danwei.setVisibility(View.GONE);
                    tv_market_price.setVisibility(View.GONE);

                } else {
                    tv_new_course_price.setText(serviceListEntity.getMall_price());
                }
                tv_new_course_name.setText(serviceListEntity.getTitle());
                LoadImageData.getInstance().loadImage2(serviceListEntity.getMain_pics(), riv_new_course_img, view, 12);

                tv_new_course_username.setText(serviceListEntity.getShopkeeper_name());

                flexboxLayout.addView(view);
                view.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
                    intent.putExtra("data",  serviceListEntity.getId());
                    startActivity(intent);
                });
            }
        }).complete(defer -> {
            pullLoadMoreFinish();
            dropdownRefreshFinish();
        });
    }


    private void initHotRecommended() {
        // A new adapter is created and attached on every call, including each refresh, replacing
        // the previous one.
        initCourseHotCommandAdapter();
        initCourseHotCommandAdapterData();
        MainApi.getAdList(AdTypeEnum.Course_MIDDLE).then(service -> {
            consultCardAdapter.setData(service);
            // An empty list hides the heading and carousel container, and nothing here shows them
            // again on later refreshes.
            if (service != null) {
                if (service.size() == 0) {
                    s.setVisibility(View.GONE);
                    ll_course_container.setVisibility(View.GONE);
                }
            }

        }).complete(defer -> {
            dropdownRefreshFinish();
        });
    }


    private void initCourseHotCommandAdapterData() {
        vp2_hot_command.setAdapter(consultCardAdapter);
        // Keeps up to three pages bound on each side, so adjacent cards exist for the page
        // transformer to position.
        vp2_hot_command.setOffscreenPageLimit(3);
        vp2_hot_command.setPageTransformer(new ConsultCardPageTransformer(SizeUtils.dip2px(0f), SizeUtils.dip2px(40), vp2_hot_command));

    }

    private void initCourseHotCommandAdapter() {
        consultCardAdapter = new RecyclerViewAdapter<AdvertisingEntity>(R.layout.item_hot_command_course) {
            @Override
            public void bindView(AdvertisingEntity item, View view, int position) {
                ImageView imageView = (ImageView) getView(view, R.id.imageView);
                LoadImageData.getInstance().roundImage(item.getImg(), imageView, 12);

                // The course id comes from the id parameter of the ad's link and goes to the
                // details screen as the "data" extra.
                final String id = weexInterface.getParamByUrl(item.getImglink(), "id");
                imageView.setOnClickListener(v -> {
                    Intent intent = new Intent(CourseFragment.this.getContext(), CourseDetailsActivity.class);
                    intent.putExtra("data", id);
                    CourseFragment.this.startActivity(intent);
                });
            }
        };
    }



    /**
     * Does nothing when the base fragment has no refresh layout; dropdownLoad below has the same
     * guard.
     */
    private void setNoData(boolean noData) {
        if (getRefreshLayout() != null) getRefreshLayout().setNoMoreData(noData);
    }

    private void dropdownLoad() {
        if (getRefreshLayout() != null) getRefreshLayout().finishLoadMore(true);
    }
}
