/*
 * Collects a written comment plus three whole-star ratings for goods, logistics and service, and
 * submits them through CommentApi. initView binds the views and hides the score container.
 * initEvent then sets up the star bars, shows a text label for each rating change and wires the
 * submit button. Submitting requires non-empty text and shows a loading dialog until the request
 * completes. On success it toasts, returns RESULT_OK and finishes. The business type and order
 * code come from the intent extras "type" and "data".
 */
package net.sytazo.yuyueling.activity.store

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ToastUtils

import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.controls.Textarea
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.StarBar
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.network.CommentApi

class CommentFormActivity : NormalActivity(R.layout.activity_comment_form) {
    private lateinit var tvBtnSubmit: TextView
    private lateinit var starBarGoods: StarBar
    private lateinit var starBarLogistics: StarBar
    private lateinit var starBarService: StarBar
    private lateinit var tvGoodsScoreDesc: TextView
    private lateinit var tvLogisticsScoreDesc: TextView
    private lateinit var tvServiceScoreDesc: TextView
    private lateinit var taCommentContent: Textarea
    /**
     * Hidden in initView, yet submit still reads all three star bars' marks regardless of this
     * container's visibility.
     */
    private lateinit var clScoreContainer: ConstraintLayout

    override fun initView() {
        starBarGoods = findViewById(R.id.starBarGoods)
        starBarLogistics = findViewById(R.id.starBarLogistics)
        starBarService = findViewById(R.id.starBarService)
        tvGoodsScoreDesc = findViewById(R.id.tvGoodsScoreDesc)
        tvLogisticsScoreDesc = findViewById(R.id.tvLogisticsScoreDesc)
        tvServiceScoreDesc = findViewById(R.id.tvServiceScoreDesc)
        tvBtnSubmit = findViewById(R.id.tvBtnSubmit)
        taCommentContent = findViewById(R.id.taCommentContent)
        clScoreContainer = findViewById(R.id.clScoreContainer)
        clScoreContainer.visibility = View.GONE
    }

    override fun initData() {
    }

    /**
     * Read from the intent extras on every access rather than cached; the same holds for
     * orderCode.
     */
    private val commentBusinessType: CommentBusinessType
        get() = getExtraData("type", CommentBusinessType::class.java)

    private val orderCode: String
        get() = getExtraData("data", String::class.java)

    override fun initEvent() {
        // renderScoreDesc matches only exact marks 0 through 5, and submit truncates with toInt(),
        // so these bars are put into integer-mark mode first.
        starBarGoods.setIntegerMark(true)
        starBarLogistics.setIntegerMark(true)
        starBarService.setIntegerMark(true)
        starBarGoods.setOnStarChangeListener {
            renderScoreDesc(
                it, tvGoodsScoreDesc
            )
        }
        starBarLogistics.setOnStarChangeListener {
            renderScoreDesc(
                it, tvLogisticsScoreDesc
            )
        }
        starBarService.setOnStarChangeListener {
            renderScoreDesc(
                it, tvServiceScoreDesc
            )
        }
        tvBtnSubmit.setOnClickListener {
            // Only null or empty text is rejected; whitespace-only content passes and is sent as
            // written.
            if (taCommentContent.text == null || taCommentContent.text.isNullOrEmpty()) {
                ToastUtils.showShort("请撰写评价内容")
                return@setOnClickListener
            }
            // The dialog is dismissed in the complete callback; the toast, result and finish
            // happen only in then.
            val loading = DialogUtils.loading()
            // getExtraDataId() supplies the business id; mediaList is null, so no media is
            // attached.
            CommentApi.insertCommentListByBusiness(
                taCommentContent.text.toString(),
                this.getExtraDataId(),
                this.commentBusinessType,
                mediaList = null,
                this.orderCode,
                goodsScore = starBarGoods.starMark.toInt(),
                serviceScore = starBarService.starMark.toInt(),
                logisticsScore = starBarLogistics.starMark.toInt()
            ).complete {
                loading.dismiss()
            }.then {
                ToastUtils.showShort("评价成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Maps a mark to a label, for example 4f gives "好" and 0f clears the text; any other value,
     * such as 2.5f, leaves the previous label unchanged.
     */
    private fun renderScoreDesc(mark: Float, view: TextView) {
        if (mark == 0f) {
            view.text = ""
        } else if (mark == 1f) {
            view.text = "较差"
        } else if (mark == 2f) {
            view.text = "差"
        } else if (mark == 3f) {
            view.text = "一般"
        } else if (mark == 4f) {
            view.text = "好"
        } else if (mark == 5f) {
            view.text = "非常好"
        }
    }
}
