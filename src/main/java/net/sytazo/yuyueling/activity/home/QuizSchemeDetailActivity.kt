/*
 * Shows the detail screen for one system quiz scheme. It loads the scheme by the id in the launch
 * extras, fills the header, price, HTML body and collection state, then loads the scheme's
 * comments and a paged list of recommended schemes. initView binds views and builds both adapters
 * before initData fetches anything. The click handlers set up in initEvent read quizScheme, which
 * is assigned only when the detail request succeeds. The companion buyQuiz creates an order, skips
 * payment when the price is zero, and otherwise runs a pay dialog with coupon selection before
 * opening the order quiz screen.
 */
package net.sytazo.yuyueling.activity.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.CouponActivity
import net.sytazo.yuyueling.activity.store.CommentActivity
import net.sytazo.yuyueling.model.Comment
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.model.Coupon
import net.sytazo.yuyueling.model.CouponLimitUseType
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.model.PayType
import net.sytazo.yuyueling.model.QuizSchemeForIndexSearch
import net.sytazo.yuyueling.model.QuizSchemeForIndexSearchList
import net.sytazo.yuyueling.model.QuizSchemeForSystem
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.CommentApi
import net.sytazo.yuyueling.network.CouponListGetTarget
import net.sytazo.yuyueling.network.CouponObjectType
import net.sytazo.yuyueling.network.IndexSearchBusinessType
import net.sytazo.yuyueling.network.IndexSearchTargetType
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.network.OrderApi
import net.sytazo.yuyueling.network.OrderPayInput
import net.sytazo.yuyueling.network.QuizApi

import org.sufficientlysecure.htmltextview.HtmlTextView

class QuizSchemeDetailActivity : ActionBarActivity(R.layout.activity_quiz_scheme_detail) {
    /**
     * Assigned only in initData's success callback; reading it earlier throws, which is why the
     * share click checks isInitialized.
     */
    private lateinit var quizScheme: QuizSchemeForSystem
    /**
     * Next recommendation page for pull-to-load-more; the first load uses page 1 directly, and
     * each successful load increments this, so the first pull requests page 2.
     */
    private var recommendPage = 1

    private lateinit var ivLogo: ImageView
    private lateinit var tvSchemeName: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvQuizNum: TextView
    private lateinit var llBtnGetCoupon: LinearLayout
    private lateinit var tvBtnStartQuiz: TextView
    private lateinit var dtvBtnCollect: TextView
    private lateinit var dtvBtnCustomer: TextView
    private lateinit var htvContent: HtmlTextView
    private lateinit var tvBtnCommentMore: TextView
    private lateinit var rvComment: RecyclerView
    private lateinit var rvRecommend: RecyclerView

    override fun initView() {
        ivLogo = findViewById(R.id.ivLogo)
        tvSchemeName = findViewById(R.id.tvSchemeName)
        tvPrice = findViewById(R.id.tvPrice)
        tvQuizNum = findViewById(R.id.tvQuizNum)
        llBtnGetCoupon = findViewById(R.id.llBtnGetCoupon)
        tvBtnStartQuiz = findViewById(R.id.tvBtnStartQuiz)
        dtvBtnCollect = findViewById(R.id.dtvBtnCollect)
        dtvBtnCustomer = findViewById(R.id.dtvBtnCustomer)
        htvContent = findViewById(R.id.htvContent)
        rvComment = findViewById(R.id.rvComment)
        rvRecommend = findViewById(R.id.rvRecommend)
        tvBtnCommentMore = findViewById(R.id.tvBtnCommentMore)

        // Refresh is disabled, so the only paging gesture is pull-load-more for the recommendation
        // list.
        refreshLayout?.setEnableRefresh(false)
        // Both adapters must exist before initData's callbacks call appendData or setData on them.
        initCommentAdapter()
        initRecommendAdapter()
    }

    override fun initData() {
        // The loading dialog is dismissed in complete, so it closes whether the detail request
        // succeeds or fails.
        val progress = DialogUtils.loading()
        QuizApi.selectSystemEvaluationDetail(getExtraDataId())
            .complete { progress.dismiss() }
            .then {
                quizScheme = it

                ImageUtils.getInstance().loadImages(
                    quizScheme.defaultPic, ivLogo,
                    R.mipmap.ic_placeholder_32
                )
                tvSchemeName.text = quizScheme.evaluationName
                // Renders a small 11-size "￥" followed by the formatted price.
                tvPrice.text = SpanUtils.with(tvPrice)
                    .append("￥")
                    .setFontSize(11, true)
                    .append(quizScheme.price.formatDigits())
                    .create()
                // For evaNumber 120 this renders "120+人已测" with only the count in the text_main
                // colour.
                tvQuizNum.text = SpanUtils.with(tvQuizNum)
                    .append("${quizScheme.evaNumber}+")
                    .setForegroundColor(getColor(R.color.text_main))
                    .append("人已测")
                    .create()
                App.setHtmlTextViewContent(htvContent, quizScheme.content)

                // The button's selected state mirrors the collection flag, and the collect click
                // keeps the two in step.
                dtvBtnCollect.isSelected = quizScheme.isCollection

                // Both loads read ids from quizScheme, so they can only run after it is assigned
                // here.
                loadComment()
                loadRecommend()
            }
    }

    override fun initEvent() {
        llBtnGetCoupon.setOnClickListener {
            CouponActivity.showTakeCoupon(
                CouponListGetTarget.Goods,
                CouponLimitUseType.SystemQuiz,
                quizScheme.evaluationId
            )
        }
        tvBtnStartQuiz.setOnClickListener { buyQuiz(quizScheme, this) }
        dtvBtnCollect.setOnClickListener {
            val progress = DialogUtils.loading()
            // Sends the inverted flag; the local flag and button flip only after success, so a
            // failed request leaves both unchanged.
            MemberApi.addOrDelMemberCollection(
                quizScheme.evaluationId,
                MemberCollectionType.Quiz,
                !quizScheme.isCollection
            )
                .complete { progress.dismiss() }
                .then {
                    quizScheme.isCollection = !quizScheme.isCollection
                    dtvBtnCollect.isSelected = quizScheme.isCollection
                }
        }
        dtvBtnCustomer.setOnClickListener {
            App.toChatCustomerServiceConversationActivity()
        }
        // Sharing does nothing until the detail request has filled quizScheme.
        setActionBarRightIconClick { if (::quizScheme.isInitialized) DialogUtils.share(quizScheme) }
        tvBtnCommentMore.setOnClickListener {
            startActivity(
                CommentActivity::class.java,
                quizScheme.evaluationId,
                quizScheme
            ) {
                // The business type travels as a JSON string under the "type" extra, alongside the
                // scheme's id and the scheme itself.
                it.putExtra("type", CommentBusinessType.SystemQuiz.toJsonString())
            }
        }
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // After the first successful load this requests page 2, then 3, and so on.
        loadRecommend(recommendPage)
    }

    private fun loadComment() {
        // Results are appended, not replaced; this runs once per detail load.
        CommentApi.getCommentListByBusiness(quizScheme.evaluationId, CommentBusinessType.SystemQuiz)
            .then { rvCommentAdapter.appendData(it) }
    }

    /**
     * Page 1 replaces the list, and later pages append. Same-type schemes are requested with the
     * current one excluded.
     */
    private fun loadRecommend(page: Int = 1) {
        BasicApi.getIndexSearchByType(
            IndexSearchBusinessType.Quiz,
            page = page,
            targetType = IndexSearchTargetType.Recommend,
            typeId = quizScheme.evaluationTypeId,
            excludeId = quizScheme.evaluationId
        )
            .error { pullLoadMoreFinish() }
            .then {
                // The result is cast to the list type; any other type throws here.
                val list = it as QuizSchemeForIndexSearchList
                // An empty first page swaps the two-column grid for a single vertical column.
                if (page == 1 && list.isEmpty()) {
                    rvRecommend.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                }
                if (page == 1) {
                    rvRecommendAdapter.setData(list)
                } else {
                    rvRecommendAdapter.appendData(list)
                }
                // Fewer than 10 items ends paging. For example, 7 items stops further pulls, while
                // exactly 10 allows another pull that may return none.
                pullLoadMoreFinish(list.size < 10)
                // Incremented after page 1 too, so the next pull asks for page 2.
                recommendPage++
            }
    }

    private lateinit var rvCommentAdapter: RecyclerViewAdapter<Comment>
    private fun initCommentAdapter() {
        // Uses the adapter factory shared with CommentActivity, configured for the SystemQuiz
        // comment type.
        rvCommentAdapter = CommentActivity.getCommentAdapter(rvComment, CommentBusinessType.SystemQuiz)
        rvComment.adapter = rvCommentAdapter
        rvComment.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private lateinit var rvRecommendAdapter: RecyclerViewAdapter<QuizSchemeForIndexSearch>
    private fun initRecommendAdapter() {
        rvRecommendAdapter = object : RecyclerViewAdapter<QuizSchemeForIndexSearch>(rvRecommend, R.layout.item_quiz_scheme_recommend) {
            override fun bindView(data: QuizSchemeForIndexSearch, itemView: View, position: Int) {
                val ivLogo = getView(itemView, R.id.ivLogo) as ImageView
                val tvTitle = getView(itemView, R.id.tvTitle) as TextView
                ImageUtils.getInstance().loadRadiusImage(
                    data.fileUrl, ivLogo, floatArrayOf(8f, 8f, 0f, 0f),
                    R.mipmap.ic_placeholder_32
                )
                tvTitle.text = data.name
            }

            override fun onItemClick(data: QuizSchemeForIndexSearch) {
                // Opens another detail screen for the tapped recommendation's id.
                App.toQuizSchemeDetailActivity(data.id)
            }
        }.apply {
            setEmptyView()
        }
        rvRecommend.adapter = rvRecommendAdapter
        // Two-column grid by default; loadRecommend may replace it when the first page is empty.
        rvRecommend.layoutManager = GridLayoutManager(this, 2)
    }

    companion object {
        fun buyQuiz(
            quizScheme: QuizSchemeForSystem,
            activity: NormalActivity
        ) {
            // The order code is stored on the scheme because each OrderPayInput below reads
            // quizScheme.orderCode.
            QuizApi.insertSystemEvaluationOrder(quizScheme.evaluationId)
                .then { orderCode ->
                    quizScheme.orderCode = orderCode
                    // Only an exact 0.0 price skips the pay dialog and goes straight to the order
                    // quiz screen.
                    if (quizScheme.price == 0.0) {
                        App.toOrderQuizActivity(orderCode)
                        return@then
                    }
                    // Holds the latest coupon selection. It is shared by the coupon picker
                    // callback, which writes it, and the pay callback, which reads it.
                    var coupons: List<Coupon> = emptyList()
                    // Worked example with v of 99.0 and picked coupons worth 10 and 5: the button
                    // shows "-15" and the fee shows 84. Clearing the selection restores "使用优惠券"
                    // and the full fee.
                    DialogUtils.showPayDialog(quizScheme) { btnSelCoupon, tvFee, v, _ ->
                        btnSelCoupon.setOnClickListener {
                            CouponActivity.selCoupon(
                                quizScheme.evaluationId,
                                v, CouponObjectType.Quiz, coupons
                            ) {
                                coupons = it
                                val totalAmount = coupons.sumOf { it.amount }
                                btnSelCoupon.text =
                                    if (coupons.isEmpty()) "使用优惠券" else "-${totalAmount.formatDigits()}"
                                tvFee.text = (v - totalAmount).formatDigits()
                            }
                        }
                    }
                        .then {
                            // payChannel is forced non-null. "ali" and "wx" map to real pay types,
                            // and any other id maps to Unknown.
                            val payType = when (it.payChannel!!.id) {
                                "ali" -> PayType.Alipay
                                "wx" -> PayType.Wx
                                else -> PayType.Unknown
                            }
                            // An unsupported channel only shows a toast. The pay dialog stays open
                            // because its dismiss runs only after orderPay completes.
                            if (payType == PayType.Unknown) {
                                ToastUtils.showShort("对不起，所选支付渠道暂不支持")
                                return@then
                            }
                            val progress = DialogUtils.loading()
                            // Sends one OrderPayInput per chosen coupon, all with the same order
                            // code. With no coupons it sends a single input whose coupon code is
                            // null.
                            OrderApi.orderPay(payType, (coupons.ifEmpty {
                                listOf(
                                    null
                                )
                            }).map {
                                OrderPayInput(
                                    quizScheme.orderCode,
                                    it?.couponCode
                                )
                            })
                                .complete { _ ->
                                    progress.dismiss()
                                    // The pay dialog closes once the pay request finishes, on
                                    // success or failure.
                                    it.dialog.dismiss()
                                }
                                .then {
                                    // An isThreePay of 1 hands the response to the pay type's
                                    // third-party flow. Any other value means the order is already
                                    // paid and success is shown directly.
                                    if (it.get("isThreePay").asInt == 1) {
                                        payType.requestPay(it) { msg, isSuccess ->
                                            if (isSuccess) {
                                                ToastUtils.showShort("支付成功")
                                                App.toOrderQuizActivity(orderCode)
                                            } else {
                                                // A failed payment shows the message in an alert and
                                                // still opens the order quiz screen after it is
                                                // closed.
                                                DialogUtils.alert("支付失败：$msg")
                                                    .then { App.toOrderQuizActivity(orderCode) }
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShort("支付成功")
                                        App.toOrderQuizActivity(orderCode)
                                    }
                                }
                        }
                }
        }
    }
}
