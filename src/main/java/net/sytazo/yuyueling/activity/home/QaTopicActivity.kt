/*
 * Shows a paged list of Q&A questions filtered by a type tab and a topic category label, under an
 * ad banner, with buttons to ask, reply, share and like. initView binds the views and builds the
 * list adapter, initData fills the tabs and starts loading the categories and the banner ads, and
 * initEvent wires the tab, label, scroll and button listeners. Every reload goes through
 * onDropdownRefresh, which loads page 1, while onPullLoadMore asks for the stored next page. The
 * fields pageDataType, qaTopicCategory and page hold the filter and paging state that the
 * listeners, the item binding and the loader share.
 */
package net.sytazo.yuyueling.activity.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.controls.LabelsView
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.core.IAction0
import net.sytazo.common.extensions.formatDateStringTips
import net.sytazo.common.extensions.getResourcesUri
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.controls.BannerPagerView
import net.sytazo.yuyueling.model.Advertising
import net.sytazo.yuyueling.network.QaApi
import net.sytazo.yuyueling.network.QaTopic
import net.sytazo.yuyueling.network.QaTopicCategory
import net.sytazo.yuyueling.network.QaTopicPageDataType

class QaTopicActivity() : NormalActivity(R.layout.layout_qa_topic_activity) {
    /**
     * Type of the selected tab. It is sent with every question request and read by bindView to
     * pick the publisher header. It starts as Recommend, the tab initData adds as selected.
     */
    private var pageDataType: QaTopicPageDataType = QaTopicPageDataType.Recommend
    /**
     * Stays null until the category list arrives, and tab changes skip loading while it is null,
     * so the first load waits for the categories.
     */
    private var qaTopicCategory: QaTopicCategory? = null
    /**
     * Next page for onPullLoadMore to request. It is set only after a successful load, so after
     * page 1 returns it holds 2.
     */
    private var page = 0
    private lateinit var etSearch: EditTextSearch
    private lateinit var llActionBar: LinearLayout
    private lateinit var llHead: LinearLayout
    private lateinit var bpvBanner: BannerPagerView
    private lateinit var llTypeFilter: LinearLayout
    private lateinit var tlTypeFilter: TabLayout
    private lateinit var labelsViewCategory: LabelsView
    private lateinit var rvDataList: RecyclerView
    private lateinit var dtvBtnNewTopic: DrawableTextView
    private lateinit var nsvContentContainer: NestedScrollView
    private lateinit var rvDataListAdapter: RecyclerViewAdapter<QaTopic>

    override fun initView() {
        etSearch = findViewById(R.id.etSearch)!!
        llActionBar = findViewById(R.id.llActionBar)!!
        llHead = findViewById(R.id.llHead)!!
        bpvBanner = findViewById(R.id.bpvBanner)!!
        llTypeFilter = findViewById(R.id.llTypeFilter)!!
        tlTypeFilter = findViewById(R.id.tlTypeFilter)!!
        labelsViewCategory = findViewById(R.id.labelsViewCategory)!!
        rvDataList = findViewById(R.id.rvDataList)!!
        dtvBtnNewTopic = findViewById(R.id.dtvBtnNewTopic)!!
        nsvContentContainer = findViewById(R.id.nsvContentContainer)!!

        // Must run after rvDataList is assigned, because the adapter takes the RecyclerView in its
        // constructor.
        initAdapter()
    }

    private fun initAdapter() {
        rvDataListAdapter = object : RecyclerViewAdapter<QaTopic>(
            rvDataList, R.layout.item_qa_topic
        ) {
            override fun bindView(data: QaTopic, itemView: View, position: Int) {
                super.bindView(data, itemView, position)
                val llPublisher1 = getView(itemView, R.id.llPublisher1) as LinearLayout
                val rivPublisherHeadImg1 =
                    getView(itemView, R.id.rivPublisherHeadImg1) as RoundedImageView
                val tvPublisherName1 = getView(itemView, R.id.tvPublisherName1) as TextView
                val tvPublishedTime1 = getView(itemView, R.id.tvPublishedTime1) as TextView
                val dtvBtnReply1 = getView(itemView, R.id.dtvBtnReply) as DrawableTextView
                val tvQaTopicTitle = getView(itemView, R.id.tvQaTopicTitle) as TextView
                val tvQaTopicCategory = getView(itemView, R.id.tvQaTopicCategory) as TextView
                val llPublisher = getView(itemView, R.id.llPublisher) as LinearLayout
                val rivPublisherHeadImg =
                    getView(itemView, R.id.rivPublisherHeadImg) as RoundedImageView
                val tvPublisherName = getView(itemView, R.id.tvPublisherName) as TextView
                val dtvPublisherIsExpert =
                    getView(itemView, R.id.dtvPublisherIsExpert) as DrawableTextView
                val tvPublishedTime = getView(itemView, R.id.tvPublishedTime) as TextView
                val tvContent = getView(itemView, R.id.tvContent) as TextView
                val flAnswerHeadImages = getView(itemView, R.id.flAnswerHeadImages) as FlexboxLayout
                val tvAnswerNum = getView(itemView, R.id.tvAnswerNum) as TextView
                val dtvBtnLikes = getView(itemView, R.id.dtvBtnLikes) as DrawableTextView
                val dtvBtnShare = getView(itemView, R.id.dtvBtnShare) as DrawableTextView

                // The item layout has two publisher headers. The Invitation tab shows
                // llPublisher1, which holds the reply button, and every other tab shows
                // llPublisher. Both headers get the same avatar, name and time below, so only
                // visibility differs.
                if (pageDataType == QaTopicPageDataType.Invitation) {
                    llPublisher1.visibility = View.VISIBLE
                    llPublisher.visibility = View.GONE
                } else {
                    llPublisher.visibility = View.VISIBLE
                    llPublisher1.visibility = View.GONE
                }

                ImageUtils.getInstance().loadCircleImage(
                    data.headImage, rivPublisherHeadImg1, R.mipmap.ic_placeholder_circle
                )
                ImageUtils.getInstance().loadCircleImage(
                    data.headImage, rivPublisherHeadImg, R.mipmap.ic_placeholder_circle
                )

                tvPublisherName1.text = data.nickName
                tvPublisherName.text = data.nickName
                tvPublishedTime1.text = data.createTime.formatDateStringTips("MM/dd HH:mm")
                tvPublishedTime.text = data.createTime.formatDateStringTips("MM/dd HH:mm")

                // The expert badge is hidden for every item.
                dtvPublisherIsExpert.visibility = View.GONE

                tvQaTopicTitle.text = data.questionTitle
                tvContent.text = data.questionContent

                // Item views are recycled, so avatars from an earlier bind are cleared first;
                // otherwise they would pile up on each rebind.
                flAnswerHeadImages.removeAllViews()
                data.imageList.forEach {
                    val ivAnswerHead = ImageView(this@QaTopicActivity)
                    val params = ViewGroup.MarginLayoutParams(SizeUtils.dp2px(22f), SizeUtils.dp2px(22f))
                    // Every avatar after the first gets a -11dp left margin, half of
                    // its 22dp width, so neighbouring avatars overlap by half.
                    if (flAnswerHeadImages.childCount > 0) {
                        params.leftMargin = -SizeUtils.dp2px(11f)
                    }
                    ivAnswerHead.layoutParams = params
                    ImageUtils.getInstance()
                        .loadCircleImage(it, ivAnswerHead, R.mipmap.ic_placeholder_circle)
                    flAnswerHeadImages.addView(ivAnswerHead)
                }
                // INVISIBLE rather than GONE keeps the row's space when there are no answers; the
                // text is still set.
                tvAnswerNum.visibility = if (data.answerCount > 0) View.VISIBLE else View.INVISIBLE
                tvAnswerNum.text = "··· ${data.answerCount}人回答"
                // For example, a topicNameList of a and b shows "#a #b", and an empty list shows
                // empty text.
                tvQaTopicCategory.text =
                    data.topicNameList.joinToString(" ") { s -> "#$s" }

                // pageDataType is read when the button is clicked, not when the item is bound, and
                // decides the isInvite flag sent with the answer.
                dtvBtnReply1.setOnClickListener {
                    reply(data, pageDataType == QaTopicPageDataType.Invitation)
                }
                dtvBtnShare.setOnClickListener {
                    DialogUtils.share(data)
                }
                bindLikeBtnLogic(dtvBtnLikes, data)
            }

            override fun onItemClick(data: QaTopic) {
                super.onItemClick(data)
                // Opens the detail screen with the question id.
                startActivity(QaTopicDetailActivity::class.java, data.questionId)
            }
        }

        rvDataListAdapter.setEmptyView(R.layout.status_empty_data_md, "您心中的疑惑快来问问专家吧~")
        rvDataList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvDataList.adapter = rvDataListAdapter
    }

    override fun initData() {
        tlTypeFilter.removeAllTabs()
        // Tabs are added in enum declaration order, so a tab's index equals its position in
        // values(); the login fallback in initEvent relies on this to find the previous tab. Only
        // Recommend is added as selected.
        QaTopicPageDataType.values().forEach {
            val tab = tlTypeFilter.newTab()
            tab.text = it.label
            tab.tag = it
            tlTypeFilter.addTab(
                tab,
                QaTopicPageDataType.values().indexOf(it),
                it == QaTopicPageDataType.Recommend,
            )
        }

        QaApi.getTopicCategory().then {
            // Prepends the "全部" entry, so index 0 is always that entry and the server's categories
            // follow it.
            it.add(0, QaTopicCategory("全部"))
            labelsViewCategory.setLabels(it) { _, _, data -> data.topicName }
            // "全部" starts selected (without a callback): load its questions
            qaTopicCategory = it[0]
            onDropdownRefresh()
        }

        // If no ads come back, one placeholder image is added so the banner never gets an empty
        // list.
        App.getAdList("问答轮播", 6).then {
            if (it.isEmpty()) {
                it.add(Advertising(getResourcesUri(R.mipmap.ic_placeholder_169)))
            }
            bpvBanner.setData(it)
        }
    }

    override fun initEvent() {
        tlTypeFilter.addOnTabSelectedListener(object : TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val type = tab.tag as QaTopicPageDataType
                when {
                    // Login-only tabs fall back to the previously selected tab
                    (type == QaTopicPageDataType.Invitation || type == QaTopicPageDataType.Follow) && App.checkNeedLogin() -> {
                        // Reselecting the previous tab runs this listener again through the else
                        // branch, which keeps the same type and reloads the list.
                        val index = QaTopicPageDataType.values().indexOf(pageDataType)
                        val tabAt = tlTypeFilter.getTabAt(index)
                        tlTypeFilter.selectTab(tabAt, true)
                    }

                    else -> {
                        pageDataType = type
                        // Before the categories load there is nothing to filter by, so the first
                        // load is left to the category callback in initData.
                        if (qaTopicCategory != null) {
                            onDropdownRefresh()
                        }
                    }
                }
            }
        })

        labelsViewCategory.setOnLabelSelectChangeListener { _, data, isSelect, _ ->
            if (isSelect) {
                qaTopicCategory = data as QaTopicCategory
                onDropdownRefresh()
            }
        }

        dtvBtnNewTopic.setOnClickListener {
            // Asking a question needs a login; checkNeedLogin returning true stops the click here.
            if (App.checkNeedLogin()) return@setOnClickListener
            startActivity(QaTopicFormActivity::class.java)
        }

        // Pin the type filter into the action bar once scrolled past it, and put it back into the head when scrolling up
        nsvContentContainer.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val tlTop = llTypeFilter.top
            // The indexOfChild checks make each move happen once per crossing instead of on every
            // scroll event. Once moved, llTypeFilter.top is relative to llActionBar, so moving it
            // back is tested against llHead.bottom. addView appends it as the last child of
            // llHead.
            if (scrollY >= tlTop && (llActionBar as ViewGroup).indexOfChild(llTypeFilter) == -1) {
                llHead.removeView(llTypeFilter)
                llActionBar.addView(llTypeFilter)
            } else if (scrollY < llHead.bottom && (llHead as ViewGroup).indexOfChild(llTypeFilter) == -1) {
                llActionBar.removeView(llTypeFilter)
                llHead.addView(llTypeFilter)
            }
        })
    }

    /**
     * page defaults to 1, which is a refresh. complete ends the refresh indicator and error ends
     * the load-more indicator. On success, page 1 replaces the list and later pages are appended.
     * pullLoadMoreFinish gets it.size < 10, so a page of 7 items passes true and a full page of 10
     * passes false.
     */
    private fun loadTopicData(page: Int = 1) {
        QaApi.getQuestionList(pageDataType, page, topicId = qaTopicCategory?.topicId)
            .complete {
                dropdownRefreshFinish()
            }
            .error {
                pullLoadMoreFinish()
            }
            .then {
                if (page == 1) {
                    showContentView()
                    // Clears the RecyclerView's child views before the adapter data is replaced.
                    rvDataList.removeAllViews()
                    rvDataListAdapter.setData(it)
                } else {
                    rvDataListAdapter.appendData(it)
                }
                pullLoadMoreFinish(it.size < 10)
                // Advances only on success, so a failed load-more asks for the same page again
                // next time.
                this.page = page + 1
            }
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        loadTopicData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Requests the page stored after the last successful load, not page 1.
        loadTopicData(page)
    }

    companion object {
        /**
         * Needs a login, then asks for the answer text. A loading dialog stays up while addAnswer
         * runs and is dismissed in complete. The question id, the text, the isInvite flag and the
         * topic's inviteId are all sent, and the toast and optional callBack run only on success.
         */
        fun reply(data: QaTopic, isInvite: Boolean, callBack: IAction0? = null) {
            if (App.checkNeedLogin()) return
            DialogUtils.textarea("请输入回答内容").then {
                val bean = DialogUtils.loading()
                QaApi.addAnswer(data.questionId, it, isInvite, data.inviteId).complete {
                    bean.dismiss()
                }.then {
                    ToastUtils.showShort("提交成功")
                    callBack?.invoke()
                }
            }
        }

        /**
         * The button's selected state mirrors topic.isPraise. Each click sends the opposite of the
         * current flag, and both the flag and the button flip only after the request succeeds, so
         * a failed request leaves them unchanged. The flag is read at click time, so repeated
         * clicks toggle back and forth.
         */
        fun bindLikeBtnLogic(btn: TextView, topic: QaTopic) {
            btn.isSelected = topic.isPraise
            btn.setOnClickListener {
                if (App.checkNeedLogin()) return@setOnClickListener
                val bean = DialogUtils.loading()
                QaApi.isLikes(topic.questionId, isLike = !topic.isPraise).complete {
                    bean.dismiss()
                }.then {
                    topic.isPraise = !topic.isPraise
                    btn.isSelected = topic.isPraise
                }
            }
        }
    }
}
