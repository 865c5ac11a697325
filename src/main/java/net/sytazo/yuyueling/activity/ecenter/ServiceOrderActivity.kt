/*
 * Shows the expert's consult orders as a paged list that the status tabs filter. Selecting a tab
 * stores its status and reloads from page one. Pulling up fetches the next page using a shared
 * page counter, which only advances after a successful response. Each row binds the order's fields
 * and, through the base class, its status action buttons. Tapping a row opens the order detail
 * screen.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.extensions.formatCCY
import net.sytazo.common.extensions.formatDateTimeString
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ConsultOrder
import net.sytazo.yuyueling.model.ConsultType
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.network.ConsultApi

// 专家中心 - 我的订单
class ServiceOrderActivity: ServiceOrderBaseActivity(R.layout.activity_list, R.string.my_order) {
    private lateinit var tlTab: TabLayout
    private lateinit var etSearch: EditTextSearch
    private lateinit var rv_container: RecyclerView

    /**
     * The status filter passed to each list request; it is null while the 全部 tab is selected.
     */
    private var orderStatus: OrderStatus? = null

    // 当前页码从1开始
    private var page = 1

    override fun initView() {
        rv_container = findViewById(R.id.rv_container)
        tlTab = findViewById(R.id.tlTab)
        etSearch = findViewById(R.id.etSearch)
        // The shared list layout includes a search box, but this screen hides it and never reads
        // it.
        etSearch.visibility = View.GONE

        initTab()
        initAdapter()
    }

    private fun initTab() {
        // linkedMapOf keeps insertion order, so the tabs appear exactly in this order, with 全部
        // first.
        linkedMapOf(
            "全部" to null,
            OrderStatus.WaitConsult.label to OrderStatus.WaitConsult,
            OrderStatus.OrderBacking.label to OrderStatus.OrderBacking,
            OrderStatus.OrderBacked.label to OrderStatus.OrderBacked,
            OrderStatus.WaitConfirm.label to OrderStatus.WaitConfirm,
            OrderStatus.Complete.label to OrderStatus.Complete
        ).apply {
            // Clearing first means a repeated call rebuilds the tabs instead of duplicating them.
            tlTab.removeAllTabs()
            for ((k, v) in this) {
                tlTab.newTab().apply {
                    text = k
                    // The tag carries the status, so the selection listener reads it back without
                    // matching on label text.
                    tag = v
                    // Only the 全部 entry, whose value is null, is added as selected, so the list
                    // starts unfiltered.
                    tlTab.addTab(this, v == null)
                }
            }
        }
    }

    override fun initData() {
        // 复用了下拉刷新功能
        onDropdownRefresh()
    }

    override fun initEvent() {
        tlTab.addOnTabSelectedListener(object : TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // as? turns the null tag of 全部 into a null filter; a plain cast to the non-null
                // type would throw.
                orderStatus = tab.tag as? OrderStatus
                // Changing the filter restarts paging, so the new status is loaded from page 1.
                onDropdownRefresh()
            }
        })
    }

    /**
     * The parameter shadows the field: it chooses the page to request and whether to replace or
     * append. The field is updated through the qualified name below. Example: after a refresh the
     * field is 2, a pull-up requests page 2 and appends, and the field becomes 3.
     */
    private fun loadData(page: Int = 1) {
        // page: 当前页码从1开始
        ConsultApi.getExpertConsultOrderList(page, orderStatus)
            .complete { dropdownRefreshFinish() }
            .error { pullLoadMoreFinish() }
            .then {
                // Page 1 means a refresh or a tab change, so the rows are replaced; later pages
                // are appended.
                adapter.run { if (page == 1) setData(it) else appendData(it) }

                // 未达到最大请求数时, 表示没有更多数据了
                pullLoadMoreFinish(it.size < 10)

                // The counter only advances inside then, so after a failed request the next
                // pull-up retries the same page.
                this@ServiceOrderActivity.page++
            }
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        // Resetting before the load makes the first pull-up after this refresh ask for page 2.
        page = 1
        // With no argument, loadData uses its default, so the request is always for page 1.
        loadData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // The field already points at the next unloaded page, because each successful load
        // increments it.
        loadData(page)
    }

    private lateinit var adapter: RecyclerViewAdapter<ConsultOrder>
    private fun initAdapter() {
        adapter = object : RecyclerViewAdapter<ConsultOrder>(rv_container, R.layout.item_expert_consult_order) {
            override fun onItemClick(data: ConsultOrder) {
                super.onItemClick(data)

                // The detail screen receives the order's code under the extra key code.
                startActivity(ServiceOrderDetailActivity::class.java) {
                    it.putExtra("code", data.orderCode)
                }
            }

            override fun bindView(data: ConsultOrder, itemView: View, position: Int) {
                super.bindView(data, itemView, position)
                getView<View>(itemView, R.id.ivMemberHeadImg).let {
                    it as ImageView
                    ImageUtils.instance.loadCircleImage(data.headImageFile?.fullPathURL, it)
                }
                getView<View>(itemView, R.id.tvMemberName).let {
                    it as TextView
                    it.text = data.consultName
                }
                getView<View>(itemView, R.id.tvOrderStatus).let {
                    it as TextView
                    it.text = data.orderStatusId.label
                }
                getView<View>(itemView, R.id.tvOrderCode).let {
                    it as TextView
                    it.text = data.orderCode
                }
                getView<View>(itemView, R.id.tvConsultTYpe).let {
                    it as TextView
                    // Normal consults use the main text color; every other consult type is shown
                    // in red.
                    it.setTextColor(this@ServiceOrderActivity.getColor(if (data.consultType == ConsultType.Normal) R.color.text_main else R.color.red_E93E3E))
                    it.text = data.consultType.label
                }
                getView<View>(itemView, R.id.tvOrderTime).let {
                    it as TextView
                    it.text = data.createTime.formatDateTimeString()
                }
                getView<View>(itemView, R.id.tvConsultMode).let {
                    it as TextView
                    it.text = data.consultMode.label
                }
                getView<View>(itemView, R.id.tvConsultTime).let {
                    it as TextView
                    it.text = data.orderValidTimeValue
                }
                getView<View>(itemView, R.id.tvConsultPrice).let {
                    it as TextView
                    // An empty prefix drops the currency sign.
                    it.text = data.unitPrice.formatCCY(prefix = "")
                }
                getView<View>(itemView, R.id.tvConsultTitle).let {
                    it as TextView
                    it.text = data.consultServerName
                }
                getView<View>(itemView, R.id.llTitleContainer).let {
                    it as LinearLayout
                    // 普通类型(Normal)不展示标题栏
                    it.visibility = if (data.consultType == ConsultType.Normal) View.GONE else View.VISIBLE
                }
                // The buttons are rebound on every row bind, because their visibility and handlers
                // depend on this order's status.
                bindOrderStatusOpButton(itemView, data)
            }
        }

        // This message is shown in place of the list when there are no orders for the current
        // filter.
        adapter.setEmptyView(R.layout.status_empty_data_large, "快去倾听来访者的心声吧~")
        rv_container.run {
            this.layoutManager = LinearLayoutManager(this@ServiceOrderActivity, LinearLayoutManager.VERTICAL, false)
            this.adapter = this@ServiceOrderActivity.adapter
        }
    }
}
