/*
 * Base activity that, given a GoodsOrder and a container view, picks the order action buttons to
 * show from the order status and the screen's OrderActivityType (read from the "type" extra),
 * wires each button to an action, and fills in the product row. Actions pass through confirm or
 * prompt dialogs, then OrderApi or QuizApi calls behind a loading dialog. On success they report
 * back to subclasses through onOrderStatusChange. Starting a quiz may first open a family member
 * picker for a result. The companion keeps the pending callback in orderQuizCallback until
 * onActivityResult forwards the result to setQuizOnActivityResult.
 */
package net.sytazo.yuyueling.activity.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.activity.BrowserActivity
import net.sytazo.common.core.IAction0
import net.sytazo.common.core.IAction1
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.formatCCY
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.integrated.pay.IOrderDetail
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.activity.home.QuizSchemeDetailActivity
import net.sytazo.yuyueling.activity.store.CommentFormActivity
import net.sytazo.yuyueling.activity.store.CoursePlayActivity
import net.sytazo.yuyueling.activity.store.GoodsDetailActivity
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.model.ConsultOrder
import net.sytazo.yuyueling.model.GoodsOrder
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.model.MemberForFamily
import net.sytazo.yuyueling.model.OrderStatus
import net.sytazo.yuyueling.model.PayType
import net.sytazo.yuyueling.model.QuizBody
import net.sytazo.yuyueling.model.QuizOrder
import net.sytazo.yuyueling.network.OrderApi
import net.sytazo.yuyueling.network.OrderPayInput
import net.sytazo.yuyueling.network.OrderRefundType
import net.sytazo.yuyueling.network.QuizApi

@Suppress("LeakingThis")
abstract class OrderBaseActivity(layoutResId: Int) : ActionBarActivity(layoutResId) {

    companion object {

        /**
         * Request code that marks the family member picker result. setQuizOnActivityResult uses it
         * to recognise that result and ignores every other code.
         */
        private const val REQUEST_CODE_SEL_FAMILY_MEMBER = 100000

        /**
         * Launches from ActivityUtils.getTopActivity() rather than from this instance, so the
         * companion can navigate without a context; any result goes back to whichever activity was
         * on top. The default requestCode 0 is used where no result is expected. inject lets
         * callers add extras before launch.
         */
        fun <T> startActivity(clazz: Class<T>, requestCode: Int = 0, inject: IAction1<Intent>? = null) {
            ActivityUtils.getTopActivity().apply {
                startActivityForResult(
                    Intent(this, clazz).apply {
                        if (inject != null) inject.invoke(this)
                    },
                    requestCode
                )
            }
        }

        /**
         * Resumes a quiz that was waiting on the family member picker. The callback is taken and
         * cleared before the result code is checked, so it is dropped without being invoked when
         * the picker returns anything but RESULT_OK.
         */
        internal fun setQuizOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == REQUEST_CODE_SEL_FAMILY_MEMBER) {
                val callback = orderQuizCallback
                orderQuizCallback = null
                if (resultCode == Activity.RESULT_OK) {
                    // Expects the picker to return the chosen member as JSON in "data" and to echo
                    // the order code back in "src_data", the extra set when the picker was
                    // launched.
                    val memberForFamily = data?.getStringExtra("data")?.formJson(MemberForFamily::class.java)!!
                    val orderCode = data!!.getStringExtra("src_data") ?: ""
                    orderQuiz(orderCode, memberForFamily.otherMemberId, callback)
                }
            }
        }

        /**
         * Asks QuizApi for the test for this order and member, where member 0 means the account
         * holder. The completion handler closes the loading dialog and runs action. The answer
         * then decides between the profile screen (replenishData set) and a browser opened on
         * answer.url.
         */
        private fun orderQuiz(orderCode: String, memberId: Int, action: IAction0? = null) {
            val bean = DialogUtils.loading()
            QuizApi.requestAnswer(orderCode, memberId)
                .complete {
                    bean.dismiss()
                    action?.invoke()
                }
                .then { answer ->
                    if (answer.replenishData) {
                        DialogUtils.alert("请完善个人资料后进行测评").then { startActivity(ProfileActivity::class.java) }
                    } else {
                        startActivity(BrowserActivity::class.java) { it.putExtra("url", answer.url) }
                    }
                }
        }

        /**
         * Process-wide slot for the action to run after a picker-based quiz request. It holds only
         * one pending action, so a second picker launch replaces the first.
         */
        var orderQuizCallback: IAction0? = null

        /**
         * Entry point for starting a quiz. With isSelectMember it first asks whether a family
         * member should take the test. Accepting stores action and opens FamilyMemberActivity for
         * a result. The dialog's error path requests the quiz for member 0, the same as
         * isSelectMember = false.
         */
        fun orderQuiz(orderCode: String, isSelectMember: Boolean = true, action: IAction0? = null) {
            if (isSelectMember) {
                DialogUtils.confirm(
                    "您可以选择已添加的家庭成员参加测评，\n点击跳过则默认为本人测评",
                    "是否选择家庭成员测评？",
                    "选择",
                    "跳过"
                )
                    .then {
                        orderQuizCallback = action
                        startActivity(FamilyMemberActivity::class.java, REQUEST_CODE_SEL_FAMILY_MEMBER) {
                            it.putExtra("type", true.toJsonString())
                            it.putExtra("src_data", orderCode)
                        }
                    }
                    .error { orderQuiz(orderCode, 0, action) }
            } else {
                orderQuiz(orderCode, 0, action)
            }
        }

    }

    /**
     * Parses the "type" extra as JSON into OrderActivityType. Every type-dependent branch below
     * calls this again instead of caching it.
     */
    protected fun getOrderActivityType() = getExtraData("type")?.formJson(OrderActivityType::class.java)!!

    /**
     * Maps the screen's order type to the comment category. orderComment overrides this for quiz
     * orders with the order's own businessType.
     */
    private fun getCommentBusinessType(): CommentBusinessType {
        return when (getOrderActivityType()) {
            OrderActivityType.Goods -> CommentBusinessType.Goods
            OrderActivityType.Quiz -> CommentBusinessType.ExpertQuiz
            OrderActivityType.Consult -> CommentBusinessType.Expert
        }
    }

    private fun orderCancel(data: GoodsOrder) =
        changeOrderStatus("确认要取消订单吗？", data, OrderRefundType.CancelPay)

    /**
     * Confirm-first variant. The status request is sent only when the user accepts confirmMsg.
     */
    private fun changeOrderStatus(
        confirmMsg: String,
        data: GoodsOrder,
        refundType: OrderRefundType,
        expressChargeback: String = ""
    ) {
        DialogUtils.confirm(confirmMsg).then {
            changeOrderStatus(data, refundType, expressChargeback)
        }
    }

    /**
     * Sends the new status for data.orderCode under a loading dialog. On error the dialog is only
     * dismissed and subclasses are not notified. On success onOrderStatusChange runs first, then
     * LaunchConsult also opens the chat with the order's expert.
     */
    private fun changeOrderStatus(data: GoodsOrder, refundType: OrderRefundType, expressChargeback: String = "") {
        val bean = DialogUtils.loading()
        OrderApi.editOrderStatus(data.orderCode, refundType, expressChargeback)
            .error { bean.dismiss() }
            .then {
                onOrderStatusChange(data, refundType)

                // The ConsultOrder cast holds because LaunchConsult comes only from orderConsult,
                // which is reachable only through the consult button.
                if (refundType == OrderRefundType.LaunchConsult) {
                    App.toChatConversationActivity(
                        im = ImUser((data as ConsultOrder).expertCode, data.expertName)
                    )
                }

                bean.dismiss()
            }
    }

    /**
     * Pays for the order through the shared pay dialog, with the coupon row hidden. Quiz orders
     * are paid from a JSON round-trip copy, so the price edits below leave the bound order
     * untouched. For example, an order with payAmount 30 and evaluationCount 3 is paid as a copy
     * with unitPrice 30 and count 1, while data keeps its values.
     */
    private fun orderPay(data: GoodsOrder) {
        var payRequestData = data
        if (payRequestData is QuizOrder) {
            // 测评订单复制一份：单价取实付金额，数量固定为 1
            payRequestData = payRequestData.toJsonString()
                .formJson(QuizOrder::class.java)
                .apply {
                    unitPrice = (payRequestData as QuizOrder).payAmount
                    evaluationCount = 1
                }
        }

        DialogUtils.showPayDialog(payRequestData as IOrderDetail) { _, _, _, rootView ->
            rootView.findViewById<LinearLayout>(R.id.llCoupon).visibility = View.GONE
        }
            .then {
                // Only the "ali" and "wx" channel ids map to a PayType. Any other id shows a toast
                // and leaves the pay dialog open.
                val type = when (it.payChannel!!.id) {
                    "ali" -> PayType.Alipay
                    "wx" -> PayType.Wx
                    else -> PayType.Unknown
                }

                if (type == PayType.Unknown) {
                    ToastUtils.showShort("对不起，所选支付渠道暂不支持")
                } else {
                    val bean = DialogUtils.loading()
                    // When no coupon inputs exist, a single OrderPayInput for this order code is
                    // sent. For non-quiz orders payRequestData is data itself, so this list stays
                    // on the bound order.
                    if (payRequestData.orderCoupon.isEmpty())
                        payRequestData.orderCoupon = listOf(OrderPayInput(payRequestData.orderCode))
                    OrderApi.orderPay(type, payRequestData.orderCoupon)
                        .complete { bean.dismiss() }
                        .then { payArgs ->
                            if (payArgs.get("isThreePay").asInt == 1) {
                                type.requestPay(payArgs) { rsp, success ->
                                    if (success) {
                                        ToastUtils.showShort("支付成功")
                                        it.dialog.dismiss()
                                        // The original data, not the priced copy, is reported to
                                        // subclasses as paid.
                                        onOrderStatusChange(data, OrderRefundType.AppPaid)
                                    } else {
                                        DialogUtils.alert("支付失败：$rsp")
                                    }
                                }
                            } else {
                                ToastUtils.showShort("支付成功")
                                it.dialog.dismiss()
                                onOrderStatusChange(data, OrderRefundType.AppPaid)
                            }
                        }
                }
            }
    }

    private fun orderReturn(data: GoodsOrder) =
        changeOrderStatus("确认要退货吗？", data, OrderRefundType.ReturnGoods)

    /**
     * Shared by the goods confirm button and the consult completion button. Only the confirm
     * wording differs by type; the status sent is ConfirmOrder in both cases.
     */
    private fun orderConfirm(data: GoodsOrder) {
        changeOrderStatus(
            when (getOrderActivityType()) {
                OrderActivityType.Consult -> "确认咨询完成了吗？"
                else -> "确认收到货了吗？"
            },
            data,
            OrderRefundType.ConfirmOrder
        )
    }

    private fun orderBill(data: GoodsOrder) = ToastUtils.showShort("发票")
    private fun orderTransport(data: GoodsOrder) = ToastUtils.showShort("物流")
    /**
     * Opens the comment form with the id of the item being reviewed. For goods this is goodsId,
     * for quiz schemeId and for consult expertId, together with the order code and a JSON-encoded
     * comment category.
     */
    private fun orderComment(data: GoodsOrder) {
        val bussinessId = when (getOrderActivityType()) {
            OrderActivityType.Goods -> data.goodsId
            OrderActivityType.Quiz -> (data as QuizOrder).schemeId
            OrderActivityType.Consult -> (data as ConsultOrder).expertId
        }

        var cbt = getCommentBusinessType()
        if (getOrderActivityType() == OrderActivityType.Quiz) {
            cbt = (data as QuizOrder).businessType
        }
        startActivity(CommentFormActivity::class.java, bussinessId, data.orderCode) {
            it.putExtra("type", cbt.toJsonString())
        }
    }

    /**
     * A finished quiz shows its result images. An unfinished one explains this and, after the
     * alert, restarts the quiz flow for the same order.
     */
    private fun orderQuizResult(data: GoodsOrder) {
        data as QuizOrder

        when {
            data.isComplete -> DialogUtils.pictureViewer(data.imageFileUrls)
            else -> {
                DialogUtils.alert("当前测评未完成，请继续完成后查看结果")
                    .then { orderQuiz(data) }
            }
        }
    }

    /**
     * Offers member selection only when isEvaluation is false. Once the request completes,
     * subclasses are told with AppQuiz.
     */
    private fun orderQuiz(data: QuizOrder) =
        orderQuiz(data.orderCode, !data.isEvaluation) {
            onOrderStatusChange(data, OrderRefundType.AppQuiz)
        }

    /**
     * Needed for the family member picker flow: without this forwarding, orderQuizCallback would
     * never run and the quiz would not be requested after a selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setQuizOnActivityResult(requestCode, resultCode, data)
    }

    private fun orderConsult(data: GoodsOrder) =
        changeOrderStatus("进行咨询后开始计算咨询时长，确认要进行咨询吗？", data, OrderRefundType.LaunchConsult)

    /**
     * Binds one order's action buttons into containerView. The same container can be bound again
     * with another order, so every button is hidden and the quiz label restored before the status
     * decides what to show. Listeners are reset on each call and capture the current data.
     */
    fun bindOrderStatusBtn(data: GoodsOrder, containerView: View) {

        val btnCancel = containerView.findViewById<TextView>(R.id.tvBtnCancel)
        val btnReturn = containerView.findViewById<TextView>(R.id.tvBtnReturn)
        val btnConfirm = containerView.findViewById<TextView>(R.id.tvBtnConfirm)
        val btnBill = containerView.findViewById<TextView>(R.id.tvBtnBill)
        val btnTransport = containerView.findViewById<TextView>(R.id.tvBtnTransport)
        val btnComment = containerView.findViewById<TextView>(R.id.tvBtnComment)
        val btnPay = containerView.findViewById<TextView>(R.id.tvBtnPay)
        val btnQuizResult = containerView.findViewById<TextView>(R.id.tvBtnQuizResult)
        val btnQuiz = containerView.findViewById<TextView>(R.id.tvBtnQuiz)
        val btnConsultConfirmComplete = containerView.findViewById<TextView>(R.id.tvBtnConsultConfirmComplete)
        val btnConsult = containerView.findViewById<TextView>(R.id.tvBtnConsult)
        val btnBuy = containerView.findViewById<TextView>(R.id.tvBtnBuy)
        val btnConsultKeep = containerView.findViewById<TextView>(R.id.tvBtnConsultKeep)
        val btnRequestChargeback = containerView.findViewById<TextView>(R.id.tvBtnRequestChargeback)
        val btnStudy = containerView.findViewById<TextView>(R.id.tvBtnStudy)

        btnCancel.visibility = View.GONE
        btnPay.visibility = View.GONE
        btnReturn.visibility = View.GONE
        btnConfirm.visibility = View.GONE
        btnBill.visibility = View.GONE
        btnTransport.visibility = View.GONE
        btnComment.visibility = View.GONE
        btnQuizResult.visibility = View.GONE
        btnQuiz.visibility = View.GONE
        // The quiz button's original label is saved under its own id as a view tag the first time,
        // then restored on every bind. This undoes the "continue" relabel a previous order may
        // have applied.
        if (btnQuiz.getTag(R.id.tvBtnQuiz) == null) btnQuiz.setTag(R.id.tvBtnQuiz, btnQuiz.text)
        btnQuiz.text = btnQuiz.getTag(R.id.tvBtnQuiz) as CharSequence
        btnConsultConfirmComplete.visibility = View.GONE
        btnConsult.visibility = View.GONE
        btnConsultKeep.visibility = View.GONE
        btnRequestChargeback.visibility = View.GONE
        btnBuy.visibility = View.GONE
        btnStudy.visibility = View.GONE

        // Status table: WaitPay shows cancel and pay. WaitConfirm shows logistics and confirm for
        // goods, or completion and continue-chat for consult. WaitComment adds comment. Finished
        // goods show study, finished quizzes show results, and Complete or refund states offer
        // buy-again for quiz and consult. Statuses not listed keep every button hidden.
        when (data.orderStatusId) {
            OrderStatus.WaitPay -> {
                btnCancel.visibility = View.VISIBLE
                btnPay.visibility = View.VISIBLE
            }
            OrderStatus.WaitConfirm -> {
                when (getOrderActivityType()) {
                    OrderActivityType.Goods -> {
                        btnTransport.visibility = View.VISIBLE
                        btnConfirm.visibility = View.VISIBLE
                    }
                    OrderActivityType.Consult -> {
                        btnConsultConfirmComplete.visibility = View.VISIBLE
                        btnConsultKeep.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
            OrderStatus.Commented -> {
                when (getOrderActivityType()) {
                    OrderActivityType.Goods -> btnStudy.visibility = View.VISIBLE
                    OrderActivityType.Quiz -> btnQuizResult.visibility = View.VISIBLE
                    else -> {
                    }
                }
            }
            OrderStatus.WaitComment -> {
                btnComment.visibility = View.VISIBLE
                when (getOrderActivityType()) {
                    OrderActivityType.Goods -> btnStudy.visibility = View.VISIBLE
                    OrderActivityType.Quiz -> btnQuizResult.visibility = View.VISIBLE
                    else -> {
                    }
                }
            }
            OrderStatus.Complete -> {
                when (getOrderActivityType()) {
                    OrderActivityType.Goods -> btnStudy.visibility = View.VISIBLE
                    OrderActivityType.Quiz -> {
                        btnQuizResult.visibility = View.VISIBLE
                        btnBuy.visibility = View.VISIBLE
                    }
                    OrderActivityType.Consult -> btnBuy.visibility = View.VISIBLE
                    else -> {
                    }
                }
            }
            OrderStatus.WaitQuiz -> {
                btnQuiz.visibility = View.VISIBLE
            }
            OrderStatus.WaitConsult -> {
                btnConsult.visibility = View.VISIBLE
                btnRequestChargeback.visibility = View.VISIBLE
            }
            OrderStatus.Refunding, OrderStatus.OrderBacked, OrderStatus.OrderBacking -> {
                when (getOrderActivityType()) {
                    OrderActivityType.Quiz, OrderActivityType.Consult -> btnBuy.visibility = View.VISIBLE
                    else -> {
                    }
                }
            }
            else -> {
            }
        }

        // Quiz orders outside pay, cancel, close and waiting-to-start states get the quiz button
        // relabelled to continue while unfinished. The type check comes before the cast, so the
        // cast runs only for quiz screens. For example, an unfinished quiz in WaitComment shows
        // comment, result and continue.
        if (!arrayOf(
                OrderStatus.WaitPay,
                OrderStatus.Canceled,
                OrderStatus.Closed,
                OrderStatus.WaitQuiz
            ).contains(data.orderStatusId)
            && getOrderActivityType() == OrderActivityType.Quiz
            && !(data as QuizOrder).isComplete
        ) {
            btnQuiz.text = "继续测评"
            btnQuiz.visibility = View.VISIBLE
        }

        // Events
        btnCancel.setOnClickListener { orderCancel(data) }
        btnPay.setOnClickListener { orderPay(data) }
        btnReturn.setOnClickListener { orderReturn(data) }
        btnConfirm.setOnClickListener { orderConfirm(data) }
        btnBill.setOnClickListener { orderBill(data) }
        btnTransport.setOnClickListener { orderTransport(data) }
        btnComment.setOnClickListener { orderComment(data) }
        btnQuizResult.setOnClickListener { orderQuizResult(data) }
        btnQuiz.setOnClickListener { orderQuiz(data as QuizOrder) }
        btnConsultConfirmComplete.setOnClickListener { orderConfirm(data) }
        btnConsult.setOnClickListener { orderConsult(data) }
        // Reopens the chat with the consult expert directly, without a status change.
        btnConsultKeep.setOnClickListener {
            App.toChatConversationActivity(im = ImUser((data as ConsultOrder).expertCode, data.expertName))
        }
        // The reason typed in the prompt is sent as the expressChargeback argument of a
        // RequestChargeback status change, without a confirm dialog.
        btnRequestChargeback.setOnClickListener {
            DialogUtils.prompt("请输入退单原因").then { chargebackMsg ->
                changeOrderStatus(data, OrderRefundType.RequestChargeback, chargebackMsg)
            }
        }
        // Buy-again opens the detail screen of the goods, quiz scheme or expert that was ordered,
        // so the user can order it again.
        btnBuy.setOnClickListener {
            when (getOrderActivityType()) {
                OrderActivityType.Goods -> startActivity(GoodsDetailActivity::class.java, data.goodsId)
                OrderActivityType.Quiz -> startActivity(QuizSchemeDetailActivity::class.java, (data as QuizOrder).schemeId)
                OrderActivityType.Consult -> startActivity(ExpertDetailsActivity::class.java, (data as ConsultOrder).expertId)
                else -> {
                }
            }
        }
        btnStudy.setOnClickListener {
            when (getOrderActivityType()) {
                OrderActivityType.Goods -> startActivity(CoursePlayActivity::class.java, data.goodsId)
                else -> {
                }
            }
        }
    }

    /**
     * Fills the product row. The chosen options are joined with a full-width semicolon, and the
     * unit price is formatted without a currency prefix. The count line is hidden for consult and
     * formatted as "N people tested" for quiz or "xN" otherwise, with the number and the text in
     * different colours. The logo loads with corner radius 8.
     */
    fun bindOrderGoods(data: GoodsOrder, containerView: View) {
        val rivGoodsLogo = containerView.findViewById<RoundedImageView>(R.id.rivGoodsLogo)
        val tvGoodsTitle = containerView.findViewById<TextView>(R.id.tvGoodsTitle)
        val tvSizeMode = containerView.findViewById<TextView>(R.id.tvSizeMode)
        val tvGoodsPrice = containerView.findViewById<TextView>(R.id.tvGoodsPrice)
        val tvOrderNum = containerView.findViewById<TextView>(R.id.tvOrderNum)

        tvGoodsTitle.text = data.goodsName
        tvSizeMode.text = data.orderExtendes.joinToString("；") { it.selfChooseValue }
        tvGoodsPrice.text = data.unitPrice.formatCCY(prefix = "")

        tvOrderNum.visibility = when (getOrderActivityType()) {
            OrderActivityType.Consult -> View.GONE
            else -> View.VISIBLE
        }
        tvOrderNum.text = when (getOrderActivityType()) {
            OrderActivityType.Quiz -> {
                SpanUtils.with(tvOrderNum)
                    .append(data.buyNum.formatDigits(0))
                    .setForegroundColor(getColor(R.color.text_main))
                    .append("人已测评")
                    .setForegroundColor(getColor(R.color.text2))
                    .create()
            }
            else -> {
                SpanUtils.with(tvOrderNum)
                    .append("x")
                    .setForegroundColor(getColor(R.color.text2))
                    .append(data.buyNum.formatDigits(0))
                    .setForegroundColor(getColor(R.color.text_main))
                    .create()
            }
        }

        ImageUtils.getInstance()
            .loadRadiusImage(data.getGoodsLogo(), rivGoodsLogo, 8)
    }

    override fun initData() {

    }

    /**
     * Called after a successful status change, payment or quiz request with the order as bound
     * (never the priced quiz copy). Subclasses refresh their view of the order here.
     */
    abstract fun onOrderStatusChange(data: GoodsOrder, refundType: OrderRefundType)
}
