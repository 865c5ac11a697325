/*
 * Shows the member's collected goods as a vertical list that supports pull-down refresh and
 * pull-up load-more. initData builds a fresh adapter and calls load. load asks MemberApi for one
 * page of Goods collection rows, converts them to ProductEntity, appends them, updates the empty
 * placeholder and advances the page counter. Tapping a row opens CourseDetailsActivity. initView
 * must have bound the three views before initData runs, because adapter setup and load both use
 * them.
 */
package net.sytazo.yuyueling.activity.personalcenter.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.course.CourseDetailsActivity;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.common.fragment.BaseFragment;
import net.sytazo.yuyueling.entity.ProductEntity;
import net.sytazo.yuyueling.model.MemberCollectionType;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.yuyueling.util.LoadImageData;

/**
 * Lists the member's collected goods (courses are goods), from the current collection list
 * (MemberCollectionType.Goods) as older product rows.
 */
public class CourseCollectionFragment extends BaseFragment {

    /**
     * One-based page number for the next request: reset to 1 by a pull-down refresh and
     * incremented only after a page has been appended.
     */
    private int page = 1;
    /**
     * Rows requested per page; a reply shorter than this is taken as the last page.
     */
    private int size = 100;

    private RecyclerView rv_course_collection;
    private ConstraintLayout cl_nothave_attr;
    private SmartRefreshLayout refreshLayout;

    private RecyclerViewAdapter<ProductEntity> sessionListAdapter;

    public CourseCollectionFragment() {
        super(R.layout.fragment_course_collection);
    }

    private List<ProductEntity> list;

    @Override
    public void initData() {
        // A new adapter is created on every call, so a refresh discards the old rows by replacing
        // the adapter rather than by clearing it.
        list = new ArrayList<>();
        initSessionListAdapter();
        load();
    }

    @Override
    public void onDropdownRefresh() {
        super.onDropdownRefresh();
        // Must be reset before initData, or the fresh, empty adapter would receive a later page
        // instead of the first one.
        page = 1;
        initData();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        // Requests whatever page the last successful load left in the counter; after one full page
        // of 100 this is page 2.
        load();
    }

    /**
     * Fetches one page and appends it. The page advances only when the
     * request succeeds.
     */
    void load() {
        // The loading dialog stays up until the complete callback dismisses it.
        Dialog dialog = DialogUtils.loading();
        MemberApi.INSTANCE.getMemberCollection(MemberCollectionType.Goods, page, size).then(rows -> {
            List<ProductEntity> dataList = ProductEntity.of(rows);
            // For example, 40 rows against a size of 100 means there is nothing further to fetch,
            // so load-more is switched off.
            if (dataList.size() < size) {
                refreshLayout.setNoMoreData(true);
            }
            sessionListAdapter.appendData(dataList);
            // Runs after the append so the item count already includes this page.
            initNoData();
            // Advancing here, inside the success callback, means a failed request leaves the page
            // unchanged, so the next pull retries the same page.
            page++;
        }).complete(data -> {
            // Both indicators are finished because either gesture, or the initial load, may have
            // started this request.
            dropdownRefreshFinish();
            dialog.dismiss();
            pullLoadMoreFinish();
        });
    }

    @Override
    public void initView() {
        rv_course_collection = findViewById(R.id.rv_course_collection);
        cl_nothave_attr = findViewById(R.id.cl_nothave_attr);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Switches between the list and the empty placeholder based on the adapter's current count;
     * when the list is empty it also turns off load-more.
     */
    public void initNoData() {
        if (sessionListAdapter.getItemCount() == 0) {
            rv_course_collection.setVisibility(View.GONE);
            cl_nothave_attr.setVisibility(View.VISIBLE);
            refreshLayout.setNoMoreData(true);
        } else {
            rv_course_collection.setVisibility(View.VISIBLE);
            cl_nothave_attr.setVisibility(View.GONE);
        }
    }

    private void initSessionListAdapter() {
        sessionListAdapter = new RecyclerViewAdapter<ProductEntity>(R.layout.home_list_course_item_layout) {
            @Override
            public void bindView(ProductEntity data, View itemView, int position) {
                ImageView imgIcon = getView(itemView, R.id.img_icon);
                TextView title = getView(itemView, R.id.tv_title);
                TextView studyNum = getView(itemView, R.id.study_num);
                TextView biaoqian = getView(itemView, R.id.biaoqian);

                LoadImageData.getInstance().loadImage2(data.getMainPics(), imgIcon, imgIcon.getRootView(), 12);

                title.setText(data.getTitle());
                // The entity's point value is what fills the study_num field.
                studyNum.setText(data.getPoint());
                biaoqian.setText(data.getClassname());
            }

            @Override
            public void onItemClick(ProductEntity data, int position) {
                Intent intent = new Intent(CourseCollectionFragment.this.getContext(), CourseDetailsActivity.class);
                // Only the tag id is passed, under the key "data", not the whole entity.
                intent.putExtra("data", data.getTagid());
                CourseCollectionFragment.this.startActivity(intent);
            }
        };
        // Layout manager and adapter are attached here, so rv_course_collection must already be
        // bound by initView.
        rv_course_collection.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_course_collection.setAdapter(sessionListAdapter);
    }

}
