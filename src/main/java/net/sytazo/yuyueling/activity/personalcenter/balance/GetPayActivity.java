/*
 * Lists the user's transaction records five at a time, with pull-to-refresh and load-more from a
 * SmartRefreshLayout. initData fetches the page held in `page` for the time range from 0 to now.
 * It then shows either the list or an empty-state panel and builds the adapter over the shared
 * `list`. onLoadMore fetches the following page and appends it to that same list. `page` is state
 * shared by both paths: each successful fetch advances it, and a refresh sets it back to 1 before
 * calling initData again.
 */
package net.sytazo.yuyueling.activity.personalcenter.balance;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.adapter.GetPayAdapter;
import net.sytazo.yuyueling.activity.personalcenter.entity.GetPayEntity;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.network.AccountApi;
import net.sytazo.common.controls.ActionBar;

public class GetPayActivity extends NormalActivity {
    public GetPayActivity() {
        super(R.layout.activity_get_pay);
    }

    private Context context;
    private ActionBar tl_getpay_title;
    private TextView tv_notdata;
    private ConstraintLayout cl_nothave_getpay;
    private SmartRefreshLayout srl_mycount;
    private GetPayAdapter adapter;
    private RecyclerView rvRecyclerView;

    private List<GetPayEntity> list;
    /**
     * One-based number of the next page to request.
     */
    private int page = 1;
    /**
     * Rows asked for per request.
     */
    private final int size = 5;

    @Override
    public void initView() {
        context = this;
        tl_getpay_title = findViewById(R.id.tl_getpay_title);
        rvRecyclerView = findViewById(R.id.rv_getpay_detail);
        tv_notdata = findViewById(R.id.tv_notdata);
        cl_nothave_getpay = findViewById(R.id.cl_nothave_getpay);
        srl_mycount = findViewById(R.id.srl_mycount);
    }

    @Override
    public void initData() {
        // A new list is created on each call, so a refresh starts from no rows, and the adapter
        // built below wraps this new list.
        list = new ArrayList<>();
        // The time range runs from 0 to the current time in milliseconds, and `page` and `size`
        // choose the slice.
        AccountApi.INSTANCE.getTransactionRecordList(0, System.currentTimeMillis(), page, null, size, null).then(records -> {
            List<GetPayEntity> entity = GetPayEntity.of(records);
            // A non-empty page shows the list, hides both empty-state views and rebuilds the
            // layout manager and adapter.
            if (entity.size() > 0) {
                rvRecyclerView.setVisibility(View.VISIBLE);
                cl_nothave_getpay.setVisibility(View.GONE);
                tv_notdata.setVisibility(View.GONE);
                this.list.addAll(entity);
                //建立布局管理器
                rvRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                //加载适配器
                adapter = new GetPayAdapter(list, this);
                rvRecyclerView.setAdapter(adapter);
                //设置item子项的点击监听
                adapter.setOnItemClickListener(MyItemClickListener);
            } else {
                // An empty first page hides the list and shows the empty-state panel instead.
                rvRecyclerView.setVisibility(View.GONE);
                cl_nothave_getpay.setVisibility(View.VISIBLE);
            }
            // The page advances on both branches, so after the first load `page` is 2 and the next
            // load-more asks for page 2.
            page++;
        }).complete(o -> {
            // Stops the refresh indicator once the first load or a pull-to-refresh has been
            // handled.
            srl_mycount.finishRefresh();
        });
    }

    @Override
    public void initEvent() {
        tl_getpay_title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The right button only writes a debug log.
                log_d("d");
            }
        });
        srl_mycount.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                AccountApi.INSTANCE.getTransactionRecordList(0, System.currentTimeMillis(), page, null, size, null).then(records -> {
                    List<GetPayEntity> entity = GetPayEntity.of(records);
                    // The page advances after every successful load-more, including one that
                    // returned no rows.
                    page += 1;
                    // An empty page tells the layout there is no more data and returns before
                    // anything is appended.
                    if (entity != null && entity.size() == 0) {
                        srl_mycount.setNoMoreData(true);
                        return;
                    }
                    // This appends to the same list the adapter holds, so notifying the adapter is
                    // enough to show the new rows; the adapter is built here if no first page built it.
                    list.addAll(entity);
                    if (adapter == null) {
                        rvRecyclerView.setVisibility(View.VISIBLE);
                        cl_nothave_getpay.setVisibility(View.GONE);
                        rvRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        adapter = new GetPayAdapter(list, context);
                        rvRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(MyItemClickListener);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }).complete(o -> {
                    // Both indicators are stopped here because this callback closes out the
                    // load-more gesture.
                    srl_mycount.finishRefresh();
                    srl_mycount.finishLoadMore();
                });
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes initData fetch the first page again, and its callback then
                // moves `page` on to 2.
                page = 1;
                initData();
            }
        });
    }

    /**
     * The same listener is attached whichever path builds the adapter, either initData or the
     * first load-more.
     */
    private GetPayAdapter.OnItemClickListener MyItemClickListener = new GetPayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, GetPayAdapter.ViewName viewName, int position) {
            switch (view.getId()) {
            }
            // The toast shows a one-based number, so the item at position 0 reads as 1.
            Toast.makeText(context, "你点击了item按钮" + (position + 1), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onItemLongClick(View view) {

        }
    };
}
