/*
 * Shows one status's course orders in a vertical RecyclerView with pull-to-refresh and load-more
 * from OrderFragment. initView must run first, because it binds the views and sets the layout
 * manager that initData and onPullLoadMore rely on. initData fetches page 1, replaces the list and
 * adapter, and toggles the empty placeholder. onPullLoadMore appends the page held in the shared
 * page counter. Row taps pay, cancel, delete or open course details, chosen by the tapped view and
 * the order's status.
 */
package net.sytazo.yuyueling.activity.personalcenter.course

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.MainActivity
import net.sytazo.yuyueling.activity.main.course.CourseDetailsActivity
import net.sytazo.yuyueling.activity.personalcenter.State
import net.sytazo.yuyueling.activity.personalcenter.adapter.AllCourseAdapter
import net.sytazo.yuyueling.activity.personalcenter.entity.CourseOrderEntity
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus
import net.sytazo.yuyueling.activity.personalcenter.entity.OrderEntity
import net.sytazo.yuyueling.activity.personalcenter.order.OrderFragment
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.controls.ActionBar

/**
 * Lists course orders for one status (null: all), from the current goods orders
 * (MemberApi.getMemberGoodsOrders, rows made by CourseOrderEntity.of). The first load reads page 1,
 * and pull-load fetches further pages of 10 rows.
 */
open class CourseOrderFragment(
    contentLayoutId: Int,
    val containerLayoutId: Int,
    private val orderStatus: MallOrderStatus?
) : OrderFragment(contentLayoutId, true) {

    private var rvRecyclerView: RecyclerView? = null
    private var titleBarView: ActionBar? = null
    private var adapter: AllCourseAdapter? = null
    /**
     * Rows the adapter shows and the click listener indexes by position; initData swaps in a new
     * list together with a new adapter, so both always point at the same list.
     */
    private var list: ArrayList<CourseOrderEntity> = ArrayList()
    /**
     * Page the next pull-load requests; it moves forward only inside successful replies.
     */
    private var page: Int = 1
    private var cl_nothave_course: ConstraintLayout? = null
    private var tv_to_course: TextView? = null

    override fun initView() {
        tv_to_course = findViewById(R.id.tv_to_course) as TextView?
        cl_nothave_course = findViewById(R.id.cl_nothave_course) as ConstraintLayout?
        rvRecyclerView = findViewById(containerLayoutId) as RecyclerView?
        refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout?
        rvRecyclerView!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        // Restarts at page 1. A successful initData then moves page to 2, so the next pull-load
        // asks for page 2.
        page = 1
        initData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // The complete block dismisses this dialog and ends both the refresh and load-more
        // animations.
        val dialog = DialogUtils.loading()
        MemberApi.getMemberGoodsOrders(page, OrderEntity.orderStatus(orderStatus), 10)
            .then {
                // An empty page turns off further load-more; page is still advanced below.
                if (it.isEmpty()) {
                    refreshLayout?.setNoMoreData(true)
                } else {
                    // Appended in place to the list the adapter already wraps, so
                    // notifyDataSetChanged is enough to show the new rows.
                    list.addAll(CourseOrderEntity.of(it))
                    adapter?.notifyDataSetChanged()
                }
                // page advances only after a successful reply.
                page++
            }.complete {
                dropdownRefreshFinish()
                dialog.dismiss()
                pullLoadMoreFinish()
            }
    }


    override fun initData() {
        // Filled separately and swapped in on success, so the old rows stay visible until the
        // reply arrives.
        val newList = ArrayList<CourseOrderEntity>()
        val dialog = DialogUtils.loading()
        // Always asks for page 1, whatever page holds; the page++ below then prepares the
        // following pull-load.
        MemberApi.getMemberGoodsOrders(1, OrderEntity.orderStatus(orderStatus), 10)
            .then {
                newList.addAll(CourseOrderEntity.of(it))
                list = newList
                // A new adapter is built on each load, so the item click listener is attached
                // again on the next line.
                adapter = AllCourseAdapter(list)
                rvRecyclerView!!.adapter = adapter
                adapter!!.setOnItemClickListener(onItemClickListener)
                // Runs after the adapter is set because it reads the adapter's item count.
                initNoData()
                page++
            }
            .complete {
                dropdownRefreshFinish()
                dialog.dismiss()
            }
    }

    override fun initEvent() {
        tv_to_course?.setOnClickListener {
            // Opens the main screen, then switches it to tab 1 through the activity stored in
            // State.
            this.startActivity(MainActivity::class.java)
            State.mainActivity.switchTab(1)
        }
    }


    private val onItemClickListener = object : AllCourseAdapter.OnItemClickListener {
        override fun onItemClick(v: View, viewName: AllCourseAdapter.ViewName, position: Int) {
            // position indexes list, the same list the current adapter displays.
            val courseOrderEntity = list[position]
            when (v.id) {
                R.id.course_order_nowpay -> {
                    // Example: order_status 0 equals WAIT_PAY.value, so the button pays; any other
                    // status opens the course details with product_id passed as "data".
                    if (courseOrderEntity.order_status == MallOrderStatus.WAIT_PAY.value) {
                        payOrder(courseOrderEntity)
                    }
                    else{
                        var intent = Intent(context,CourseDetailsActivity::class.java)
                        intent.putExtra("data",courseOrderEntity.product_id)
                        startActivity(intent)
                    }
                }
                R.id.course_order_chance -> {
                    // Unpaid orders are cancelled; orders in any other status are deleted.
                    if (courseOrderEntity.order_status == MallOrderStatus.WAIT_PAY.value) {
                        cancelOrder(courseOrderEntity)
                    } else {
                        deleteOrder(courseOrderEntity)
                    }
                }
                else -> {
                    // Taps on any other view of the row open the course details.
                    var intent = Intent(context,CourseDetailsActivity::class.java)
                    intent.putExtra("data",courseOrderEntity.product_id)
                    startActivity(intent)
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
            cl_nothave_course!!.visibility = View.GONE
            rvRecyclerView!!.visibility = View.VISIBLE
        } else {
            cl_nothave_course!!.visibility = View.VISIBLE
            rvRecyclerView!!.visibility = View.GONE
        }
    }

    override fun refreshOrderList() {
        // Clearing and notifying empties the screen right away, before initData fetches page 1
        // again.
        list.clear()
        adapter?.notifyDataSetChanged()
        initData()
    }
}
