/*
 * Fetches Article-type member collection rows from MemberApi, 10 per page, and shows them in a
 * vertical RecyclerView, switching to a no-data view when the adapter is empty. initData builds
 * the adapter and loads page 1. A pull-up loads the next page, and a pull-down resets to page 1,
 * clears the adapter and reloads. Each load shows a loading dialog, and its complete handler ends
 * both refresh animations, dismisses the dialog and advances the page.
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

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.common.fragment.BaseFragment;
import net.sytazo.yuyueling.entity.ArticleEntity;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.yuyueling.model.MemberCollectionType;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.RouterUtil;

public class ArticleFragment extends BaseFragment {

    public ArticleFragment() {
        super(R.layout.fragment_article);
    }

    private RecyclerView rv_collection_article;
    private ConstraintLayout cl_nothave_attr;
    private SmartRefreshLayout refreshLayout;
    private List<ArticleEntity> list;
    private RecyclerViewAdapter<ArticleEntity> sessionListAdapter;
    /**
     * page is the next page to request. It starts at 1 and goes up by one in load's complete
     * handler after each request.
     */
    private int page = 1, size = 10;

    @Override
    public void initData() {
        list = new ArrayList<>();
        initSessionListAdapter();
        load();
    }

    /**
     * Example: the first call fetches page 1 and leaves page at 2, so the next pull-up fetches
     * page 2 and appends its rows after the existing ones.
     */
    void load(){
        Dialog dialog = DialogUtils.loading();
        MemberApi.INSTANCE.getMemberCollection(MemberCollectionType.Article, page, size)
                .then(rows -> {
                    List<ArticleEntity> data = ArticleEntity.of(rows);
                    // An empty page marks the end of the list, and setNoMoreData(true) stops
                    // further pull-up loads. The empty list is still appended, which adds nothing.
                    if (data.size() == 0)
                        refreshLayout.setNoMoreData(true);
                    sessionListAdapter.appendData(data);
                    // Re-checked after every append so the no-data view shows only while the
                    // adapter holds no items.
                    initNoData();
                })
                .complete(o->{
                    dropdownRefreshFinish();
                    dialog.dismiss();
                    pullLoadMoreFinish();
                    // Advanced only after this page's rows were handled, so the next load asks for
                    // the following page.
                    page ++;
                });
    }

    public void initNoData() {
        if (sessionListAdapter.getItemCount() == 0) {
            rv_collection_article.setVisibility(View.GONE);
            cl_nothave_attr.setVisibility(View.VISIBLE);
        } else {
            rv_collection_article.setVisibility(View.VISIBLE);
            cl_nothave_attr.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDropdownRefresh() {
        super.onDropdownRefresh();
        // Resetting to page 1 and clearing the adapter before load makes the refresh replace the
        // rows instead of appending a second copy of page 1.
        page=1;
        list.clear();
        sessionListAdapter.clearData();
        load();
    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        load();

    }

    @Override
    public void initView() {
        rv_collection_article = (RecyclerView) findViewById(R.id.rv_collection_article);
        cl_nothave_attr = (ConstraintLayout) findViewById(R.id.cl_nothave_attr);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    /**
     * Must run after initView, because it sets the layout manager and adapter on
     * rv_collection_article.
     */
    private void initSessionListAdapter(){
        sessionListAdapter = new RecyclerViewAdapter<ArticleEntity>(R.layout.article_item_layout) {
            @Override
            public void bindView(ArticleEntity articleEntity, View itemView, int position) {
                ImageView img_icon = (ImageView) getView(itemView, R.id.img_icon);
                TextView tv_title = (TextView) getView(itemView, R.id.tv_title);
                TextView study_num = (TextView) getView(itemView, R.id.study_num);
                TextView browse_number = (TextView) getView(itemView, R.id.browse_number);
                TextView article_biaoqian = (TextView) getView(itemView, R.id.article_biaoqian);

                LoadImageData.getInstance().loadImage2(articleEntity.getSiteImg(), img_icon, img_icon.getRootView(),12);
                tv_title.setText(articleEntity.getTitle());
                study_num.setText(articleEntity.getSummary());
                browse_number.setText(articleEntity.getViewNum());
                article_biaoqian.setText(articleEntity.getClassName());
            }

            @Override
            public void onItemClick(ArticleEntity productEntity, int position) {
                // Copies tagid into id before routing, so startArticlePage receives tagid as the
                // entity's id.
                productEntity.setId(productEntity.getTagid());
                new RouterUtil(ArticleFragment.this).startArticlePage(productEntity);
            }
        };

        rv_collection_article.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_collection_article.setAdapter(sessionListAdapter);
    }

    @Override
    public void initEvent() {

    }
}
