/*
 * Shows a paged list of comments for one business item, whose kind comes from the "type" extra and
 * whose id comes from getExtraDataId. Refreshing resets the page counter to 1 and reloads; pulling
 * up requests the next page and appends it. The add-comment button first passes the login check,
 * then, for Goods, Expert and SystemQuiz, requires a non-empty order code before opening
 * CommentFormActivity. When the form returns RESULT_OK the list reloads from page 1. The companion
 * builds the row adapter for any RecyclerView, with like toggling done per row.
 */
package net.sytazo.yuyueling.activity.store

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.ImageUtils
import net.sytazo.common.utils.StarBar
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.Comment
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.model.ExpertForDetail
import net.sytazo.yuyueling.model.GoodsDetail
import net.sytazo.yuyueling.model.QuizSchemeForSystem
import net.sytazo.yuyueling.network.CommentApi

class CommentActivity : ActionBarActivity(R.layout.activity_comment) {

    /**
     * Next page to request: reset to 1 by onDropdownRefresh and incremented after each successful
     * load, so after a first page the next pull-up asks for page 2.
     */
    private var page: Int = 1

    /**
     * 获取评论类型
     */
    private fun getCommentBusinessType(): CommentBusinessType {
        return getExtraData("type", CommentBusinessType::class.java)
    }

    /**
     * 获取数据
     */
    private fun getData(): Any? {
        // Only Goods, SystemQuiz and Expert carry a detail object; Article and ExpertQuiz return
        // null, and initEvent casts only in the three non-null branches.
        return when (getCommentBusinessType()) {
            CommentBusinessType.Article -> null // 资讯
            CommentBusinessType.Goods -> getExtraDataForType(GoodsDetail::class.java) // 商品
            CommentBusinessType.SystemQuiz -> getExtraDataForType(QuizSchemeForSystem::class.java) // 机器占卜
            CommentBusinessType.Expert -> getExtraDataForType(ExpertForDetail::class.java) // 极速详情，真人占卜
            CommentBusinessType.ExpertQuiz -> null // 真人占卜方案
        }
    }

    override fun initEvent() {
        // Relies on initView having assigned tvBtnAddComment before this runs.
        tvBtnAddComment.setOnClickListener {
            if (App.checkNeedLogin()) return@setOnClickListener
            // 订单编号
            var orderCode: String? = null
            when (getCommentBusinessType()) {
                CommentBusinessType.Goods -> {
                    // 获取对应类型
                    val data: GoodsDetail = getData() as GoodsDetail
                    orderCode = data.orderCode
                    if (data.orderCode.isEmpty()) {
                        ToastUtils.showShort("只有购买过才可以评价哦!")
                        return@setOnClickListener
                    }
                }
                CommentBusinessType.Expert -> {
                    // 获取对应类型
                    val data: ExpertForDetail = getData() as ExpertForDetail
                    orderCode = data.orderCode
                    if (data.orderCode.isEmpty()) {
                        ToastUtils.showShort("请咨询后进行评价")
                        return@setOnClickListener
                    }
                }
                CommentBusinessType.SystemQuiz -> {
                    // 获取对应类型
                    val data: QuizSchemeForSystem = getData() as QuizSchemeForSystem
                    orderCode = data.orderCode
                    if (data.orderCode.isEmpty()) {
                        ToastUtils.showShort("只有购买过才可以评价哦!")
                        return@setOnClickListener
                    }
                }
                else -> {}
            }
            // The business type is passed again as JSON under "type" so the form sees the same
            // kind as this list.
            startActivity(CommentFormActivity::class.java, getExtraDataId(), orderCode) {
                it.putExtra("type", getCommentBusinessType().toJsonString())
            }
        }
    }

    override fun initData() {
        onDropdownRefresh()
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        this.page = 1
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a cancelled form, leaves the current list untouched.
        if (resultCode == Activity.RESULT_OK) { // 更新UI
            onDropdownRefresh()
        }
    }

    /**
     * The parameter shadows the page field: it chooses replace versus append, while the field is
     * what gets incremented.
     */
    private fun loadData(page: Int = 1) {
        CommentApi.getCommentListByBusiness(getExtraDataId(), getCommentBusinessType(), page).complete{
            dropdownRefreshFinish()
        }.error{
            pullLoadMoreFinish()
        }.then { list ->
            if (page == 1) {
                rvCommentAdapter.setData(list)
            } else {
                rvCommentAdapter.appendData(list)
            }
            // Incremented only when a page arrives, so after an error the same page is requested
            // again on the next pull-up.
            ++this.page
            // A full page of 10 keeps loading enabled; for example 7 items pass true and mark the
            // end, and 10 items pass false and allow another pull-up.
            pullLoadMoreFinish(list.size < 10) // 只有返回长度小于10才认为已经到头了
        }
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Passes the field, which after the first load is already 2 or higher, so it appends.
        loadData(this.page)
    }

    private lateinit var rvComment: RecyclerView
    private lateinit var tvBtnAddComment: TextView

    override fun initView() {
        rvComment = findViewById(R.id.rv_container)
        tvBtnAddComment = findViewById(R.id.tv_i_need_comment)
        // Must come after both findViewById calls, because initCommentAdapter reads rvComment.
        initCommentAdapter()
    }

    private lateinit var rvCommentAdapter: RecyclerViewAdapter<Comment>

    /**
     * 初始化商品评论适配器
     */
    private fun initCommentAdapter() {
        // showEmpty is false here, so the default empty view is skipped and the one below, with
        // its own layout and text, is used instead.
        rvCommentAdapter = getCommentAdapter(rvComment, getCommentBusinessType(), false)
        rvCommentAdapter.setEmptyView(R.layout.status_empty_data_large, "快去添加评价吧~")
        rvComment.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvComment.adapter = rvCommentAdapter
    }


    companion object {
        /**
         * 商品评论
         */
        fun getCommentAdapter(recyclerView: RecyclerView, commentBusinessType: CommentBusinessType, showEmpty: Boolean = true): RecyclerViewAdapter<Comment> {
            return object : RecyclerViewAdapter<Comment>(recyclerView, R.layout.item_goods_comment) {
                override fun bindView(data: Comment, itemView: View, position: Int) {
                    val ivHeading: RoundedImageView = getView(itemView, R.id.iv_product_comment_item_heading)
                    val tvUserName: TextView = getView(itemView, R.id.tv_product_comment_item_username)
                    val tvContent: TextView = getView(itemView, R.id.tv_product_comment_item_content)
                    val tvTime: TextView = getView(itemView, R.id.tv_product_comment_item_time)
                    val tvZan: TextView = getView(itemView, R.id.tv_product_comment_item_zan_number)
                    val sbProductStar: StarBar = getView(itemView, R.id.sb_product_comment)
                    val sbLogisticsStar: StarBar = getView(itemView, R.id.sb_logistics_service_comment)
                    val sbServiceStar: StarBar = getView(itemView, R.id.sb_business_services)
                    val cs: ConstraintLayout = getView(itemView, R.id.cl_star_container)
                    when (commentBusinessType) {
                        // Every enum value falls into this single branch, so all comment kinds
                        // render the same way.
                        CommentBusinessType.Article, CommentBusinessType.Goods,
                        CommentBusinessType.SystemQuiz, CommentBusinessType.Expert,
                        CommentBusinessType.ExpertQuiz -> {
                            // 所有类型都隐藏星级评分行
                            cs.visibility = View.GONE
                            // Star bars are set to whole marks and made read-only, so the list
                            // only displays ratings.
                            sbServiceStar.setIntegerMark(true)
                            sbServiceStar.canClick = false
                            sbProductStar.setIntegerMark(true)
                            sbProductStar.canClick = false
                            sbLogisticsStar.setIntegerMark(true)
                            sbLogisticsStar.canClick = false
                            sbProductStar.starMark = data.goodsValue
                            sbLogisticsStar.starMark = data.logisticsValue
                            sbServiceStar.starMark = data.serviceValue
                            ImageUtils.getInstance().loadCircleImage(data.headImage, ivHeading)
                            // Falls back to nickName when memberName is an empty string.
                            tvUserName.text = data.memberName.ifEmpty { data.nickName }
                            tvContent.text = data.content
                            tvTime.text = data.createTimeFormat
                            tvZan.text = data.likes.formatDigits(0)
                            tvZan.isSelected = data.isLikes
                            tvZan.setOnClickListener {
                                // 切换点赞状态，成功后更新点赞数
                                CommentApi.insertCommentReadRecord(data.commentId, !data.isLikes).then {
                                    data.isLikes = !data.isLikes
                                    // For example 5 likes while not liked becomes isLikes true and
                                    // 6; unliking from 6 gives 5.
                                    data.likes += if (data.isLikes) 1 else -1
                                    tvZan.text = data.likes.formatDigits(0)
                                    tvZan.isSelected = data.isLikes
                                }
                            }
                        }
                    }
                }

                override fun onItemClick(data: Comment, position: Int) {

                }
            }.apply {
                // Callers that leave showEmpty at its default get the adapter's plain empty view.
                if (showEmpty) setEmptyView()
            }
        }
    }
}
