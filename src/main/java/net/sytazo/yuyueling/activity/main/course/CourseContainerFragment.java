/*
 * One tab page of a course list, loaded page by page with a category or type filter and either a
 * free/paid flag or a sort key. initData builds the adapter and calls initScreening, which sends
 * the constructor's filter values to MallApi.getProductListMap and appends the result. It also
 * shows the empty-state view when page 1 comes back empty, then broadcasts whether a full page
 * arrived. Two receivers registered in initEvent and removed in onDestroyView drive reloads when
 * the broadcast's "data" matches this fragment's title. An "R" broadcast loads the next page; a
 * "filtrate" broadcast swaps the filter, resets to page 1 and clears the list.
 */
package net.sytazo.yuyueling.activity.main.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.common.fragment.BaseFragment;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.entity.ServiceListEntity;
import net.sytazo.yuyueling.network.MallApi;
import net.sytazo.yuyueling.model.PageListEntity;
import net.sytazo.yuyueling.util.LoadImageData;

public class CourseContainerFragment extends BaseFragment {
    private RecyclerView rv_shaixuan_course;
    public RecyclerViewAdapter<ServiceListEntity> sessionListAdapter;
    private FlexboxLayout fl_not_have_course_data;
    /**
     * Compared to the TOP_COURSE and TOP_ENTITY values; when it equals one of them it is sent as
     * type_id directly.
     */
    private final int size;//筛选参数
    private final String title;//筛选参数
    /**
     * Starts at the constructor value, rises by one on each matching "R" broadcast and resets to 1
     * on a "filtrate" broadcast.
     */
    private int page;//筛选参数
    /**
     * A value of "1" or "0" is sent as isfree, and any other value, null included, is sent as
     * order_key.
     */
    private String filtrates;//筛选参数
    //判断是组合还是
    private int type;

    //每次申请最大数量（一页显示）
    private final int sizes = 10;

    /**
     * @param type     用于判断选项卡
     * @param size     筛选数据
     * @param title    筛选数据
     * @param page     筛选数据
     * @param filtrate 筛选数据
     */
    public CourseContainerFragment(int type, int size, String title, int page, String filtrate) {
        super(R.layout.fragment_course_container);
        this.size = size;
        this.title = title;
        this.page = page;
        this.type = type;
        this.filtrates = filtrate;

    }

    @Override
    public void initData() {
        initSessionListAdapter();
        initScreening();

        // The request above has only been started here; its result arrives later in the callback,
        // after this broadcast is sent.
        PageUtils.sendBroads(requireContext(), "", "init");
    }

    private void initScreening() {
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        if (size == BasicCategoryTypeEnum.TOP_COURSE.value() || size == BasicCategoryTypeEnum.TOP_ENTITY.value()) {
            map.put("type_id", size + "");
        } else {
            // For other size values the title selects an entry of the supported product map, and
            // all that entry's strings go out as the category list; if no key matches, an empty
            // list is sent.
            Set<Map.Entry<String, String[]>> entries = App.getSupportData().getProduct().entrySet();
            for (Map.Entry<String, String[]> entry : entries) {
                if (title.equals(entry.getKey())) {
                    list.addAll(Arrays.asList(entry.getValue()));
                }
            }
            map.put("category", list);
            // In the category branch type_id is always the TOP_COURSE constant's string form,
            // whatever size holds.
            map.put("type_id", BasicCategoryTypeEnum.TOP_COURSE.toString());
        }
        map.put("page", page);
        // For example, "1" adds isfree=1, while a sort key such as "price" adds order_key=price
        // instead.
        if ("1".equals(filtrates) || "0".equals(filtrates)) {
            map.put("isfree", filtrates);
        } else {
            map.put("order_key", filtrates);
        }
        map.put("size", sizes);

        MallApi.getProductListMap(map).then(
                (@NonNull PageListEntity<ServiceListEntity> entity) -> {
                    // The empty view shows only when page 1 is empty; an empty later page hides
                    // it, since earlier rows remain.
                    if (entity.getList().size() == 0 && page == 1) {
                        fl_not_have_course_data.setVisibility(View.VISIBLE);
                    } else {
                        fl_not_have_course_data.setVisibility(View.GONE);
                    }
                    // For example, 7 items trigger "notHaveMoreData", while exactly 10 send the
                    // title, even when nothing follows.
                    if (entity.getList().size() < sizes) {
                        PageUtils.sendBroad3s(requireContext(), "" + type, "notHaveMoreData", title, "R2");
                    } else {
                        PageUtils.sendBroad3s(requireContext(), "" + type, title, title, "R2");
                    }


                    // Results are appended, so pages accumulate; only a "filtrate" broadcast
                    // clears them.
                    sessionListAdapter.appendData(entity.getList());
                }
        );
    }

    private void initSessionListAdapter() {
        sessionListAdapter = new RecyclerViewAdapter<ServiceListEntity>(R.layout.sss) {
            @Override
            public void bindView(final ServiceListEntity productEntity, final View itemView, final int position) {
                ImageView ivImg = getView(itemView, R.id.iv_c_img);

                TextView tvTitle = getView(itemView, R.id.tv_c_title);
                TextView tvPrice = getView(itemView, R.id.tv_c_price);
                TextView tvUsername = getView(itemView, R.id.tv_c_username);
                TextView tvDanwei = getView(itemView, R.id.tv_danwei_course);
                TextView textView314 = getView(itemView, R.id.textView314);
                LoadImageData.getInstance().loadImage2(productEntity.getMain_pics(), ivImg, ivImg.getRootView(), 12);
                tvTitle.setText(productEntity.getTitle());
                // The original pixel text size and unit text are saved once per view, because a
                // free row overwrites both and a recycled view must restore them.
                if (tvPrice.getTag(R.id.tv_c_price) == null) {
                    tvPrice.setTag(R.id.tv_c_price, tvPrice.getTextSize());
                    tvDanwei.setTag(R.id.tv_danwei_course, tvDanwei.getText());
                }
                // The price must parse as a number; "0" or "0.00" count as free, and a null or
                // non-numeric value throws.
                if (Double.parseDouble(productEntity.getMall_price()) == 0) {
                    tvPrice.setText("免费");
                    // This overload uses sp units, while the restore below uses pixels because
                    // getTextSize returns pixels.
                    tvPrice.setTextSize(10);
                    tvDanwei.setVisibility(View.INVISIBLE);
                    tvDanwei.setText("");
                    textView314.setVisibility(View.GONE);
                } else {
                    tvPrice.setText(productEntity.getMall_price());
                    tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tvPrice.getTag(R.id.tv_c_price));
                    tvDanwei.setText((CharSequence) tvDanwei.getTag(R.id.tv_danwei_course));
                    tvDanwei.setVisibility(View.VISIBLE);
                    textView314.setVisibility(View.VISIBLE);
                }

                tvUsername.setText(productEntity.getShopkeeper_name());
            }

            @Override
            public void onItemClick(final ServiceListEntity productEntity, int position) {
                Intent intent = new Intent(CourseContainerFragment.this.getContext(), CourseDetailsActivity.class);
                // The details screen receives the product id in its "data" extra.
                intent.putExtra("data", productEntity.getId());
                CourseContainerFragment.this.startActivity(intent);
            }
        };
        rv_shaixuan_course.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_shaixuan_course.setAdapter(sessionListAdapter);

        // This second layout manager replaces the one set above and turns off vertical scrolling
        // for this list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_shaixuan_course.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initView() {
        rv_shaixuan_course = findViewById(R.id.rv_shaixuan_coursess);
        fl_not_have_course_data = findViewById(R.id.fl_not_have_course_data);
    }

    @Override
    public void initEvent() {
        IntentFilter intentFilter = new IntentFilter("R");
        // Both receivers are registered on the host activity, so they must be unregistered in
        // onDestroyView, which pairs each register with one unregister.
        requireActivity().registerReceiver(broadcastReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter("filtrate");
        requireActivity().registerReceiver(broadcastReceiver1, intentFilter1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().unregisterReceiver(broadcastReceiver);
        requireActivity().unregisterReceiver(broadcastReceiver1);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every "R" broadcast must carry a "data" extra; matching it to title makes only this
            // tab's fragment load the next page.
            if (intent.getStringExtra("data").equals(title)) {
                page = page + 1;
                initScreening();
            }

        }
    };
    BroadcastReceiver broadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("data").equals(title)) {
                filtrates = intent.getStringExtra("fil");
                page = 1;
                // The list is cleared before the new request, so rows for the new filter replace
                // the old ones instead of following them.
                sessionListAdapter.clearData();
                initScreening();
            }
        }
    };


}
