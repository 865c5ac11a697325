/*
 * Shows the member's collected quizzes as a vertical list with pull-down refresh and pull-up
 * load-more. initData builds a fresh adapter and calls load. load fetches one page of Quiz
 * collection rows through MemberApi, converts them to ProductEntity, appends them and shows or
 * hides the empty placeholder. Tapping a row opens a web page for that quiz through
 * startBrowserActivity. The views bound in initView must exist before initData runs.
 */
package net.sytazo.yuyueling.activity.personalcenter.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.common.fragment.BaseFragment;
import net.sytazo.yuyueling.entity.ProductEntity;
import net.sytazo.yuyueling.model.MemberCollectionType;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.yuyueling.util.LoadImageData;

/**
 * Lists the member's collected quizzes, from the current collection list
 * (MemberCollectionType.Quiz) as older product rows.
 */
public class EvaluationCollectionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * One-based page counter: reset on refresh and incremented only after a page has been appended
     * successfully.
     */
    private int page = 1;
    /**
     * Page size; a shorter reply ends paging.
     */
    private int size = 100;

    private RecyclerView rv_evaluation_collection;
    private ConstraintLayout cl_nothave_attr;
    private SmartRefreshLayout refreshLayout;

    private RecyclerViewAdapter<ProductEntity> sessionListAdapter;

    public EvaluationCollectionFragment() {
        super(R.layout.fragment_evaluation_collection);
    }

    private List<ProductEntity> list ;

    @Override
    public void initData() {
        // The adapter is rebuilt on every call, so a refresh starts from an empty list.
        list = new ArrayList<>();
        initSessionListAdapter();
        load();
    }

    @Override
    public void onDropdownRefresh() {
        super.onDropdownRefresh();
        // Reset before initData so the new adapter is filled starting from page 1.
        page = 1;
        initData();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        // Continues from the page that the last successful load left in the counter.
        load();
    }

    /**
     * Fetches one page and appends it. The page advances only when the
     * request succeeds.
     */
    void load() {
        Dialog dialog = DialogUtils.loading();
        MemberApi.INSTANCE.getMemberCollection(MemberCollectionType.Quiz, page, size).then(rows -> {
            List<ProductEntity> dataList = ProductEntity.of(rows);
            // For example, 0 or 60 rows against a size of 100 stops further load-more.
            if (dataList.size() < size) {
                refreshLayout.setNoMoreData(true);
            }
            sessionListAdapter.appendData(dataList);
            // Called after the append, so an empty first page shows the placeholder.
            initNoData();
            // Only reached on success, so a failed request is retried with the same page number.
            page++;
        }).complete(data -> {
            // Finishes both refresh and load-more, whichever one started this request, and closes
            // the loading dialog.
            dropdownRefreshFinish();
            dialog.dismiss();
            pullLoadMoreFinish();
        });
    }

    /**
     * Unlike the course list, an empty result here does not turn off load-more itself; the
     * short-page check in load does that instead.
     */
    public void initNoData() {
        if (sessionListAdapter.getItemCount() == 0) {
            rv_evaluation_collection.setVisibility(View.GONE);
            cl_nothave_attr.setVisibility(View.VISIBLE);
        } else {
            rv_evaluation_collection.setVisibility(View.VISIBLE);
            cl_nothave_attr.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        rv_evaluation_collection = findViewById(R.id.rv_evaluation_collection);
        cl_nothave_attr = findViewById(R.id.cl_nothave_attr);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    private void initSessionListAdapter() {
        sessionListAdapter = new RecyclerViewAdapter<ProductEntity>(R.layout.item_evaluation_collection) {
            @Override
            public void bindView(ProductEntity data, View itemView, int position) {
                ImageView img = getView(itemView, R.id.tv_evaluation_collection_img);
                TextView title = getView(itemView, R.id.tv_evaluation_collection_title);
                TextView number = getView(itemView, R.id.tv_evaluation_collection_ce_number);
                TextView biaoqian = getView(itemView, R.id.tv_evaluation_collection_biaoqian);

                LoadImageData.getInstance().loadImage2(data.getMainPics(), img, img.getRootView(), 12);

                title.setText(data.getTitle());
                // The entity's point value fills the count field.
                number.setText(data.getPoint());
                biaoqian.setText(data.getClassname());
            }

            @Override
            public void onItemClick(ProductEntity data, int position) {
                // The H5 base URL is concatenated directly with the path and the tag id, so the
                // base must already end with a separator; with a tag id of 57 the URL ends in
                // "test/test-view?tagid=57".
                String url = EnvVariables.INSTANCE.getURL_H5() + "test/test-view?tagid=" + data.getTagid();
                EvaluationCollectionFragment.this.startBrowserActivity(url);
            }
        };
        // Attaches the layout manager and adapter to the view bound in initView.
        rv_evaluation_collection.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_evaluation_collection.setAdapter(sessionListAdapter);
    }

}
