/*
 * Shows the member's red packets or coupons for one tab as a list, using the same refresh
 * callbacks as the order tabs. The tab's MallOrderStatus picks the coupon type sent to CouponApi.
 * The whole list arrives in the first response, and a later load-more only marks that there is no
 * more data. Pull-down refresh and refreshOrderList clear the adapter and reset page to 1 before
 * reloading. Tapping a coupon's rules icon or text opens an alert listing the use types it allows.
 */
package net.sytazo.yuyueling.activity.personalcenter.redpack

import android.app.Dialog
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.personalcenter.adapter.AllRedPackAdapter
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus
import net.sytazo.yuyueling.activity.personalcenter.order.OrderFragment
import net.sytazo.yuyueling.model.Coupon
import net.sytazo.yuyueling.model.CouponType
import net.sytazo.yuyueling.network.CouponApi
import net.sytazo.yuyueling.network.CouponListGetTarget
import net.sytazo.common.utils.DialogUtils

/**
 * containerId names the RecyclerView bound in initView. orderStatus is read only to pick the
 * coupon type.
 */
open class PhysicalRedPackFragment(contentLayoutId: Int, private val containerId: Int,
                              private val orderStatus: MallOrderStatus?) : OrderFragment(contentLayoutId, true) {

    private var rvRecyclerView: RecyclerView? = null
    private var tvNotHaveOrder: ConstraintLayout? = null

    /**
     * page separates the first load, which shows the dialog and fills the list, from later
     * load-more calls.
     */
    private var page = 1
    private var size = 10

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
        // The loading dialog appears only for the first load, so load-more calls leave dialog
        // null.
        if (page == 1) dialog = DialogUtils.loading()
        // The member's coupons come in one list (no pages): later pages add nothing. The tab's
        // older status picks the current coupon type (red packets, coupons; null: all).
        val couponType = when (orderStatus) {
            MallOrderStatus.HONGBAO -> CouponType.RedEnvelope
            MallOrderStatus.YOUHUIQUAN -> CouponType.Coupon
            else -> null
        }
        CouponApi.selectCouponList(CouponListGetTarget.Member, couponType)
                .then { data ->
                    if (page > 1 || data.isEmpty()) {
                        refreshLayout?.setNoMoreData(true)
                        // The empty view is re-evaluated after every response.
                        initNoData()
                    } else {
                        adapter.appendData(data)
                        initNoData()
                    }
                    // Advances after each successful response. The refresh paths reset it to 1.
                    page++
                }.complete {
                    // Runs when the request ends, stopping both refresh indicators and closing the
                    // dialog if one was shown.
                    dropdownRefreshFinish()
                    dialog?.dismiss()
                    pullLoadMoreFinish()
                }
    }

    override fun initView() {
        rvRecyclerView = findViewById(containerId) as RecyclerView
        tvNotHaveOrder = findViewById(R.id.cl_nothave_order) as ConstraintLayout
        refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout
        rvRecyclerView!!.adapter = adapter
        rvRecyclerView!!.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun initEvent() {

    }

    private fun initNoData() {
        // Uses the adapter's total count, so an empty load-more response leaves a filled list
        // visible.
        if (adapter.itemCount == 0) {
            tvNotHaveOrder!!.visibility = View.VISIBLE
            rvRecyclerView!!.visibility = View.GONE
        } else {
            tvNotHaveOrder!!.visibility = View.GONE
            rvRecyclerView!!.visibility = View.VISIBLE
        }
    }

    val adapter: AllRedPackAdapter = object : AllRedPackAdapter(1) {
        override fun onItemClick(orderEntity: Coupon, viewItem: View) {
            // Only the rules icon and rules text react. Taps on other views of a coupon item do
            // nothing.
            when (viewItem.id) {
                R.id.iv_user_rules,
                R.id.tv_use_rules -> {
                    // The rules are the coupon's use range; falls back to fixed text when it has none.
                    val useRules = orderEntity.limitUseTypeList.joinToString("、") { it.label }
                    DialogUtils.alert("使用说明", if (TextUtils.isEmpty(useRules)) "修复未知BUG，提升用户体验" else "使用范围：$useRules", "确定")
                            .then {
                            }
                }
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
