/*
 * Shows an expert's consult services as a paged list that can be filtered, and lets the expert
 * add, edit, take down or put up each one. The action-bar tab sets consultType, and the TabLayout
 * tabs set the status and review filters. Both then call onDropdownRefresh, which resets page to 1
 * and runs loadData with those fields. Each response replaces or extends the adapter's data, and
 * bindView works out each row's status text and which buttons it shows. New and edited services
 * open ServiceReleaseActivity with the service passed as JSON, and onResume reloads the list when
 * the user comes back.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.core.LabelValue
import net.sytazo.common.extensions.formatCCY
import net.sytazo.common.extensions.formatDateTimeString
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ConsultMode
import net.sytazo.yuyueling.model.ConsultServiceReviewStatus
import net.sytazo.yuyueling.model.ConsultServiceStatus
import net.sytazo.yuyueling.model.ConsultType
import net.sytazo.yuyueling.model.ExpertConsultService
import net.sytazo.yuyueling.network.ConsultApi

class ServiceListActivity :
    ActionBarActivity(R.layout.activity_service_list, R.string.action_bar_title_activity_service_list) {
    /**
     * Assigned only in the action-bar tab callback and read by loadData and
     * toServiceReleaseActivity, so that callback must run before either of them.
     */
    lateinit var consultType: ConsultType
    /**
     * The next page to ask for: onDropdownRefresh sets it back to 1 and each successful loadData
     * moves it one past the page it received.
     */
    private var page: Int = 1

    private lateinit var tlTab: TabLayout
    private lateinit var rvContainer: RecyclerView
    private lateinit var rtvBtnAddService: DrawableTextView
    private lateinit var adapter: RecyclerViewAdapter<ExpertConsultService>
    override fun initView() {
        tlTab = findViewById(R.id.tl_tab)
        rvContainer = findViewById(R.id.rv_container)
        rtvBtnAddService = findViewById(R.id.rtv_btn_add_service)
        // The callback casts the chosen value to ConsultType, so every LabelValue in this list
        // must carry a ConsultType.
        getPageActionBar()?.setTab(
            mutableListOf(
                LabelValue(
                    ConsultType.Normal.label,
                    ConsultType.Normal
                ), LabelValue(ConsultType.Specialty.label, ConsultType.Specialty)
            )
        ) { item, _ ->
            consultType = item as ConsultType
            onDropdownRefresh()
        }
        initAdapter()
    }

    /**
     * A null data or a consultServerId of 0 means a new service is being created. Example: with
     * Normal selected, if the adapter already holds a service for every mode except AudioOrVideo,
     * an alert is shown and nothing opens.
     */
    private fun toServiceReleaseActivity(data: ExpertConsultService? = null) {
        // A new normal service is refused once every mode other than audio/video already exists
        val noMoreSvc =
            (data == null || data.consultServerId.toInt() == 0) && consultType == ConsultType.Normal && ConsultMode.values()
                .filter {
                    it != ConsultMode.AudioOrVideo
                }.all { svc ->
                    adapter.includes { it.consultMode == svc }
                }
        if (noMoreSvc) {
            DialogUtils.alert("普通咨询服务方式已全部建立。如需更改或删除，请在列表上进行操作")
            return
        }
        startActivity(ServiceReleaseActivity::class.java) {
            // Only a new service (id 0) takes the selected consultType, so an edited service keeps
            // the type it already has.
            val svc = if ((data != null)) data else ExpertConsultService()
            if (svc.consultServerId.toInt() == 0) svc.consultType = consultType
            it.putExtra("data", svc.toJsonString())
        }
    }

    /**
     * These filters go straight to selectConsultServerList, and null leaves that criterion unset.
     */
    private var status: ConsultServiceStatus? = null
    private var reviewStatus: ConsultServiceReviewStatus? = null

    override fun initEvent() {
        rtvBtnAddService.setOnClickListener { toServiceReleaseActivity() }
        tlTab.addOnTabSelectedListener(object :
            TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions follow the label order in initData. Example: position 2 ("down") asks
                // for Disable and Passed. A position outside 0..4 keeps the previous filters but
                // still refreshes.
                when (tab.position) {
                    0 -> {
                        status = null
                        reviewStatus = null
                    }
                    1 -> {
                        status = ConsultServiceStatus.Enable
                        reviewStatus = ConsultServiceReviewStatus.Passed
                    }
                    2 -> {
                        status = ConsultServiceStatus.Disable
                        reviewStatus = ConsultServiceReviewStatus.Passed
                    }
                    3 -> {
                        status = null
                        reviewStatus = ConsultServiceReviewStatus.Wait
                    }
                    4 -> {
                        status = null
                        reviewStatus = ConsultServiceReviewStatus.Rejected
                    }
                }
                onDropdownRefresh()
            }
        })
    }

    private fun initAdapter() {
        adapter =
            object :
                RecyclerViewAdapter<ExpertConsultService>(rvContainer, R.layout.fragment_service_list_item) {
                // Rows are recycled, so every view's text and visibility is set again on each
                // bind.
                override fun bindView(data: ExpertConsultService, itemView: View, position: Int) {
                    getView<TextView>(itemView, R.id.tv_title)!!.text = data.consultServerName
                    getView<TextView>(itemView, R.id.tv_category)!!.text = data.consultType.label
                    getView<TextView>(itemView, R.id.tv_release_time)!!.text =
                        data.updateTime.formatDateTimeString()
                    getView<TextView>(itemView, R.id.tv_consult_type)!!.text = data.consultMode.label
                    getView<TextView>(itemView, R.id.tv_price)!!.text =
                        data.consultTimePrice.joinToString("\n") { "${it.consultTimeFormat} ~ ${it.price.formatCCY(prefix = "")}" }
                    // The review reject reason is hidden until the item turns out to be rejected
                    val llReviewRejectReason = getView<LinearLayout>(itemView, R.id.llReviewRejectReason)!!
                    val llTitle = getView<LinearLayout>(itemView, R.id.llTitle)!!
                    val tvReviewRejectReason = getView<TextView>(itemView, R.id.tv_review_reject_reason)!!
                    // The row is reset to hidden here because a reused row could still show the
                    // reason from an earlier rejected item.
                    llReviewRejectReason.visibility = View.GONE
                    // The title row is shown only for Specialty services.
                    llTitle.visibility = if (data.consultType == ConsultType.Specialty) View.VISIBLE else View.GONE
                    val tvStatus = getView<TextView>(itemView, R.id.tvStatus)!!
                    // A Rejected item shows its review label and the examineRemark reason, and
                    // Draft or Wait shows the review label. Any other review state shows "已"
                    // followed by the server status label.
                    tvStatus.text = when (data.examineStatus) {
                        ConsultServiceReviewStatus.Rejected -> {
                            llReviewRejectReason.visibility = View.VISIBLE
                            tvReviewRejectReason.text = data.examineRemark
                            data.examineStatus.label
                        }
                        ConsultServiceReviewStatus.Draft,
                        ConsultServiceReviewStatus.Wait,
                        -> {
                            data.examineStatus.label
                        }
                        else -> {
                            "已${data.serverStatus.label}"
                        }
                    }
                    val btnDown = getView<Button>(itemView, R.id.btn_down)!!
                    val btnUp = getView<Button>(itemView, R.id.btn_up)!!
                    val btnEdit = getView<Button>(itemView, R.id.btn_edit)!!
                    val btnDel = getView<Button>(itemView, R.id.btn_del)!!
                    // All buttons start hidden and are then shown by state. Rejected shows edit,
                    // Wait shows none, and otherwise Enable shows down while Disable shows up and
                    // edit. Any other combination, Draft included, falls into the server-status
                    // branch.
                    btnDown.visibility = View.GONE
                    btnUp.visibility = View.GONE
                    btnEdit.visibility = View.GONE
                    btnDel.visibility = View.GONE
                    if (data.examineStatus === ConsultServiceReviewStatus.Rejected) {
                        btnEdit.visibility = View.VISIBLE
                    } else if (data.examineStatus !== ConsultServiceReviewStatus.Wait) {
                        if (data.serverStatus === ConsultServiceStatus.Enable) {
                            btnDown.visibility = View.VISIBLE
                        } else if (data.serverStatus === ConsultServiceStatus.Disable) {
                            btnUp.visibility = View.VISIBLE
                            btnEdit.visibility = View.VISIBLE
                        }
                    }
                    // Taking a service down first asks for confirmation, while putting one up runs
                    // straight away.
                    btnDown.setOnClickListener { _: View? ->
                        DialogUtils.confirm("下架后不会在平台展示，确认要下架吗？")
                            .then {
                                ConsultApi.editConsultServerStatus(
                                    data.consultServerId.toInt(),
                                    ConsultServiceStatus.Disable
                                ).then {
                                    ToastUtils.showShort("下架成功")
                                    // The reload starts from page 1 with the current filters, so a
                                    // service that no longer matches the tab leaves the list.
                                    onDropdownRefresh()
                                }
                            }
                    }
                    btnUp.setOnClickListener { _: View? ->
                        ConsultApi.editConsultServerStatus(
                            data.consultServerId.toInt(),
                            ConsultServiceStatus.Enable
                        ).then {
                            ToastUtils.showShort("上架成功")
                            onDropdownRefresh()
                        }
                    }
                    btnDel.setOnClickListener { _: View? ->
                        ToastUtils.showShort("暂无接口")
                    }
                    // The edited item is passed on as it is, so a non-zero consultServerId skips
                    // the check that refuses new normal services.
                    btnEdit.setOnClickListener { _: View? ->
                        DialogUtils.confirm("编辑后需要后台工作人员审核通过后才可展示到平台，确认要编辑吗？")
                            .then {
                                toServiceReleaseActivity(data)
                            }
                    }
                }
            }
        // This placeholder layout and hint are for a list with no data.
        adapter.setEmptyView(R.layout.status_empty_data_large, "点击下方按钮添加咨询服务吧~")
        rvContainer.adapter = adapter
        rvContainer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Reloading on every resume shows changes made in ServiceReleaseActivity, and it also runs on
     * the first start.
     */
    override fun onResume() {
        super.onResume()
        onDropdownRefresh()
    }

    /**
     * page must be 1 before loadData reads it, so that the answer replaces the list instead of
     * being appended.
     */
    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        page = 1
        loadData()
    }

    /**
     * Uses the page that the last successful load moved forward, so if that load failed the same
     * page is asked for again.
     */
    override fun onPullLoadMore() {
        super.onPullLoadMore()
        loadData()
    }

    override fun initData() {
        loadTabs(
            listOf(
                getString(R.string.all),
                getString(R.string.service_list_product_status_up),
                getString(R.string.service_list_product_status_down),
                getString(R.string.service_list_product_status_reviewing),
                getString(R.string.service_list_product_status_review_reject)
            )
        )
    }

    private fun loadData() {
        // The page asked for: refreshes can overlap (tab set-up, tab select, resume), and an answer
        // to page 1 must replace the list even when another answer has already advanced the field.
        val page = this.page
        ConsultApi.selectConsultServerList(page, consultType, reviewStatus, status).then {
            // Page 1 replaces the list and any later page is appended to it.
            if (page == 1) {
                adapter.setData(it)
            } else {
                adapter.appendData(it)
            }
            // A page with fewer than 10 items is treated as the last one. Example: 7 items passes
            // true to pullLoadMoreFinish, and 10 items passes false.
            pullLoadMoreFinish(it.size < 10)
            // Counts from the local copy, so the field ends one past the page this answer was for.
            this.page = page + 1
        }.error {
            // A failed request stops the load-more state without the end-of-list flag, and
            // complete always ends the pull-down indicator.
            pullLoadMoreFinish()
        }.complete {
            dropdownRefreshFinish()
        }
    }

    /**
     * Rebuilds the tabs from the label list, and only a tab whose text equals the first label is
     * added as selected. If initEvent's listener is already attached, that selection runs it,
     * which sets the "all" filter and refreshes.
     */
    private fun loadTabs(list: List<String>) {
        tlTab.removeAllTabs()
        list.forEach {
            tlTab.addTab(tlTab.newTab().setText(it), list.first() == it)
        }
    }
}
