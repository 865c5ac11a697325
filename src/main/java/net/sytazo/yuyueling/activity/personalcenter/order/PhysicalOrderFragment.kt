/*
 * Shows one status tab of the member's goods orders as a paged list, loaded five at a time from
 * MemberApi with the tab's status as the filter. Pull-down refresh and refreshOrderList clear the
 * adapter and reload from page 1. Pull-up load more requests the next page. Each successful
 * response appends its orders, advances page and switches between the list and the empty-order
 * view. initView must run before any load, because the view fields it binds are dereferenced with
 * !!. Taps on an order's buttons cancel, delete, pay or confirm receipt depending on the order's
 * status, and other taps open the order detail.
 */
package net.sytazo.yuyueling.activity.personalcenter.order

import android.app.Dialog
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.personalcenter.adapter.AllOrderAdapter
import net.sytazo.common.integrated.pay.IOrderDetail
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus
import net.sytazo.yuyueling.activity.personalcenter.entity.OrderEntity
import net.sytazo.yuyueling.activity.mine.OrderActivityType
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.model.GoodsOrderList
import net.sytazo.common.utils.DialogUtils

/**
 * containerId is the view id of the RecyclerView bound in initView. orderStatus may be null and is
 * turned by OrderEntity.orderStatus into the status sent with every request.
 */
open class PhysicalOrderFragment(contentLayoutId: Int, private val containerId: Int,
                            private val orderStatus: MallOrderStatus?) : OrderFragment(contentLayoutId, true) {

    private var rvRecyclerView: RecyclerView? = null
    private var tvAlertTitle: TextView? = null
    private var tvNotHaveOrder: ConstraintLayout? = null

    /**
     * page is the 1-based index of the next page to request. size is both the page length sent to
     * the server and the threshold for detecting the last page.
     */
    private var page = 1
    private var size = 5

    public override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        //数据刷新重置
        adapter.clearData()
        page = 1
        initData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        //刷新数据
        initData()
    }

    override fun initData() {
        var dialog: Dialog? = null
        // Only a page-1 load shows the loading dialog. For later pages dialog stays null, so the
        // dismiss in complete does nothing.
        if (page == 1) dialog = DialogUtils.loading()
        MemberApi.getMemberGoodsOrders(page, OrderEntity.orderStatus(orderStatus), size)
                .then { orders: GoodsOrderList ->
                    val data = OrderEntity.ofGoods(orders)
                    // A short page ends the list. With size 5, a response of 3 orders is appended
                    // and no-more-data is set. A response of 0 orders appends nothing but also
                    // sets it. Exactly 5 orders take the else path and keep load-more enabled.
                    if (data.size == 0 || data.size < size) {
                        if (data.size != 0) adapter.appendData(data)
                        refreshLayout?.setNoMoreData(true)
                        // The empty-order view is updated after each page is appended, so it
                        // reflects the list so far.
                        initNoData()
                    } else {
                        adapter.appendData(data)
                        initNoData()
                    }
                    // Advances after each successful response, so the next load-more asks for
                    // the following page. Both refresh paths reset it to 1 before loading.
                    page++
                }.complete {
                    // Runs when the request ends and stops both the pull-down and pull-up
                    // indicators, so the layout accepts the next gesture.
                    dropdownRefreshFinish()
                    dialog?.dismiss()
                    pullLoadMoreFinish()
                }
    }

    override fun initView() {
        rvRecyclerView = findViewById(containerId) as RecyclerView
        tvNotHaveOrder = findViewById(R.id.cl_nothave_order) as ConstraintLayout
        refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout
        // The list shows this fragment's single adapter instance, so clearData and appendData on
        // it change what is displayed.
        rvRecyclerView!!.adapter = adapter
        rvRecyclerView!!.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun initEvent() {

    }

    private fun initNoData() {
        // Decided from the adapter's current total item count, not from the latest response alone.
        if (adapter.itemCount == 0){
            tvNotHaveOrder!!.visibility = View.VISIBLE
            rvRecyclerView!!.visibility = View.GONE
        }else{
            tvNotHaveOrder!!.visibility = View.GONE
            rvRecyclerView!!.visibility = View.VISIBLE
        }
    }

    val adapter: AllOrderAdapter = object : AllOrderAdapter() {
        override fun onItemClick(orderEntity: OrderEntity, viewItem: View) {
            val orderStatus = orderEntity.orderStatus
            // Buttons are told apart by the tapped view's id. A button acts only when the order's
            // status matches, so otherwise the tap does nothing. Any other view id opens the goods
            // order detail by its order code.
            when (viewItem.id) {
                R.id.tv_cancle_order -> {
                    // The same button cancels an unpaid order and deletes a completed one.
                    if (orderStatus != null && orderStatus == MallOrderStatus.WAIT_PAY.value) cancelOrder(orderEntity as IOrderDetail)
                    if (orderStatus != null && orderStatus == MallOrderStatus.COMPLETE.value) deleteOrder(orderEntity as IOrderDetail)
                }

                R.id.tv_now_pay -> if (orderStatus != null && orderStatus == MallOrderStatus.WAIT_PAY.value) {
                    payOrder(orderEntity as IOrderDetail)
                } else if (orderStatus != null && orderStatus == MallOrderStatus.WAIT_RECEIVE.value) {
                    // The pay button doubles as the receipt confirmation for orders waiting to be
                    // received.
                    confirmOrderTip(orderEntity as IOrderDetail, "确认已收货？", "确认后将付款给商家")
                }

                else -> App.toOrderDetailActivity(orderEntity.orderCode, OrderActivityType.Goods)
            }
        }
    }

    /**
     * 重新获取数据
     */
    override fun refreshOrderList() {
        // Same reset as onDropdownRefresh, but without calling the superclass refresh handler.
        adapter.clearData()
        page = 1
        initData()
    }
}
