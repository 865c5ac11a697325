/*
 * Shows evaluation orders in a RecyclerView with pull-to-refresh and load-more from OrderFragment.
 * initData clears the shared list, requests the page held in page, then builds the layout manager,
 * adapter and empty placeholder. onPullLoadMore appends later pages to the same list, or falls
 * back to initData before any adapter exists. onDropdownRefresh and refreshOrderList reset page to
 * 1 before reloading, and each successful reply moves it forward. status() turns the tab's two
 * MallOrderStatus values into the OrderStatus sent with every request, and row taps pay, cancel or
 * open H5 test pages in the browser.
 */
package net.sytazo.yuyueling.activity.personalcenter.evaluation

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import net.sytazo.yuyueling.EnvVariables
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.personalcenter.adapter.AllEvaluationAdapter
import net.sytazo.yuyueling.activity.personalcenter.entity.CourseOrderEntity
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus
import net.sytazo.yuyueling.activity.personalcenter.order.OrderFragment
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.util.RouterUtil
import net.sytazo.common.utils.DialogUtils

/**
 * Lists evaluation orders from the current quiz orders (MemberApi.getMemberEvaluationOrders, rows
 * made by CourseOrderEntity.of); the older order/result status pair picks the current status.
 */
open class EvaluationOrderFragment(
    contentLayoutId: Int,
    private val containerLayoutId: Int,
    private val orderStatus: MallOrderStatus?,
    private val resultStatus: MallOrderStatus?
) : OrderFragment(contentLayoutId, true) {
    private var rvRecyclerView: RecyclerView? = null
    private var adapter: AllEvaluationAdapter? = null
    private var cl_not_have_ceping: ConstraintLayout? = null
    private var textView183: TextView? = null
    /**
     * Page the next request asks for; initData reads it too, so callers set it to 1 before a full
     * reload.
     */
    private var page: Int = 1
    /**
     * Rows per request, for both the initial load and load-more.
     */
    private var size: Int = 10
    /**
     * Shared by the adapter and the click listener; cleared and refilled in place, never replaced.
     */
    private var list: ArrayList<CourseOrderEntity> = ArrayList()

    override fun initView() {
        // The non-null cast throws if containerLayoutId does not resolve to a view in this layout.
        rvRecyclerView = findViewById(containerLayoutId) as RecyclerView
        cl_not_have_ceping = findViewById(R.id.cl_not_have_ceping) as ConstraintLayout?
        textView183 = findViewById(R.id.textView183) as TextView?
        refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout?
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        page = 1
        initData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Until the first page has loaded and built the adapter, a pull-load loads that page.
        if (adapter == null) {
            initData()
            return
        }
        val dialog = DialogUtils.loading()
        MemberApi.getMemberEvaluationOrders(page, status(), size)
            .then { get ->
                if (get.size == 0) {
                    refreshLayout?.setNoMoreData(true)
                }
                list.addAll(CourseOrderEntity.of(get))
                adapter?.notifyDataSetChanged()
                // page advances only after a successful reply.
                page++
            }
            .complete {
                dropdownRefreshFinish()
                dialog.dismiss()
                pullLoadMoreFinish()
            }
    }

    override fun initData() {
        // Empties the visible list before the request, so the screen stays blank while loading.
        list.clear()
        adapter?.notifyDataSetChanged()
        val dialog = DialogUtils.loading()
        MemberApi.getMemberEvaluationOrders(page, status(), size)
            .then {
                list.addAll(CourseOrderEntity.of(it))
                // The layout manager is set here on each successful load, not in initView.
                rvRecyclerView!!.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = AllEvaluationAdapter(list, context)
                rvRecyclerView!!.adapter = adapter
                adapter!!.setOnItemClickListener(itemClickListener)
                initNoData()
                // Advancing here means a successful load that starts from page 1 leaves page at 2
                // for the next pull-load.
                page++
            }
            .complete {
                dropdownRefreshFinish()
                dialog.dismiss()
                // Also ends load-more, since onPullLoadMore can route into initData.
                pullLoadMoreFinish()
            }
    }

    override fun initEvent() {
        textView183?.setOnClickListener {
            RouterUtil(this).startQuizPage()
        }
    }

    /** The current status for the tab's older pair: unpaid, tested (result 1), not yet tested (result 0); else all. */
    private fun status(): OrderStatus? = when {
        // Checked in order: an unpaid orderStatus wins, so WAIT_PAY with resultStatus
        // WAIT_TRANSPORT still gives WaitPay.
        orderStatus == MallOrderStatus.WAIT_PAY -> OrderStatus.WaitPay
        resultStatus == MallOrderStatus.WAIT_TRANSPORT -> OrderStatus.Complete
        resultStatus == MallOrderStatus.WAIT_PAY -> OrderStatus.WaitQuiz
        else -> null
    }

    override fun refreshOrderList() {
        list.clear()
        // Reset so initData requests the first page again.
        page = 1
        initData()
    }


    private val itemClickListener = object : AllEvaluationAdapter.OnItemClickListener {
        override fun onItemClick(v: View, viewName: AllEvaluationAdapter.ViewName, position: Int) {
            val s = list[position]
            when (v.id) {
                R.id.tv_first -> {
                    // Unpaid orders go to payment; others open the test start page with the
                    // order's re_token.
                    if (s.order_status == MallOrderStatus.WAIT_PAY.value) {
                        payOrder(s)
                    } else {
                        val url = EnvVariables.URL_H5 + "test/test-start?re_token=${s.re_token}"
                        startBrowserActivity(url)
                    }
                }

                R.id.tv_second -> {
                    // Opens the test view for product_id, keyed to this order's orderCode.
                    val url = EnvVariables.URL_H5 + "test/test-view?tagid=${s.product_id}&code=${s.orderCode}"
                    startBrowserActivity(url)
                }

                R.id.tv_third -> {
                    // Only unpaid orders (cancel) and completed orders (test start page) react;
                    // any other status ignores the tap.
                    when (s.order_status) {
                        MallOrderStatus.WAIT_PAY.value -> {
                            cancelOrder(s)
                        }

                        MallOrderStatus.COMPLETE.value -> {
                            val url = EnvVariables.URL_H5 + "test/test-start?re_token=${s.re_token}"
                            startBrowserActivity(url)
                        }
                    }
                }

                else -> {
                    // Other row taps open the test view by product_id alone, without the order
                    // code.
                    val url = EnvVariables.URL_H5 + "test/test-view?tagid=${s.product_id}"
                    startBrowserActivity(url)
                }
            }
        }

        override fun onItemLongClick(v: View) {

        }

    }

    // Shows the empty placeholder instead of the list when the adapter has no items
    private fun initNoData() {
        // With no adapter yet, null != 0 is true, so the list stays visible and the placeholder
        // hidden.
        if (adapter?.getItemCount() != 0) {
            cl_not_have_ceping!!.visibility = View.GONE
            rvRecyclerView!!.visibility = View.VISIBLE
        } else {
            cl_not_have_ceping!!.visibility = View.VISIBLE
            rvRecyclerView!!.visibility = View.GONE
        }
    }

}
