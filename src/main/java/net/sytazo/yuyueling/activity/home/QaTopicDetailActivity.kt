/*
 * Shows one Q&A question with its publisher, title, topic tags and body, above a paged list of
 * answers that can be switched between all answers and expert answers. initData loads the question
 * behind a loading dialog and closes the screen if the load fails. On success it stores the result
 * in the lateinit qaTopicDetail, binds the header and starts the first answer load through
 * onDropdownRefresh. Answer paging shares expertAnswer and answerPage between loadData, the tab
 * listener and the refresh and load-more overrides. A scroll listener moves the tab bar between
 * the scrolling content and a fixed container so it stays pinned.
 */
package net.sytazo.yuyueling.activity.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.core.IAction1
import net.sytazo.common.extensions.formatDateStringTips
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.network.QaApi
import net.sytazo.yuyueling.network.QaTopicAnswer
import net.sytazo.yuyueling.network.QaTopicDetail

class QaTopicDetailActivity : NormalActivity(R.layout.layout_qa_topic_detail_activity), View.OnClickListener {
    /**
     * Read again through getExtraDataId() on every access rather than stored, so every request
     * uses the id passed to this screen.
     */
    private val qaTopicId: Int
        get() = getExtraDataId()

    private lateinit var rivPublisherHeadImg1: RoundedImageView
    private lateinit var tvPublisherName1: TextView
    private lateinit var tvPublishedTime1: TextView
    private lateinit var tvQaTopicTitle: TextView
    private lateinit var tvQaTopicCategory: TextView
    private lateinit var tvContent: TextView
    private lateinit var tlTypeFilter: TabLayout
    private lateinit var rvContainer: RecyclerView
    private lateinit var rvContainerAdapter: RecyclerViewAdapter<QaTopicAnswer>
    private lateinit var tvBtnAddAnswer: TextView
    private lateinit var dtvBtnAddTopic: DrawableTextView
    private lateinit var dtvBtnCollect: DrawableTextView
    private lateinit var dtvBtnLikes: DrawableTextView
    private lateinit var llContainer: LinearLayout
    private lateinit var llContent: LinearLayout
    private lateinit var llHead: LinearLayout
    private lateinit var nsvContentContainer: NestedScrollView

    override fun initView() {
        rivPublisherHeadImg1 = findViewById(R.id.rivPublisherHeadImg1)
        tvPublisherName1 = findViewById(R.id.tvPublisherName1)
        tvPublishedTime1 = findViewById(R.id.tvPublishedTime1)
        tvQaTopicTitle = findViewById(R.id.tvQaTopicTitle)
        tvQaTopicCategory = findViewById(R.id.tvQaTopicCategory)
        tvContent = findViewById(R.id.tvContent)
        tlTypeFilter = findViewById(R.id.tlTypeFilter)
        rvContainer = findViewById(R.id.rv_container)
        tvBtnAddAnswer = findViewById(R.id.tvBtnAddAnswer)
        dtvBtnAddTopic = findViewById(R.id.dtvBtnAddTopic)
        dtvBtnCollect = findViewById(R.id.dtvBtnCollect)
        dtvBtnLikes = findViewById(R.id.dtvBtnLikes)
        llContainer = findViewById(R.id.llContainer)
        llContent = findViewById(R.id.llContent)
        llHead = findViewById(R.id.llHead)
        nsvContentContainer = findViewById(R.id.nsvContentContainer)


        // The adapter is built around rvContainer, so this call has to come after the view lookups
        // above.
        initAdapter()
    }

    private fun initAdapter() {
        rvContainerAdapter = object : RecyclerViewAdapter<QaTopicAnswer>(rvContainer, R.layout.item_qa_answer) {
            override fun bindView(data: QaTopicAnswer, itemView: View, position: Int) {
                super.bindView(data, itemView, position)
                val headImage = getView<RoundedImageView>(itemView, R.id.rivReplyHeadImg)
                val tvReplyName = getView<TextView>(itemView, R.id.tvReplyName)
                val tvReplyTime = getView<TextView>(itemView, R.id.tvReplyTime)
                val isExpert = getView<DrawableTextView>(itemView, R.id.dtvAnswerIsExpert)
                val dtvBtnChat = getView<DrawableTextView>(itemView, R.id.dtvBtnChat)
                val tvContent = getView<TextView>(itemView, R.id.tvContent)

                ImageUtils
                    .getInstance()
                    .loadCircleImage(data.headImage, headImage, R.mipmap.ic_placeholder_circle)
                tvReplyName.text = data.nickName
                // Shows the formatted creation time, two spaces, then the view count followed by
                // "浏览".
                tvReplyTime.text = "${data.createTime.formatDateStringTips("MM/dd HH:mm")}  ${data.hits}浏览"
                tvContent.text = data.questionContent

                // Both branches set visibility because recycled rows keep whatever state they were
                // last given; the chat button and badge are shown only for expert answers.
                if (!data.isExpert) {
                    dtvBtnChat.visibility = View.GONE
                    isExpert.visibility = View.GONE
                } else {
                    dtvBtnChat.visibility = View.VISIBLE
                    isExpert.visibility = View.VISIBLE
                }

                // The listener is attached to every row, but only expert rows can reach it because
                // the button is hidden otherwise; the chat is keyed by expertCode.
                dtvBtnChat.setOnClickListener {
                    App.toChatConversationActivity(ImUser(data.expertCode, data.nickName))
                }
            }
        }
        // The adapter shows this layout and prompt while the answer list is empty.
        rvContainerAdapter.setEmptyView(R.layout.status_empty_data_md, "就等您来回答该问题啦~~")
        rvContainer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvContainer.adapter = rvContainerAdapter
    }

    override fun initData() {
        // The dialog is dismissed in complete, so it closes whether the request succeeds or fails.
        val bean = DialogUtils.loading()
        QaApi.getQuestionDetails(qaTopicId)
            .complete {
                bean.dismiss()
            }
            .error {
                // On failure the activity finishes, so bindViewData never runs and qaTopicDetail
                // stays unset.
                ToastUtils.showShort("该问答不存在")
                this@QaTopicDetailActivity.finish()
            }
            .then {
                // Must be assigned before bindViewData, the tab label and onClick read it; answers
                // load only once the question exists.
                this@QaTopicDetailActivity.qaTopicDetail = it
                bindViewData()
                onDropdownRefresh()
            }
    }

    private lateinit var qaTopicDetail: QaTopicDetail
    private fun bindViewData() {
        ImageUtils
            .getInstance()
            .loadCircleImage(qaTopicDetail.headImage, rivPublisherHeadImg1, R.mipmap.ic_placeholder_circle)
        tvPublisherName1.text = qaTopicDetail.nickName
        tvPublishedTime1.text =
            "${qaTopicDetail.createTime.formatDateStringTips("MM/dd HH:mm")}   ${qaTopicDetail.hits}浏览"
        tvQaTopicTitle.text = qaTopicDetail.questionTitle
        // Each topic gets a "#" prefix and the topics are joined by two spaces, e.g. ["a", "b"]
        // becomes "#a  #b".
        tvQaTopicCategory.text = qaTopicDetail.topicNameList.joinToString("  ") { "#$it" }
        tvContent.text = qaTopicDetail.questionContent

        setAllAnswerTabText()

        // The selected state mirrors isCollection; onClick flips both together after the server
        // accepts the change.
        dtvBtnCollect.isSelected = qaTopicDetail.isCollection
        QaTopicActivity.bindLikeBtnLogic(dtvBtnLikes, qaTopicDetail)

        // Share is wired only once the detail has loaded, so the action bar icon does nothing
        // before that.
        getPageActionBar()?.rightIconClick = IAction1 {
            DialogUtils.share(qaTopicDetail)
        }
    }

    /**
     * Rebuilds the first tab's label. The count is appended only when answerCount > 0: 3 answers
     * gives "所有回答(3个)", with the count at size 12, primary-coloured while this tab is active and
     * text2 when the expert tab is active.
     */
    private fun setAllAnswerTabText(expertAnswer: Boolean = false) {
        val text = SpanUtils.with(TextView(this))
            .append("所有回答")
        if (qaTopicDetail.answerCount > 0) {
            text.append("(${qaTopicDetail.answerCount}个)").setFontSize(12, true)
            text.setForegroundColor(ColorUtils.getColor(if (expertAnswer) R.color.text2 else R.color.primary))
        }
        // The !! requires the layout's TabLayout to declare at least one tab.
        tlTypeFilter.getTabAt(0)!!.text = text.create()
    }

    override fun initEvent() {
        tlTypeFilter.addOnTabSelectedListener(object : TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                // The mode is chosen by comparing the tab text with the literal "专家回答", so that
                // label must match exactly; the list then reloads from page 1 and the first tab's
                // colour is updated.
                expertAnswer = (tab.text == "专家回答")
                onDropdownRefresh()
                setAllAnswerTabText(expertAnswer)
            }
        })
        tvBtnAddAnswer.setOnClickListener(this)
        dtvBtnAddTopic.setOnClickListener(this)
        dtvBtnCollect.setOnClickListener(this)

        // Pin the tab bar to the top container once scrolled past it, put it back when the head is visible again
        nsvContentContainer.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY >= tlTypeFilter.top) {
                // The indexOfChild check stops the bar being re-added on every scroll event, and
                // the early return skips the move-back check in the same event.
                if (llContainer.indexOfChild(tlTypeFilter) == -1) {
                    llContent.removeView(tlTypeFilter)
                    llContainer.addView(tlTypeFilter, 1)
                    return@OnScrollChangeListener
                }
            }

            // Moving back uses the head's bottom edge, not the tab's top, and puts the bar back at
            // index 1 of llContent.
            if (scrollY < llHead.bottom) {
                if (llContent.indexOfChild(tlTypeFilter) == -1) {
                    llContainer.removeView(tlTypeFilter)
                    llContent.addView(tlTypeFilter, 1)
                }
            }
        })

    }

    /**
     * Page 1 replaces the list and later pages append to it. A page with fewer than 10 items marks
     * the end, e.g. 7 items ends load-more. answerPage advances only on success, so a failed
     * load-more retries the same page.
     */
    private fun loadData(page: Int = 1) {
        QaApi.getAnswerList(qaTopicId, page, expertAnswer = expertAnswer)
            .error {
                pullLoadMoreFinish()
            }
            .complete {
                // complete always stops the refresh indicator, and error separately ends load-more
                // without marking the end.
                dropdownRefreshFinish()
            }
            .then { list ->
                if (page == 1) {
                    rvContainer.removeAllViews()
                    rvContainerAdapter.setData(list)
                } else {
                    rvContainerAdapter.appendData(list)
                }
                pullLoadMoreFinish(list.size < 10)
                answerPage = page + 1
            }
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        loadData()
    }

    /**
     * Continues from answerPage, which the last successful loadData set to its page plus one.
     */
    override fun onPullLoadMore() {
        super.onPullLoadMore()
        loadData(answerPage)
    }

    /**
     * Passed to every getAnswerList call; only the tab listener changes it.
     */
    private var expertAnswer = false
    private var answerPage = 1

    override fun onClick(v: View) {
        // Every button on this screen is blocked until the user is logged in.
        if (App.checkNeedLogin()) {
            return
        }

        when (v.id) {
            tvBtnAddAnswer.id -> {
                // After a reply, the answers reload from page 1 so the new answer appears.
                QaTopicActivity.reply(qaTopicDetail, false) {
                    onDropdownRefresh()
                }
            }

            dtvBtnAddTopic.id -> startActivity(QaTopicFormActivity::class.java)
            dtvBtnCollect.id -> {
                // Sends the opposite of the current state. The local flag is flipped only in then,
                // so a failed request leaves the button unchanged.
                val bean = DialogUtils.loading()
                MemberApi
                    .addOrDelMemberCollection(qaTopicDetail.questionId, MemberCollectionType.QaTopic, !qaTopicDetail.isCollection)
                    .complete {
                        bean.dismiss()
                    }
                    .then {
                        qaTopicDetail.isCollection = !qaTopicDetail.isCollection
                        dtvBtnCollect.isSelected = qaTopicDetail.isCollection
                    }
            }
        }
    }


}
