/*
 * Shows the member's collected items as a paged vertical list, one collection type at a time, with
 * the type picked from tabs on the page action bar. initView finds the views and builds the
 * adapter. initData then installs the tabs and runs the first refresh, so the adapter must exist
 * before initData runs. The field collectionType is shared by row binding, click routing and
 * loadData, so a tab switch clears the list before changing it. Paging flows through
 * onDropdownRefresh (restart at page 1), onPullLoadMore (request the stored page) and loadData,
 * which replaces or appends rows and advances the page.
 */
package net.sytazo.yuyueling.activity.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.core.LabelValue
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.activity.home.ArticleDetailActivity
import net.sytazo.yuyueling.activity.store.GoodsDetailActivity
import net.sytazo.yuyueling.model.IMemberCollectionData
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.network.MemberApi

class CollectActivity: ActionBarActivity(R.layout.activity_list) {
    private lateinit var etSearch: EditTextSearch

    private lateinit var tlTab: TabLayout

    private lateinit var rv_container: RecyclerView

    /**
     * Next page to request. It is set to the loaded page plus one after each success, so after
     * page 1 loads it holds 2, and a pull-to-load asks for page 2.
     */
    private var page = 1
    private var collectionType = MemberCollectionType.Goods

    override fun initView() {
        etSearch = findViewById<EditTextSearch>(R.id.etSearch)!!
        tlTab = findViewById<TabLayout>(R.id.tlTab)!!
        rv_container = findViewById<RecyclerView>(R.id.rv_container)!!
        // The shared activity_list layout's own search box and tab strip are hidden, because the
        // type is switched through the action-bar tabs set in initData.
        etSearch.visibility = View.GONE
        tlTab.visibility = View.GONE
        initAdapter()
    }

    private fun initAdapter() {
        adapter = object: RecyclerViewAdapter<IMemberCollectionData>(rv_container, R.layout.item_collect) {
            override fun bindView(data: IMemberCollectionData, itemView: View, position: Int) {
                val tvArticleTitle = getView(itemView, R.id.tvArticleTitle) as TextView
                val tvSubTitle = getView(itemView, R.id.tvSubTitle) as TextView
                val tvCategory = getView(itemView, R.id.tvCategory) as TextView
                val tvNum = getView(itemView, R.id.tvNum) as TextView
                val tvNumDesc = getView(itemView, R.id.tvNumDEsc) as TextView
                val rivImg43 = getView(itemView, R.id.rivImg43) as RoundedImageView
                val rivImg11 = getView(itemView, R.id.rivImg11) as RoundedImageView

                // Rows are recycled, so every optional view is hidden before each bind; otherwise
                // a view last bound as an Article would keep its 4:3 image and subtitle.
                rivImg11.visibility = View.GONE
                rivImg43.visibility = View.GONE
                tvSubTitle.visibility = View.GONE

                // Each branch picks the image view to show, the suffix text after the count, and
                // the placeholder. Expert and any other type fall to else: square placeholder, no
                // image made visible, suffix text unchanged.
                val ph: Int = when (collectionType) {
                    MemberCollectionType.Goods -> {
                        rivImg11.visibility = View.VISIBLE
                        tvNumDesc.text = "人购买"
                        R.mipmap.ic_placeholder_11
                    }
                    MemberCollectionType.Quiz -> {
                        rivImg11.visibility = View.VISIBLE
                        tvNumDesc.text = "人测评"
                        R.mipmap.ic_placeholder_11
                    }
                    MemberCollectionType.Article -> {
                        rivImg43.visibility = View.VISIBLE
                        tvSubTitle.visibility = View.VISIBLE
                        tvArticleTitle.maxLines = 1
                        tvArticleTitle.setLines(1)
                        tvNumDesc.text = "人浏览"
                        R.mipmap.ic_placeholder_43
                    }
                    MemberCollectionType.QaTopic -> {
                        TODO("问答收藏")
                    }
                    else -> {
                        R.mipmap.ic_placeholder_11
                    }
                }
                tvArticleTitle.text = data.dataTitle
                tvSubTitle.text = data.dataSubTitle
                tvNum.text = data.dataNum.formatDigits(0)
                tvCategory.text = data.dataTypeName

                // Articles show the 4:3 image, everything else the square one
                val image = if (collectionType == MemberCollectionType.Article) rivImg43 else rivImg11
                ImageUtils.instance.loadRadiusImage(data.dataPic, image, 8, ph)

            }

            // Routes a tap by the current collectionType and passes the item's dataId to the
            // matching detail screen. Quiz goes through an App helper instead of startActivity.
            override fun onItemClick(data: IMemberCollectionData) {
                when(collectionType) {
                    MemberCollectionType.Goods -> {
                        startActivity(GoodsDetailActivity::class.java, data.dataId)
                    }
                    MemberCollectionType.Article -> {
                        startActivity(ArticleDetailActivity::class.java, data.dataId)
                    }
                    MemberCollectionType.Quiz -> {
                        App.toQuizSchemeDetailActivity(data.dataId)
                    }
                    MemberCollectionType.Expert -> {
                        startActivity(ExpertDetailsActivity::class.java,data.dataId)
                    }
                    MemberCollectionType.QaTopic -> {
                        TODO("问答收藏")
                    }
                }
            }
        }

        // The empty view, with its prompt text, is set before the adapter is attached to the list.
        adapter.setEmptyView(R.layout.status_empty_data_large, "快去收藏喜欢的内容吧~")
        rv_container.adapter = adapter
        rv_container.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * Assigned in initAdapter, which initView calls; the tab callback and loadData both use it.
     */
    private lateinit var adapter: RecyclerViewAdapter<IMemberCollectionData>

    override fun initData() {
        // The callback ignores reselecting the current type. On a real change it clears the rows
        // first, so old rows are not drawn with the new type's layout while the new request is
        // pending, then reloads from page 1.
        getPageActionBar()!!.setTab(mutableListOf(
                LabelValue(MemberCollectionType.Goods.label, MemberCollectionType.Goods),
                LabelValue(MemberCollectionType.Quiz.label, MemberCollectionType.Quiz),
                LabelValue(MemberCollectionType.Article.label, MemberCollectionType.Article)
        )) { data, _ ->
            if (collectionType != data) {
                adapter.setData(arrayListOf())
                collectionType = data as MemberCollectionType
                onDropdownRefresh()
            }
        }

        // Initial load, using the default Goods type.
        onDropdownRefresh()
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        // A refresh always restarts paging and calls loadData with its default page 1.
        page = 1
        loadData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Requests the page left by the last successful load, not always page 2.
        loadData(page)
    }

    /**
     * The complete callback ends the refresh indicator and the error callback ends load-more. On
     * success, page 1 replaces the rows and later pages are appended.
     */
    private fun loadData(page: Int = 1) {
        MemberApi.getMemberCollection(collectionType, page)
                .complete { dropdownRefreshFinish() }
                .error { pullLoadMoreFinish() }
                .then { data ->
                    if (page == 1) {
                        adapter.setData(data)
                    }
                    else {
                        adapter.appendData(data)
                    }

                    // Fewer than 10 rows passes true: 7 rows gives true, 10 gives false.
                    pullLoadMoreFinish(data.size < 10)
                    // The parameter page shadows the field, so this.page is needed to store the
                    // next page.
                    this.page = page + 1
                }
    }

    /**
     * Tab changes and item taps are wired in initData and in the adapter, so nothing is set here.
     */
    override fun initEvent() {

    }
}
