/*
 * A fragment that shows a paged list of TopicsEntity items. When type is 1, it loads the topic
 * list, filtered by order status and by the first selected label held in
 * State.questionAndAnswerActivity. Any other type loads answers for the given id. The page number
 * starts at 1 and goes up after each successful load. It is reset to 1 with the adapter cleared by
 * dropdown refresh, by refreshOrderList, and by a broadcast carrying the extra "data". After every
 * load the empty-state view and the list swap visibility. The receiver is registered in initEvent
 * and released in onDestroy.
 */
package net.sytazo.yuyueling.activity.main.questionandanswer

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.personalcenter.State
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus
import net.sytazo.yuyueling.activity.personalcenter.entity.TopicsEntity
import net.sytazo.yuyueling.activity.personalcenter.order.OrderFragment
import net.sytazo.yuyueling.common.IAction1
import net.sytazo.yuyueling.model.PageListEntity
import net.sytazo.yuyueling.network.ForumApi
import net.sytazo.common.utils.DialogUtils

/**
 * Type 1 loads the main topic list and anything else loads answers; is_consult equal to "1"
 * selects the consult branch.
 */
open class QuestionAnswerFragment(
    contentLayoutId: Int,
    @field:IdRes
    private val containerId: Int,
    private val orderStatus: MallOrderStatus?,
    type: Int,// 1 :问答  2 :问答详情 参加问答
    id: String,
    is_consult: String
  ) : OrderFragment(contentLayoutId, true) {
  private var rvRecyclerView: RecyclerView? = null
  private var tvNotHaveOrder: ConstraintLayout? = null
  /**
   * Pages are 1-based and each request asks for size items, 10 by default.
   */
  private var page = 1
  private var size = 10

  /*问答类型   1.问答主列表数据    2.问答详情数据 */
  private var type: Int

  /*ID(参加问答主表ID)*/
  private var id: String

  private var is_consult: String

  /**
   * The constructor values are copied into mutable fields because the parameters are not declared
   * as properties.
   */
  init {
    this.type = type
    this.id = id
    this.is_consult = is_consult
  }

  /**
   * The adapter is cleared and page reset before reloading, so refreshed rows are not appended
   * after the old ones.
   */
  override fun onDropdownRefresh() {
    super.onDropdownRefresh()
    adapter.clearData()
    page = 1
    initData()
  }

  /**
   * No reset here: initData reuses page, which the last successful load already advanced.
   */
  override fun onPullLoadMore() {
    super.onPullLoadMore()
    initData()
  }

  override fun initData() {
    var dialog: Dialog? = null
    // The loading dialog is shown only for the first page, so load-more does not block the screen.
    if (page == 1) {
      dialog = DialogUtils.loading()
    }
    if (type == 1){
      // The label id comes from the hosting activity's current label selection, read through the
      // shared State object at request time.
      ForumApi.getTopicsList(
        orderStatus?.value?.toString(),
        State.questionAndAnswerActivity.listData.get(State.questionAndAnswerActivity.labelsView.selectLabels.get(0)).labelId,
        page,
        size)
        .then<Unit>(object : IAction1<PageListEntity<TopicsEntity>> { override fun invoke(entity: PageListEntity<TopicsEntity>) {
          // An empty page marks the end of data. initNoData checks the adapter's total, not this
          // page, so with 20 rows already loaded an empty page 3 keeps the list visible.
          if (entity.list.size == 0) {
            refreshLayout?.setNoMoreData(true)
            initNoData()
          } else {
            adapter.appendData(entity.list)
            initNoData()
          }
          // The page advances only after a successful load, so the next load-more asks for the
          // following page.
          page++
        } })
        .complete(object : IAction1<Any> { override fun invoke(t: Any) {
          // This runs after the request finishes, stopping both refresh indicators; on later pages
          // dialog is null, so dismiss is skipped.
          dropdownRefreshFinish()
          dialog?.dismiss()
          pullLoadMoreFinish()
          rvRecyclerView?.postInvalidate()
        } })
    } else {
      // 问答列表详情
      if (is_consult != "1") {// 问答
        ForumApi.answerList(id,is_consult,page,size)
          .then<Unit>(object : IAction1<PageListEntity<TopicsEntity>> { override fun invoke(entity: PageListEntity<TopicsEntity>) {
            if (entity.list.size == 0) {
              refreshLayout?.setNoMoreData(true)
              initNoData()
            } else {
              adapter.appendData(entity.list)
              initNoData()
            }
            page++
          } })
          .complete(object : IAction1<Any> { override fun invoke(t: Any) {
            dropdownRefreshFinish()
            dialog?.dismiss()
            pullLoadMoreFinish()
            rvRecyclerView?.postInvalidate()
          } })
      } else {// 咨询
        // The same call as above; is_consult is passed as given, so the server receives "1" here.
        ForumApi.answerList(id,is_consult,page,size)
          .then<Unit>(object : IAction1<PageListEntity<TopicsEntity>> { override fun invoke(entity: PageListEntity<TopicsEntity>) {
            if (entity.list.size == 0) {
              refreshLayout?.setNoMoreData(true)
              initNoData()
            } else {
              adapter.appendData(entity.list)
              initNoData()
            }
            page++
          } })
          .complete(object : IAction1<Any> { override fun invoke(t: Any) {
            dropdownRefreshFinish()
            dialog?.dismiss()
            pullLoadMoreFinish()
            rvRecyclerView?.postInvalidate()
          } })
      }
    }
  }

  override fun initView() {
    rvRecyclerView = findViewById(containerId) as RecyclerView?
    tvNotHaveOrder = findViewById(R.id.cl_not_have_question) as ConstraintLayout?
    refreshLayout = findViewById(R.id.refreshLayout) as SmartRefreshLayout?
    rvRecyclerView!!.adapter = adapter
    // A vertical, non-reversed layout.
    rvRecyclerView!!.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
  }

  override fun initEvent() {
    // Only broadcasts sent with exactly this action string reach the receiver.
    val filter = IntentFilter("net.sytazo.yuyueling.activity.main.queandans.SEND")
    activity?.registerReceiver(broadcastReceiver, filter)
  }

  /**
   * This is created during construction, using the constructor's type and orderStatus; click
   * handling reads the fragment's type field.
   */
  val adapter: QuestionAnswerAdapter = object : QuestionAnswerAdapter(type,orderStatus, context) {
    override fun onItemClick(orderEntity: TopicsEntity, viewItem: View) {
      //判断是哪个item对应的点击事件或按钮,分别进行相关处理
      when (viewItem.id) {
         // A nickname tap is matched here so it does nothing rather than opening the detail
         // screen.
         R.id.tv_qa_list_nickname -> {
        }
        else ->{ // 问答
            // Only the main list opens the detail screen, passing topic_id under the "data" extra.
            if (this@QuestionAnswerFragment.type == 1) {// 进入问答详情
          val intent = Intent(this@QuestionAnswerFragment.context,QuestionAndAnswerDetailActivity::class.java)
          intent.putExtra("data",orderEntity.topic_id)
              startActivity(intent)
        }
        }
      }
    }

  }

  /**
   * 没有内容
   */
  private fun initNoData() {
    // With zero rows in total, the empty-state layout replaces the list.
    if (adapter.itemCount == 0) {
      tvNotHaveOrder!!.visibility = View.VISIBLE
      rvRecyclerView!!.visibility = View.GONE
    } else {
      tvNotHaveOrder!!.visibility = View.GONE
      rvRecyclerView!!.visibility = View.VISIBLE
    }
  }

  /**
   * 刷新 界面
   */
  override fun refreshOrderList() {
    // The same reset as dropdown refresh, without the superclass hook.
    adapter.clearData()
    page = 1
    initData()
  }

  override fun onDestroy() {
    super.onDestroy()
    // This is paired with registerReceiver in initEvent, which must have run before destruction.
    activity?.unregisterReceiver(broadcastReceiver)
  }

  private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // The string extra must equal "data" for a refresh; a missing or empty value is ignored.
      val bundle = intent.getStringExtra("data")
      if (!TextUtils.isEmpty(bundle))
        if (bundle.equals("data")) onDropdownRefresh()
    }
  }
}
