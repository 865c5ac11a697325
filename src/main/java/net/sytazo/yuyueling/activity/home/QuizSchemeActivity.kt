/*
 * Shows a paged list of quiz schemes, filtered by a row of category tabs. initData loads the
 * categories and builds one tab per category, plus a leading tab for all categories. Selecting a
 * tab stores its tag as quizCategoryId and reloads the list from page 1. loadData replaces or
 * extends the adapter rows and advances the page counter. Each row can open the scheme detail,
 * toggle the collected state, or start a purchase.
 */
package net.sytazo.yuyueling.activity.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.tabs.TabLayout

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.core.LabelValue
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.model.QuizSchemeForIndexSearch
import net.sytazo.yuyueling.model.QuizSchemeForIndexSearchList
import net.sytazo.yuyueling.model.QuizSchemeForSystem
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.IndexSearchBusinessType
import net.sytazo.yuyueling.network.IndexSearchTargetType
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.network.QuizApi

class QuizSchemeActivity : ActionBarActivity(R.layout.activity_list, R.string.psy_quiz) {

    private lateinit var rv_container: RecyclerView
    private lateinit var tlTab: TabLayout
    private lateinit var etSearch: EditTextSearch
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful load, so
     * after the first load onPullLoadMore asks for page 2.
     */
    private var page = 1

    private lateinit var dataAdapter: RecyclerViewAdapter<QuizSchemeForIndexSearch>

    override fun initView() {
        rv_container = findViewById(R.id.rv_container)
        tlTab = findViewById(R.id.tlTab)
        etSearch = findViewById(R.id.etSearch)
        // The search box from the shared layout is hidden, so this list is filtered only by the
        // tabs.
        etSearch.visibility = View.GONE
        initAdapter()
    }

    private fun initAdapter(){
        dataAdapter = object : RecyclerViewAdapter<QuizSchemeForIndexSearch>(rv_container, R.layout.item_quiz_scheme) {
            override fun onItemClick(data: QuizSchemeForIndexSearch) {
                App.toQuizSchemeDetailActivity(data.id)
            }

            override fun bindView(data: QuizSchemeForIndexSearch, itemView: View, position: Int) {
                val ivIcon = getView<ImageView>(itemView, R.id.iv_icon)
                val tvTitle = getView<TextView>(itemView, R.id.tv_title)
                val tvPrice = getView<TextView>(itemView, R.id.tvPrice)
                val tvDesc = getView<TextView>(itemView, R.id.tv_desc)
                val dtvBtnCollect = getView<TextView>(itemView, R.id.dtvBtnCollect)
                val dtvBtnComment = getView<TextView>(itemView, R.id.dtvBtnComment)
                val dtvBtnView = getView<TextView>(itemView, R.id.dtvBtnView)
                val tvBtnStartQuiz = getView<TextView>(itemView, R.id.tvBtnStartQuiz)
                ImageUtils.getInstance().loadRadiusImage(data.fileUrl, ivIcon, 8)
                tvTitle.text = data.name
                tvDesc.text = data.introduction
                tvPrice.text = SpanUtils.with(tvPrice)
                    .append("￥")
                    .setFontSize(10, true)
                    .append(data.price.formatDigits())
                    .create()
                dtvBtnView.text = data.schemeNum.formatDigits(0)
                dtvBtnComment.text = data.commentNum.formatDigits(0)
                dtvBtnCollect.isSelected = data.isCollection

                dtvBtnView.setOnClickListener {
                    onItemClick(data)
                }
                dtvBtnComment.setOnClickListener {
                    onItemClick(data)
                }
                dtvBtnCollect.setOnClickListener {
                    // The loading dialog is dismissed in complete whatever the outcome, while data
                    // and the icon flip only in then, so a failed request leaves the collected
                    // state unchanged.
                    val bean = DialogUtils.loading()
                    // Sends the inverse of the current flag, so a collected scheme is removed and
                    // an uncollected one is added.
                    MemberApi.addOrDelMemberCollection(data.id, MemberCollectionType.Quiz, !data.isCollection)
                        .complete {
                            bean.dismiss()
                        }
                        .then {
                            data.isCollection = !data.isCollection
                            dtvBtnCollect.isSelected = data.isCollection
                        }
                }

                tvBtnStartQuiz.setOnClickListener {
                    // Returns early when checkNeedLogin reports that a login is needed, so no
                    // purchase starts for such a user.
                    if (App.checkNeedLogin()) return@setOnClickListener
                    // The purchase flow takes a QuizSchemeForSystem, so the id, name and price of
                    // this row are copied into a new one.
                    val item = QuizSchemeForSystem().also {
                        it.evaluationId = data.id
                        it.evaluationName = data.name
                        it.price = data.price
                    }
                    QuizSchemeDetailActivity.buyQuiz(item, this@QuizSchemeActivity)
                }
            }
        }.also {
            // This layout is shown in place of rows when the adapter has no data.
            it.setEmptyView(R.layout.status_empty_data_large)
        }
        rv_container.run {
            adapter = dataAdapter
            layoutManager = LinearLayoutManager(this@QuizSchemeActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun initData() {
        val bean = DialogUtils.loading()
        QuizApi.selectEvaluationTypeList()
            .complete{
                bean.dismiss()
            }
            .then { list ->
                tlTab.removeAllTabs()
                // The prepended entry has no data, so its tab tag is null and acts as the
                // all-categories filter.
                list.add(0, LabelValue("全部"))
                list.forEach {
                    tlTab.newTab().also { tab ->
                        tab.text = it.name
                        tab.tag = it.data
                        // Only the entry with null data is added as selected, which makes the all
                        // tab the initial selection.
                        tlTab.addTab(tab, it.data == null)
                    }
                }
            }
    }

    override fun initEvent() {
        tlTab.addOnTabSelectedListener(object : TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                // The tag is an Int category id or null for the all tab, and it is read by
                // loadData as typeId.
                quizCategoryId = tab.tag as Int?
                onDropdownRefresh()
            }
        })
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        page = 1
        loadData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        loadData(page)
    }

    /**
     * Null means no category filter is passed to the search.
     */
    private var quizCategoryId: Int? = null

    /**
     * Called without an argument on refresh, so page 1 replaces the rows, while load-more passes
     * the stored counter so its results are appended.
     */
    private fun loadData(page : Int = 1){
        BasicApi.getIndexSearchByType(IndexSearchBusinessType.Quiz, page = page, targetType = IndexSearchTargetType.QuizModule, typeId = quizCategoryId)
            .error {
                // A failed request ends the load-more state; complete ends the refresh indicator
                // on every outcome.
                pullLoadMoreFinish()
            }
            .complete {
                dropdownRefreshFinish()
            }
            .then {
                // The result is cast to the list type, so setData and appendData receive
                // QuizSchemeForIndexSearchList.
                it as QuizSchemeForIndexSearchList
                if (page == 1) {
                    dataAdapter.setData(it)
                } else {
                    dataAdapter.appendData(it)
                }
                // A page of fewer than 10 rows marks the end, so a page with 7 rows passes true
                // and stops further load-more.
                pullLoadMoreFinish(it.size < 10)
                // Increments the field rather than the parameter, so a refresh that loaded page 1
                // leaves the counter at 2.
                this.page ++
            }
    }
}
