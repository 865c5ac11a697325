/*
 * Shows the member's orders of one kind (goods, quiz or consult, from getOrderActivityType()) as a
 * paged list filtered by status tabs. initData builds the tabs for that kind, and choosing a tab,
 * pulling down, resuming or an order status change reloads from page 1 through loadList, while
 * pull-up appends the next page. Unpaid orders get a per-row payment countdown posted on one
 * shared main-thread handler. Each row's TextView stores its pending tick in its tag so that a
 * rebind can cancel it. A page-1 reload or destroy clears every pending tick at once.
 */
package net.sytazo.yuyueling.activity.mine

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import java.util.Date

import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.core.IAction1
import net.sytazo.common.extensions.format
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.GoodsOrder
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.model.ResponseList
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.network.OrderRefundType

class OrderActivity : OrderBaseActivity(R.layout.activity_order) {

    /**
     * Next page to request; reset to 1 on refresh or tab change and advanced only after a
     * successful load.
     */
    private var page = 1
    /**
     * Status sent to the API; null is the "全部" tab, which sets no filter.
     */
    private var orderStatus: OrderStatus? = null

    private lateinit var tlStatus: TabLayout
    private lateinit var rvContainer: RecyclerView
    private lateinit var rvContainerAdapter: RecyclerViewAdapter<GoodsOrder>
    /**
     * One handler for every row's countdown, so removeCallbacksAndMessages(null) can stop them all
     * together.
     */
    private val countdownHandler = Handler(Looper.getMainLooper())

    /**
     * The tag holds the pending tick set by setTimeDuring; removing it stops a reused view from
     * running a previous item's countdown.
     */
    private fun TextView.cancelTimeDuring() {
        (tag as? Runnable)?.let { countdownHandler.removeCallbacks(it) }
        tag = null
    }

    override fun initView() {
        tlStatus = findViewById<TabLayout>(R.id.tlStatus)
        rvContainer = findViewById<RecyclerView>(R.id.rv_container)

        initAdapter()
    }

    /**
     * 设置支付倒计时
     */
    private fun TextView.setTimeDuring(
        linearLayout: ViewGroup,
        item: GoodsOrder,
        complete: IAction1<in GoodsOrder>,
    ) {
        // payCalculateTime is read as minutes and createTime as seconds, so both become
        // milliseconds: 30 minutes gives 1,800,000 ms, and an order made 10 minutes ago leaves
        // 1,200,000 ms.
        val totalTime = item.payCalculateTime * 60 * 1000L
        var duration = totalTime - (Date().time - item.createTime * 1000)
        // Both views stay hidden until the first tick, one second later, so an order that has
        // already expired is never shown with a countdown.
        visibility = View.GONE
        linearLayout.visibility = View.GONE
        // Keeps the running countdown on this view, so rebinding it can cancel the old timer.
        val ticker = object : Runnable {
            override fun run() {
                duration -= 1000L
                if (duration > 0) {
                    // Hours are not wrapped, so 3,725,000 ms shows as 01小时02分钟05秒.
                    text = "%02d小时%02d分钟%02d秒".format(duration / 3600000L, duration / 60000L % 60, duration / 1000L % 60)
                    countdownHandler.postDelayed(this, 1000L)
                    visibility = View.VISIBLE
                    linearLayout.visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                    linearLayout.visibility = View.GONE
                    // No repost happens here, so complete runs at most once per countdown.
                    complete.invoke(item)
                }
            }
        }
        tag = ticker
        countdownHandler.postDelayed(ticker, 1000L)
    }

    private fun initAdapter() {
        rvContainerAdapter = object : RecyclerViewAdapter<GoodsOrder>(rvContainer, R.layout.item_order_goods) {
            override fun bindView(data: GoodsOrder, itemView: View, position: Int) {
                getView<TextView>(itemView, R.id.tvOrderCode).text = "订单号：${data.orderCode}"
                getView<TextView>(itemView, R.id.tvOrderStatus).text = data.orderStatusId.label
                getView<TextView>(itemView, R.id.tvOrderFeeSummary).text = listOf(
                    data.totalMoney.formatDigits(2, prefix = "总价：￥"),
                    data.discountMoney.formatDigits(2, prefix = "优惠：￥"),
                    data.payAmount.formatDigits(2, prefix = "实付款：￥")
                ).joinToString("　")

                val llOrderMessageContainer = getView<LinearLayout>(itemView, R.id.llOrderMessageContainer)
                val tvOrderMessage = getView<TextView>(itemView, R.id.tvOrderMessage)
                // Item views are recycled, so the message area and any old timer are reset before
                // the status decides what to show.
                llOrderMessageContainer.visibility = View.GONE
                tvOrderMessage.cancelTimeDuring()
                when (data.orderStatusId) {
                    OrderStatus.WaitPay -> {
                        llOrderMessageContainer.visibility = View.VISIBLE
                        // Any countdown this TextView ran for a previous item was cancelled above.
                        tvOrderMessage.setTimeDuring(llOrderMessageContainer, data) {
                            // Once the payment time runs out the list reloads from page 1.
                            onDropdownRefresh()
                        }
                    }
                    OrderStatus.WaitConsult -> {
                        llOrderMessageContainer.visibility = View.VISIBLE
                        tvOrderMessage.visibility = View.VISIBLE
                        tvOrderMessage.text = "温馨提示："
                        getView<TextView>(itemView, R.id.tvOrderMessageDesc).text = "发起语音/视频前请先确认咨询师是否方便通话哦~"
                    }
                    else -> {

                    }
                }

                bindOrderGoods(data, itemView)
                bindOrderStatusBtn(data, itemView)
            }

            override fun onItemClick(data: GoodsOrder) {
                // Only goods and consult orders open a detail screen; clicks on quiz orders do
                // nothing.
                when (getOrderActivityType()) {
                    OrderActivityType.Goods, OrderActivityType.Consult -> App.toOrderDetailActivity(
                        data.orderCode,
                        getOrderActivityType()
                    )
                    else -> {

                    }
                }
            }
        }.apply {
            // Each kind has its own empty-state layout, shown when the list has no data.
            setEmptyView(
                when (getOrderActivityType()) {
                    OrderActivityType.Goods -> R.layout.status_empty_data_large_order
                    OrderActivityType.Quiz -> R.layout.status_empty_data_large_quiz
                    OrderActivityType.Consult -> R.layout.status_empty_data_large_consult
                }
            )
        }

        rvContainer.adapter = rvContainerAdapter
        rvContainer.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // linkedMapOf keeps insertion order, so tabs appear in the order written; if no branch
        // sets a map, no tabs are added.
        var status: Map<String, OrderStatus?> = mutableMapOf()
        when (getOrderActivityType()) {
            OrderActivityType.Goods -> {
                title = "我的订单"
                status = linkedMapOf(
                    "全部" to null,
                    "待支付" to OrderStatus.WaitPay,
                    "待评价" to OrderStatus.WaitComment,
                    "已完成" to OrderStatus.Complete,
                )
            }
            OrderActivityType.Quiz -> {
                title = "我的测评"
                status = linkedMapOf(
                    "全部" to null,
                    "待支付" to OrderStatus.WaitPay,
                    "待测评" to OrderStatus.WaitQuiz,
                    "待评价" to OrderStatus.WaitComment,
                    "已完成" to OrderStatus.Complete,
                )
            }
            OrderActivityType.Consult -> {
                title = "我的咨询"
                status = linkedMapOf(
                    "全部" to null,
                    "待支付" to OrderStatus.WaitPay,
                    "待咨询" to OrderStatus.WaitConsult,
                    "待确认" to OrderStatus.WaitConfirm,
                    "待评价" to OrderStatus.WaitComment,
                    "已完成" to OrderStatus.Complete,
                )
            }
            else -> {

            }
        }
        tlStatus.removeAllTabs()
        status.forEach {
            tlStatus.newTab()
                .apply {
                    text = it.key
                    tag = it.value
                    // Only the "全部" entry has a null value, so it is the one tab added as
                    // selected.
                    tlStatus.addTab(this, it.value == null)
                }
        }
    }

    override fun onOrderStatusChange(
        data: GoodsOrder,
        refundType: OrderRefundType
    ) {
        // Any change to an order reloads the whole list from page 1.
        onDropdownRefresh()
    }

    private fun loadList(page: Int = 1) {
        // The loading dialog appears only for a first-page load, not for pull-up paging.
        val dialog = if (page == 1) DialogUtils.loading() else null
        when (getOrderActivityType()) {
            OrderActivityType.Goods -> MemberApi.getMemberGoodsOrders(page, orderStatus)
            OrderActivityType.Quiz -> MemberApi.getMemberEvaluationOrders(page, orderStatus)
            OrderActivityType.Consult -> MemberApi.getMemberConsultServerOrders(page, orderStatus)
        }
            .complete { dialog?.dismiss();dropdownRefreshFinish() }
            .error { dropdownRefreshFinish() }
            .then { data ->
                if (page == 1) {
                    // The old rows are dropped without a rebind, so their countdowns stop here.
                    countdownHandler.removeCallbacksAndMessages(null)
                    // Replaces the list instead of appending, so a reload never duplicates rows.
                    rvContainer.removeAllViews()
                    rvContainerAdapter.setData(data.toMutableList())
                } else {
                    rvContainerAdapter.appendData(data)
                }
                // A page with fewer than 10 rows counts as the last one: 7 rows passes true.
                pullLoadMoreFinish(data.size < 10)
                // The parameter shadows the field, so this.page is the counter for the next pull.
                // It is set from the loaded page, and only after a successful load.
                this.page = page + 1
            }
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        // Resets the counter so a later pull-up continues from page 2 after this reload.
        page = 1
        loadList()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Requests the page stored by the last successful load, e.g. page 3 after pages 1 and 2.
        loadList(page)
    }

    override fun initEvent() {
        tlStatus.addOnTabSelectedListener(object : TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The "全部" tab's tag is null, so choosing it clears the filter.
                orderStatus = tab.tag as? OrderStatus
                page = 1
                loadList()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the foreground, so changes made elsewhere show
        // up.
        onDropdownRefresh()
    }

    override fun onDestroy() {
        // Removes ticks still waiting so none update views after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
