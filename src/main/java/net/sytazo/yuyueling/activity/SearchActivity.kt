/*
 * Runs a keyword search screen whose tabs pick a business category, loading paged results from
 * BasicApi.getIndexSearchByType into a single RecyclerView adapter. The searchType field is the
 * shared state: the request, the cast of the response, the row binding and the click routing all
 * read it. keyWords is updated as the action bar text changes. The page field is reset to 1 by a
 * pull-down refresh and advanced after each successful load. Results that arrive after the tab has
 * changed are dropped, so rows and adapter data are never mixed across categories.
 */
package net.sytazo.yuyueling.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.core.IAction1
import net.sytazo.common.extensions.formatCCY
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.activity.home.ArticleDetailActivity
import net.sytazo.yuyueling.activity.store.GoodsDetailActivity
import net.sytazo.yuyueling.model.Article
import net.sytazo.yuyueling.model.ArticleList
import net.sytazo.yuyueling.model.ExpertForIndexSearch
import net.sytazo.yuyueling.model.ExpertForIndexSearchList
import net.sytazo.yuyueling.model.Goods
import net.sytazo.yuyueling.model.GoodsList
import net.sytazo.yuyueling.model.QuizSchemeForIndexSearch
import net.sytazo.yuyueling.model.QuizSchemeForIndexSearchList
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.IndexSearchBusinessType
import net.sytazo.yuyueling.network.IndexSearchTargetType

/**
 *搜索页
 */
class SearchActivity : ActionBarActivity(layoutResId = R.layout.activity_search) {

    private lateinit var rv_container: RecyclerView
    /**
     * Holds items of any result model; the row binder and click handler cast them according to the
     * current searchType.
     */
    private lateinit var adapter: RecyclerViewAdapter<Any>

    private lateinit var tlTab: TabLayout

    /**
     * Read on every bind and click, not only when loading, so it must match the type of the data
     * currently held by the adapter.
     */
    private var searchType = IndexSearchBusinessType.News

    private var keyWords = ""

    /**
     * Next page to request on pull-to-load-more; pull-down refresh resets it to 1.
     */
    private var page = 1

    override fun initView() {
        rv_container = findViewById(R.id.rv_container)
        tlTab = findViewById(R.id.tlTab)
        // Switches the action bar to its search-input title mode, which makes onTextSearchInput
        // fire.
        getPageActionBar()?.setTitleType(2)
        tlTab.visibility = View.VISIBLE
        initTab()
        initAdapter()
    }

    private fun initTab() {
        tlTab.removeAllTabs()
        // Builds the tab list from the enum in declaration order, minus Goods, so the Goods
        // category never gets a tab of its own.
        val tabList = IndexSearchBusinessType
            .values()
            .toMutableList()
            .filterNot { it == IndexSearchBusinessType.Goods }
        tabList.forEach {
            val newTab = tlTab.newTab()
            newTab.text = it.label
            // The enum value is kept on the tab so the selection listener can recover it without a
            // lookup.
            newTab.tag = it
            // Only the News tab is added as selected, matching the initial value of searchType.
            tlTab.addTab(newTab, it == IndexSearchBusinessType.News)
        }
    }

    override fun initData() {
        onDropdownRefresh()
    }

    override fun initEvent() {
        // Each text change stores the keyword and relabels the right button: "取消" when the text is
        // empty, "搜索" otherwise.
        getPageActionBar()?.onTextSearchInput = IAction1 {
            keyWords = it
            setActionBarRightText(if (it.isEmpty()) "取消" else "搜索")
        }

        tlTab.addOnTabSelectedListener(object : TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                // The tag was set in initTab, so the cast always finds an IndexSearchBusinessType.
                searchType = tab.tag as IndexSearchBusinessType
                onDropdownRefresh()
            }
        })

        setActionBarRightText("取消", {
            // With a keyword the right button reruns the search from page 1; with empty text it
            // closes the screen.
            if (keyWords.isNotEmpty()) {
                onDropdownRefresh()
            } else {
                this.finish()
            }
        })
    }

    private fun loadData(page: Int = 1) {
        // Captures the category at request time so a late response can be compared with the
        // category selected when it arrives.
        val requestType = searchType
        BasicApi.getIndexSearchByType(
            searchType,
            keyWords,
            page,
            targetType = if (searchType == IndexSearchBusinessType.Quiz) IndexSearchTargetType.HomeIndex else null
        )
            .complete { dropdownRefreshFinish() }
            .error {
                // A failed request ends the load-more state; the refresh indicator is ended by the
                // complete callback.
                pullLoadMoreFinish()
            }
            .then {
                // If the user switched tabs while this request was in flight, its results belong
                // to another model type and are discarded.
                if (requestType != searchType) return@then
                // The cast is picked by category; Course and Goods share GoodsList.
                val list = when (searchType) {
                    IndexSearchBusinessType.News -> it as ArticleList
                    IndexSearchBusinessType.Course,
                    IndexSearchBusinessType.Goods -> it as GoodsList
                    IndexSearchBusinessType.Consult -> it as ExpertForIndexSearchList
                    IndexSearchBusinessType.Quiz -> it as QuizSchemeForIndexSearchList
                }
                // Page 1 replaces the adapter data, and later pages are appended after the
                // existing rows.
                if (page == 1) {
                    rv_container.removeAllViews()
                    adapter.setData(list.toMutableList())
                } else {
                    adapter.appendData(list)
                }
                // A short page ends load-more; 7 items pass true, while exactly 10 pass false and
                // allow another request.
                pullLoadMoreFinish(list.size < 10)
                // The field is set from the loaded page. After a first-page load page becomes 2, so
                // the next pull-to-load-more requests page 2.
                this.page = page + 1
            }
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        // Resets paging before loadData() runs with its default page of 1.
        page = 1
        loadData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Requests the page that the last successful load stored, for example 3 after pages 1 and
        // 2 were loaded.
        loadData(page)
    }

    private fun initAdapter() {
        adapter = object : RecyclerViewAdapter<Any>(rv_container, R.layout.item_index_search) {
            override fun bindView(bindData: Any, itemView: View, position: Int) {
                super.bindView(bindData, itemView, position)
                val ivIcon: RoundedImageView = getView(itemView, R.id.rivIcon)
                val tvTitle: TextView = getView(itemView, R.id.tvTitle)
                val tvSubTitle: TextView = getView(itemView, R.id.tvSubTitle)
                val tvPrice: TextView = getView(itemView, R.id.tvPrice)
                val tvCategory: TextView = getView(itemView, R.id.tvCategory)
                val tvNum: TextView = getView(itemView, R.id.tvNum)
                val flExpertExtra: FlexboxLayout = getView(itemView, R.id.flExpertExtra)
                val tvExpertDepartment: TextView = getView(itemView, R.id.tvExpertDepartment)
                // Rows are reused, so the views a branch may hide are first set back to their
                // defaults before the category-specific branch runs.
                flExpertExtra.visibility = View.GONE
                tvPrice.visibility = View.VISIBLE
                tvSubTitle.visibility = View.VISIBLE
                when (searchType) {
                    IndexSearchBusinessType.News -> {
                        val article = bindData as Article
                        ImageUtils.getInstance().loadRadiusImage(article.defaultPic, ivIcon, 8)
                        tvTitle.text = article.title

                        tvSubTitle.text = article.subTitle

                        tvCategory.text = article.publisherName

                        // Hit counts are formatted with zero decimal places.
                        tvNum.text = article.hits.formatDigits(0)
                        tvPrice.visibility = View.GONE
                    }
                    IndexSearchBusinessType.Course,
                    IndexSearchBusinessType.Goods -> {
                        val goods = bindData as Goods
                        ImageUtils.getInstance().loadRadiusImage(goods.getPicFor1_1()?.fullPathURL, ivIcon, 8)
                        tvTitle.text = goods.goodsName

                        // Shows the price without a currency prefix.
                        tvPrice.text = goods.price.formatCCY(prefix = "")

                        tvCategory.text = goods.goodsTypeName1
                        tvNum.text = goods.buyNum.formatDigits(0)

                        tvSubTitle.visibility = View.GONE
                        //咨询扩展字段
                        if (searchType == IndexSearchBusinessType.Course) {
                            flExpertExtra.visibility = View.VISIBLE
                            tvExpertDepartment.text = goods.goodsTypeName1
                            tvSubTitle.text = "课程作者"
                            tvCategory.text = "精品课程"
                        }
                    }
                    IndexSearchBusinessType.Consult -> {
                        val searchEE = bindData as ExpertForIndexSearch
                        ImageUtils.getInstance().loadRadiusImage(searchEE.headImage, ivIcon, 8)
                        tvTitle.text = searchEE.consultServerName
                        tvPrice.text = searchEE.consultTimePrice

                        tvCategory.text = searchEE.consultType.label
                        tvNum.text = searchEE.buyNum.formatDigits(0)

                        tvSubTitle.text = searchEE.expertName

                        flExpertExtra.visibility = View.VISIBLE
                        // Joins seller and department with a space, for example "A" and "B" become
                        // "A B".
                        tvExpertDepartment.text = listOf(searchEE.sellerName, searchEE.departmentName)
                            .joinToString(" ")
                    }
                    IndexSearchBusinessType.Quiz -> {
                        val quiz = bindData as QuizSchemeForIndexSearch
                        ImageUtils.getInstance().loadRadiusImage(quiz.fileUrl, ivIcon, 8)
                        tvTitle.text = quiz.name
                        tvPrice.text = quiz.price.formatCCY(prefix = "")

                        // Quiz rows have no category field, so a fixed string resource is shown
                        // instead.
                        tvCategory.text = getString(R.string.psy_quiz)
                        tvNum.text = quiz.schemeNum.formatDigits(0)

                        tvSubTitle.visibility = View.GONE
                        flExpertExtra.visibility = View.GONE
                    }
                }
            }

            override fun onItemClick(itemData: Any) {
                super.onItemClick(itemData)
                // Opens the detail screen for the current category, passing that item's id.
                when (searchType) {
                    IndexSearchBusinessType.News -> {
                        startActivity(ArticleDetailActivity::class.java, (itemData as Article).newsId)
                    }
                    IndexSearchBusinessType.Course,
                    IndexSearchBusinessType.Goods -> {
                        startActivity(GoodsDetailActivity::class.java, (itemData as Goods).goodsId)
                    }
                    IndexSearchBusinessType.Consult -> {
                        startActivity(ExpertDetailsActivity::class.java, (itemData as ExpertForIndexSearch).expertId)
                    }
                    IndexSearchBusinessType.Quiz -> {
                        // Quiz items have no detail screen; tapping one only shows a toast.
                        ToastUtils.showShort("暂未开放")
                    }
                }
            }
        }
        // Layout shown while the adapter holds no items.
        adapter.setEmptyView(R.layout.status_empty_data_large)
        rv_container.layoutManager = LinearLayoutManager(this@SearchActivity, RecyclerView.VERTICAL, false)
        rv_container.adapter = adapter
    }

}
