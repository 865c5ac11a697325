/*
 * Shows a searchable, paged list of expert quiz orders with each order's payment, quiz and
 * completion state. A refresh resets the page to 1 and loads it, and load-more fetches the stored
 * page. Each first-page load bumps refreshSeq, and a response whose captured sequence no longer
 * matches is ignored. This keeps a slow earlier request from overwriting the results of a newer
 * search.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.extensions.formatDateTimeString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ExpertQuizOrder
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.network.QuizApi

class QuizSchemeOrderActivity :
    ActionBarActivity(R.layout.activity_list, R.string.action_bar_title_quiz_scheme_result_list) {
    private lateinit var rv_container: RecyclerView
    private lateinit var tlTab: TabLayout
    private lateinit var etSearch: EditTextSearch
    private lateinit var adapter: RecyclerViewAdapter<ExpertQuizOrder>;
    /**
     * The page the next load-more asks for; it is advanced only after a successful load.
     */
    private var page: Int = 1
    /**
     * Grows by one on every first-page load and marks the newest refresh.
     */
    private var refreshSeq: Int = 0

    override fun initView() {
        rv_container = findViewById(R.id.rv_container)
        tlTab = findViewById(R.id.tlTab)
        etSearch = findViewById(R.id.etSearch)
        etSearch.setVisibility(View.VISIBLE)
        // The shared list layout has a tab bar that this screen hides; it uses the search box
        // instead.
        tlTab.setVisibility(View.GONE)
        initAdapter()
    }

    override fun initData() {
        onDropdownRefresh()
    }

    override fun initEvent() {
        // Every change to the search text restarts from page 1 with the new query.
        etSearch.setOnTextInputChange { _, _ -> onDropdownRefresh() }
    }

    private fun loadData(page: Int = 1) {
        // Example: a refresh sets seq to 1, then typing sets it to 2; when the first response
        // arrives, 1 != 2 and it is discarded. Later pages do not bump the counter, so a load-more
        // response that arrives after a new refresh is discarded too.
        if (page == 1) refreshSeq++
        val seq = refreshSeq
        QuizApi.getExpertEvaluationOrders(page, etSearch.text)
            .complete {
                dropdownRefreshFinish()
            }.error {
                // A failed request ends the load-more state without passing the flag that the
                // success branch computes.
                pullLoadMoreFinish()
            }.then {
                // Responses that belong to an older refresh are dropped.
                if (seq != refreshSeq) return@then
                if (page == 1) {
                    adapter.setData(it)
                } else {
                    adapter.appendData(it)
                }
                // Receiving fewer than 10 items counts as the last page; for example, 7 items
                // passes true.
                pullLoadMoreFinish(it.size < 10)
                // This sets the field to the page after the loaded one. Because it only runs on success, a
                // failed load retries the same page next time.
                this.page = page + 1
            }
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        // The page is reset before loading, but loadData uses its own default of 1 and moves the
        // field on only when the response succeeds.
        page = 1
        loadData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        loadData(page)
    }

    private fun initAdapter() {
        adapter = object :
            RecyclerViewAdapter<ExpertQuizOrder>(rv_container, R.layout.item_expert_quiz_order) {
            override fun bindView(data: ExpertQuizOrder, itemView: View, position: Int) {
                super.bindView(data, itemView, position)
                val headImage = getView(itemView, R.id.rivHeadImg) as RoundedImageView
                val tvMemberName = getView(itemView, R.id.tvMemberName) as TextView
                val tvSchemeName = getView(itemView, R.id.tvSchemeName) as TextView
                val tvQuizTime = getView(itemView, R.id.tvQuizTime) as TextView
                val dtvPaid = getView(itemView, R.id.dtvPaid) as DrawableTextView
                val dtvQuiz = getView(itemView, R.id.dtvQuiz) as DrawableTextView
                val dtvComplete = getView(itemView, R.id.dtvComplete) as DrawableTextView
                val tvBtnChat = getView(itemView, R.id.tvBtnContract) as TextView
                val tvBtnViewReport = getView(itemView, R.id.tvBtnViewReport) as TextView

                ImageUtils.instance.loadCircleImage(data.headImage, headImage)
                // The nickname is shown when the member name is empty.
                tvMemberName.text = data.memberName.ifEmpty { data.nickName }
                tvQuizTime.text = data.createTime.formatDateTimeString()
                tvSchemeName.text = data.schemeName

                // Any status other than WaitPay counts as paid.
                dtvPaid.isSelected = data.orderStatusId != OrderStatus.WaitPay
                dtvPaid.text = if (dtvPaid.isSelected) "已缴费" else "未缴费"

                dtvQuiz.isSelected = data.isEvaluation
                dtvQuiz.text = if (dtvQuiz.isSelected) "已测评" else "未测评"

                dtvComplete.isSelected = data.isComplete
                dtvComplete.text = if (dtvComplete.isSelected) "已完成" else "未完成"

                // The report button is enabled only for completed orders.
                tvBtnViewReport.isEnabled = data.isComplete

                tvBtnViewReport.setOnClickListener {
                    // If a completed order has no result images, the user gets a toast instead of
                    // an empty viewer.
                    if (data.imageFileUrls.isEmpty()) {
                        ToastUtils.showShort("暂无结果文件")
                        return@setOnClickListener
                    }
                    DialogUtils.pictureViewer(data.imageFileUrls)
                }

                tvBtnChat.setOnClickListener {
                    // The chat is opened with the member code and member name, even when the row
                    // is showing the nickname.
                    App.toChatConversationActivity(ImUser(data.memberCode, data.memberName))
                }
            }
        }
        adapter.setEmptyView(R.layout.status_empty_data_large, "分享测评，给ta来一次心灵体检吧~")
        rv_container.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_container.adapter = adapter
    }


}
