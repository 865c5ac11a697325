/*
 * Loads the member's consult-service orders page by page from MemberApi and shows them in a
 * RecyclerView through AllAdvisoryAdapter, switching to an empty-state layout when the first load
 * returns no rows. initView must run before initData, because the loaders dereference the views
 * with !!. initData builds a new list and adapter, onPullLoadMore appends to the current list, and
 * both advance page after a successful fetch. initEvent registers two broadcast receivers and
 * onDestroyView unregisters them: one removes a row by index, the other reloads one tab. Row
 * clicks pick an action from the tapped view id and the order's status value: delete, cancel,
 * chat, rebook, comment, confirm or pay.
 */
package net.sytazo.yuyueling.activity.personalcenter.advisory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.MainActivity
import net.sytazo.yuyueling.activity.personalcenter.State
import net.sytazo.yuyueling.activity.personalcenter.adapter.AllAdvisoryAdapter
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus
import net.sytazo.yuyueling.activity.personalcenter.entity.OrderEntity
import net.sytazo.yuyueling.activity.personalcenter.order.OrderFragment
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.util.RouterUtil
import net.sytazo.yuyueling.entity.ConsultEntity
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.common.utils.DialogUtils

/**
 * Subclasses pick the order status shown and the id of the RecyclerView to fill; a null status
 * lists orders of every status.
 */
abstract class ConsultOrderFragment : OrderFragment {
    /**
     * Looked up in initView by the subclass's containerLayoutResId, and null until then.
     */
    protected var rvRecyclerView: RecyclerView? = null
    protected var adapter: AllAdvisoryAdapter? = null
    /**
     * The adapter in initData is built on this same list, so the receiver's removeAt and the
     * appends in onPullLoadMore change what the adapter shows.
     */
    protected var list: ArrayList<OrderEntity>? = ArrayList()
    private var flag = true
    /**
     * One-based number of the next page to request. After the first initData fetches page 1 it
     * becomes 2, so the next pull-up asks for page 2.
     */
    private var page = 1
    /**
     * Rows requested per page.
     */
    private var size = 6
    private var cl_nothave_zixun: ConstraintLayout? = null
    private var textView201: TextView? = null
    /**
     * Null lists every status. It feeds status() and the reload check in broadcastReceivers.
     */
    private val orderStatus: MallOrderStatus?
    private val containerLayoutResId: Int


    /**
     * contentLayoutId goes to OrderFragment, and the other two arguments are kept for initView and
     * status().
     */
    constructor(contentLayoutId: Int, containerLayoutResId: Int, orderStatus: MallOrderStatus?) : super(contentLayoutId, true) {
        this.containerLayoutResId = containerLayoutResId
        this.orderStatus = orderStatus
    }

    override fun initEvent() {
        // The empty-state link opens MainActivity and switches it to tab index 2 through
        // State.mainActivity.
        textView201?.setOnClickListener {
            startActivity(MainActivity::class.java)
            State.mainActivity.switchTab(2)
        }

        val intentFilter = IntentFilter("net.sytazo.yuyueling.activity.main.queandans.SEND_1")
        // Registered on the host activity, so onDestroyView must unregister it from that same
        // activity.
        activity?.registerReceiver(broadcastReceiver, intentFilter)

        val intentFilters = IntentFilter("AddCommentss")
        activity?.registerReceiver(broadcastReceivers, intentFilters)
    }

    override fun onDestroyView() {
        // Both receivers are unregistered before super.onDestroyView(), so broadcasts no longer
        // reach a fragment whose views are gone.
        activity?.unregisterReceiver(broadcastReceiver)
        activity?.unregisterReceiver(broadcastReceivers)
        super.onDestroyView()
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The "data" extra carries a row index as text. Null, non-numeric or out-of-range
            // values are ignored. With five rows and "2", row 2 is removed and the later rows are
            // rebound so their positions match list again.
            val data = intent.getStringExtra("data")
            val data1 = data?.trim()?.toIntOrNull()
            val items = list
            if (data != null && data1 != null && items != null && data1 in items.indices) {
                items.removeAt(data1)
                adapter?.notifyItemRemoved(data1)
                adapter?.notifyItemRangeChanged(data1, items.size)
                ToastUtils.showLong("已自动取消咨询订单:")
            }
        }
    }

    private val broadcastReceivers: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the tab whose status value prints as "3" reloads. initData then runs with the
            // current page.
            if (orderStatus != null && orderStatus.value.toString() == "3") {
                initData()
            }
        }
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        // Pull-down starts over from page 1. initData then replaces the list instead of appending
        // to it.
        page = 1
        flag = false
        initData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // The request uses the tab's mapped status and the current page. When it returns no rows,
        // further pull-up loading is turned off on refreshLayout.
        MemberApi.getMemberConsultServerOrders(page, status(), size).then {
            // An empty page marks the end of the list and adds nothing, but page still advances.
            if (it.isEmpty()) {
                refreshLayout?.setNoMoreData(true)
            } else {
                // Before the first load succeeds, the rows go to the empty starting list.
                list!!.addAll(OrderEntity.of(it))
                adapter?.notifyDataSetChanged()
            }
            page++
        }.complete {
            // Both the refresh and load-more indicators are finished here, whichever gesture
            // started the request.
            dropdownRefreshFinish()
            pullLoadMoreFinish()
        }
    }

    override fun initData() {
        // Each load builds a fresh list, adapter and layout manager, so the click listener is
        // attached again to the new adapter.
        val newList = ArrayList<OrderEntity>()
        // The loading dialog is dismissed in complete, together with the refresh indicators.
        val dialog = DialogUtils.loading()
        MemberApi.getMemberConsultServerOrders(page, status(), size).then {
            rvRecyclerView!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            newList.addAll(OrderEntity.of(it))
            list = newList
            adapter = AllAdvisoryAdapter(list, context)
            rvRecyclerView!!.adapter = adapter
            adapter!!.setOnItemClickListener(MyItemClickListener)
            // This must follow the adapter assignment, because initNoData reads the new adapter's
            // itemCount.
            initNoData()
            page++
        }.complete {
            dropdownRefreshFinish()
            dialog.dismiss()
            pullLoadMoreFinish()
        }
    }

    /** The current status for the tab's older one (null: all). */
    private fun status(): OrderStatus? = when (orderStatus) {
        // Maps tab enum to API enum, for example WAIT_TRANSPORT to WaitConsult and WAIT_RECEIVE to
        // WaitConfirm. CANCEL and COMPLETE map to their namesakes.
        MallOrderStatus.WAIT_PAY -> OrderStatus.WaitPay
        MallOrderStatus.WAIT_TRANSPORT -> OrderStatus.WaitConsult
        MallOrderStatus.WAIT_RECEIVE -> OrderStatus.WaitConfirm
        MallOrderStatus.COMPLETE -> OrderStatus.Complete
        MallOrderStatus.CANCEL -> OrderStatus.Canceled
        else -> null
    }

    /**
     * position indexes list directly. The same button runs different actions depending on the
     * order's status value, and statuses with no branch do nothing.
     */
    private val MyItemClickListener: AllAdvisoryAdapter.OnItemClickListener = object : AllAdvisoryAdapter.OnItemClickListener {
        override fun onItemClick(v: View, viewName: AllAdvisoryAdapter.ViewName, position: Int) {
            //根据postion找到订单对象
            val orderDetailEntity = list!![position]

            //判断订单状态
            val status = orderDetailEntity.orderStatus

            //文字点击事件
            when (v.id) {
                //tv_advisory_second按钮
                R.id.tv_advisory_second -> if (status != null && status == MallOrderStatus.COMPLETE.value) {
                    // For a completed order the second button deletes it, and for an unpaid order
                    // it cancels it. Both helpers come from OrderFragment.
                    deleteOrder(orderDetailEntity)
                } else if (status != null && status == MallOrderStatus.WAIT_PAY.value) {
                    cancelOrder(orderDetailEntity)
                }

                R.id.tv_advisory_blue_second -> if (status != null && status == MallOrderStatus.WAIT_RECEIVE.value) {
                    // Opens a private RongIM chat using the order's rce_useid as target and
                    // firstname as title.
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, orderDetailEntity.rce_useid, orderDetailEntity.firstname)
                }

                R.id.tv_advisory_first -> if (status != null && status == MallOrderStatus.CANCEL.value) {
                    // Rebooking needs sp_code to open the consult page. Without it, only a toast
                    // is shown.
                    ToastUtils.showShort("再次预约$position")
                    val consultEntity = ConsultEntity()
                    if (orderDetailEntity.sp_code != null) {
                        consultEntity.code = orderDetailEntity.sp_code
                        RouterUtil(this@ConsultOrderFragment).startConsultPage(consultEntity)
                    } else {
                        ToastUtils.showShort("缺少参数CODE")
                    }
                } else if (status != null && status == MallOrderStatus.WAIT_TRANSPORT.value) {
                    // Orders in WAIT_TRANSPORT open the same private chat as WAIT_RECEIVE does on
                    // the blue button.
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, orderDetailEntity.rce_useid, orderDetailEntity.firstname)
                } else if (status != null && status == MallOrderStatus.COMPLETE.value) {
                    val intent = Intent(context, AddCommentAdvisoryActivity::class.java)
                    // AddCommentAdvisoryActivity receives product_id under "data" and orderCode
                    // under "code".
                    intent.putExtra("data", orderDetailEntity.product_id)
                    intent.putExtra("code", orderDetailEntity.orderCode)
                    startActivity(intent)
                } else if (status != null && status == MallOrderStatus.WAIT_RECEIVE.value) {
                    confirmOrderTip(orderDetailEntity,"确定要完成订单？","确认后该订单将结束咨询课程")
                } else if (status != null && status == MallOrderStatus.WAIT_PAY.value) {
                    // After the pay dialog's promise resolves, refreshOrderList reloads from page
                    // 1 so the paid order's new status shows.
                    val promise = DialogUtils.showPayDialog(orderDetailEntity)
                    promise.then {
                        refreshOrderList()
                    }
                }
                else -> {}
            }
        }

        override fun onItemLongClick(v: View) {
        }
    }

    private fun initNoData() {
        // A null adapter gives a null itemCount, which is not 0, so the list stays visible.
        if (adapter?.itemCount == 0) {
            cl_nothave_zixun!!.visibility = View.VISIBLE
            rvRecyclerView!!.visibility = View.GONE
        } else {
            cl_nothave_zixun!!.visibility = View.GONE
            rvRecyclerView!!.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        // The RecyclerView id comes from the subclass. refreshLayout is a field inherited from
        // OrderFragment.
        rvRecyclerView = findViewById(containerLayoutResId) as RecyclerView?
        cl_nothave_zixun = findViewById(R.id.cl_nothave_zixun) as ConstraintLayout?
        textView201 = findViewById(R.id.textView201) as TextView?
        refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout?
    }

    override fun refreshOrderList() {
        // Clearing the list and notifying first removes the old rows from view before page is
        // reset and initData reloads.
        list?.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        initData()
    }

}
