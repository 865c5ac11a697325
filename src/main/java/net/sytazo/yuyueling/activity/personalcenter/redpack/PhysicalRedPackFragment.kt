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
import net.sytazo.yuyueling.entity.RedPackEntity
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.model.PageListEntity
import net.sytazo.common.utils.DialogUtils

class PhysicalRedPackFragment(contentLayoutId: Int, private val containerId: Int,
                              private val orderStatus: MallOrderStatus?) : OrderFragment(contentLayoutId, true) {

    private var refreshLayout: SmartRefreshLayout? = null
    private var rvRecyclerView: RecyclerView? = null
    private var tvNotHaveOrder: ConstraintLayout? = null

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
        // Blocking dialog for the first page only.
        if (page == 1) dialog = DialogUtils.loading()
        MemberApi.getCouponList(page, size, orderStatus?.value?.toString())
                .then { data: PageListEntity<RedPackEntity> ->
                    if (data.list.size == 0) {
                        refreshLayout?.setNoMoreData(true)
                        // The empty view is only re-evaluated after an empty response.
                        initNoData()
                    } else {
                        adapter.appendData(data.list)
                    }
                }.complete {
                    dropdownRefreshFinish()
                    dialog?.dismiss()
                    pullLoadMoreFinish()
                    // Advances after each response handled here. The refresh paths reset it to 1.
                    page++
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
        if (adapter.itemCount == 0) {
            tvNotHaveOrder!!.visibility = View.VISIBLE
            rvRecyclerView!!.visibility = View.GONE
        } else {
            tvNotHaveOrder!!.visibility = View.GONE
            rvRecyclerView!!.visibility = View.VISIBLE
        }
    }

    val adapter: AllRedPackAdapter = object : AllRedPackAdapter(1) {
        override fun onItemClick(orderEntity: RedPackEntity, viewItem: View) {
            when (viewItem.id) {
                R.id.iv_user_rules,
                R.id.tv_use_rules -> {
                    // Falls back to fixed text when use_rules is null or empty.
                    DialogUtils.alert("使用说明", if (TextUtils.isEmpty(orderEntity.use_rules)) "修复未知BUG，提升用户体验" else orderEntity.use_rules)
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
        adapter.clearData()
        page = 1
        initData()
    }
}
