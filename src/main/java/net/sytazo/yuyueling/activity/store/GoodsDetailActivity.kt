/*
 * Shows one goods item, either a physical product or a course, loaded by id, and lets the user
 * collect it, share it, take coupons, add it to the cart or buy it. initView binds the views and
 * creates every list adapter; initData then runs loadGoodsDetailData, which hides the content and
 * bottom bar until the request succeeds, and afterwards fills the page and starts the comment and
 * recommendation requests. The loaded GoodsDetail lives in a lateinit field that most click
 * handlers read when tapped. A lazily created OrderParams holds the quantity and chosen options
 * that the buy sheet, its add and reduce buttons, and the order screen share. A TabLayout is kept
 * in step with the scroll position: it moves into the top bar once its inline slot scrolls away,
 * and its selection follows whichever section is on screen.
 */
package net.sytazo.yuyueling.activity.store

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.IAction2
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.integrated.share.IShareData
import net.sytazo.common.network.ResponseContent
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.util.SizeUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.CouponActivity
import net.sytazo.yuyueling.controls.BannerPagerView
import net.sytazo.yuyueling.fragment.StoreFragment
import net.sytazo.yuyueling.model.Address
import net.sytazo.yuyueling.model.Advertising
import net.sytazo.yuyueling.model.Comment
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.model.CouponLimitUseType
import net.sytazo.yuyueling.model.CourseFile
import net.sytazo.yuyueling.model.Goods
import net.sytazo.yuyueling.model.GoodsDetail
import net.sytazo.yuyueling.model.GoodsForCourse
import net.sytazo.yuyueling.model.GoodsSelfChooses
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.model.PayType
import net.sytazo.yuyueling.network.CommentApi
import net.sytazo.yuyueling.network.CouponListGetTarget
import net.sytazo.yuyueling.network.GoodsApi
import net.sytazo.yuyueling.network.GoodsExtendDto
import net.sytazo.yuyueling.network.GoodsForCoursePageType
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.network.ShoppingCartApi
import net.sytazo.yuyueling.network.ShoppingCartDto
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Detail screen for one goods id; the layout is given to NormalActivity, which supplies the
 * initView, initData and initEvent hooks overridden here.
 */
class GoodsDetailActivity : NormalActivity(R.layout.activity_goods_detail) {
    /**
     * Kept as a field so that code inside anonymous adapters, where `this` is the adapter, can
     * still reach the activity as a Context.
     */
    private val context: Context = this

    private lateinit var tlTab: TabLayout
    private lateinit var llGoodsDetailContainer: LinearLayout
    private lateinit var llGoodsExtraModelSizeContainer: LinearLayout
    private lateinit var llGoodsCommentContainer: LinearLayout
    private lateinit var llOptionModelSizeContainer: LinearLayout
    private lateinit var llCourseItemContainer: LinearLayout
    private lateinit var clGoodsOptionContainer: ConstraintLayout

    private lateinit var rvCourseItem: RecyclerView
    private lateinit var rvGoodsComment: RecyclerView
    private lateinit var rvGoodsRecommended: RecyclerView
    private lateinit var rvGoodsExtraModelSize: RecyclerView
    private lateinit var tvGoodsExtraModelSizeDesc: TextView

    private lateinit var dtvBtnCollect: DrawableTextView
    private lateinit var dtvBtnCustomer: DrawableTextView
    private lateinit var dtvBtnShoppingCert: DrawableTextView
    private lateinit var tvBtnSeeMoreComment: TextView
    private lateinit var tvBtnBuy: TextView
    private lateinit var tvBtnIntoShoppingCart: TextView

    private lateinit var tvOptionModelSizeValue: TextView
    private lateinit var tvOptionExpressValue: TextView
    private lateinit var tvOptionArgumentsValue: TextView
    private lateinit var tvOptionRestAssuredShopValue: TextView

    private lateinit var tvOptionRestAssuredShopTitle: TextView
    private lateinit var tvOptionExpressTitle: TextView
    private lateinit var tvOptionModelSizeTitle: TextView
    private lateinit var tvOptionArgumentsTitle: TextView

    private lateinit var svpContent: StandardGSYVideoPlayer
    private lateinit var bpvBanner: BannerPagerView

    private lateinit var tvGoodsTitle: TextView
    private lateinit var tvGoodsPrice: TextView
    private lateinit var tvGoodsPaymentNumDesc: TextView
    private lateinit var llActivityContainer: LinearLayout

    private lateinit var nsvContentContainer: NestedScrollView //内容。
    private lateinit var llTopBarContainer: LinearLayout //头部
    private lateinit var llTabContainer: LinearLayout //原始有tab的地方
    private lateinit var llBtnGetCoupon: LinearLayout //优惠券区域
    private lateinit var llOperationBarContainer: LinearLayout //底部操作区域
    private lateinit var tvSellerName: TextView //讲师
    private lateinit var tvCourseItemSummary: TextView //课程摘要

    /**
     * Set to true by any touch on the tab strip and cleared by every scroll change; while it is
     * true, onTabSelected scrolls to the chosen section whatever the current position.
     */
    private var isTouchTab = false

    /**
     * Zero means no id yet, and initData then reads it from the launch extras; loadGoodsDetailData
     * overwrites it with the id it loads.
     */
    internal var goodsId = 0
    /**
     * Assigned only when the detail request succeeds; reading it earlier throws, so the share
     * action checks isInitialized first.
     */
    private lateinit var goodsDetail: GoodsDetail
    /**
     * Non-null assertion: a detail without goods throws here at first use.
     */
    private val goods: GoodsForCourse get() = goodsDetail.goods!!

    /**
     * Every adapter must exist before the detail arrives, because bindViewData, setShowView and
     * the comment and recommendation loaders write into them.
     */
    override fun initView() {
        llTopBarContainer = findViewById(R.id.llTopBarContainer)
        llTabContainer = findViewById(R.id.llTabContainer)
        llGoodsCommentContainer = findViewById(R.id.llGoodsCommentContainer)
        llGoodsDetailContainer = findViewById(R.id.llGoodsDetailContainer)
        svpContent = findViewById(R.id.svpContent)
        tlTab = findViewById(R.id.tlTab)
        bpvBanner = findViewById(R.id.bpvBanner)
        rvCourseItem = findViewById(R.id.rvCourseItem)
        rvGoodsComment = findViewById(R.id.rvGoodsComment)
        rvGoodsRecommended = findViewById(R.id.rvGoodsRecommended)
        rvGoodsExtraModelSize = findViewById(R.id.rvGoodsExtraModelSize)

        dtvBtnCollect = findViewById(R.id.dtvBtnCollect)
        dtvBtnCustomer = findViewById(R.id.dtvBtnCustomer)
        dtvBtnShoppingCert = findViewById(R.id.dtvBtnShoppingCert)
        tvBtnSeeMoreComment = findViewById(R.id.tvBtnSeeMoreComment)
        tvBtnBuy = findViewById(R.id.tvBtnBuy)
        tvBtnIntoShoppingCart = findViewById(R.id.tvBtnIntoShoppingCart)
        tvGoodsExtraModelSizeDesc = findViewById(R.id.tvGoodsExtraModelSizeDesc)

        llGoodsExtraModelSizeContainer = findViewById(R.id.llGoodsExtraModelSizeContainer)
        llOptionModelSizeContainer = findViewById(R.id.llOptionModelSizeContainer)

        tvOptionModelSizeValue = findViewById(R.id.tvOptionModelSizeValue)
        tvOptionExpressValue = findViewById(R.id.tvOptionExpressValue)
        tvOptionArgumentsValue = findViewById(R.id.tvOptionArgumentsValue)
        tvOptionRestAssuredShopValue = findViewById(R.id.tvOptionRestAssuredShopValue)

        tvOptionRestAssuredShopTitle = findViewById(R.id.tvOptionRestAssuredShopTitle)
        tvOptionExpressTitle = findViewById(R.id.tvOptionExpressTitle)
        tvOptionModelSizeTitle = findViewById(R.id.tvOptionModelSizeTitle)
        tvOptionArgumentsTitle = findViewById(R.id.tvOptionArgumentsTitle)

        tvGoodsTitle = findViewById(R.id.tvGoodsTitle)
        tvGoodsPrice = findViewById(R.id.tvGoodsPrice)
        tvGoodsPaymentNumDesc = findViewById(R.id.tvGoodsPaymentNumDesc)
        llActivityContainer = findViewById(R.id.llActivityContainer)
        llOperationBarContainer = findViewById(R.id.llOperationBarContainer)
        nsvContentContainer = findViewById(R.id.nsvContentContainer)
        clGoodsOptionContainer = findViewById(R.id.clGoodsOptionContainer)
        llCourseItemContainer = findViewById(R.id.llCourseItemContainer)
        llBtnGetCoupon = findViewById(R.id.llBtnGetCoupon)
        tvSellerName = findViewById(R.id.tvSellerName)
        tvCourseItemSummary = findViewById(R.id.tvCourseItemSummary)
        initCourseItemAdapter()
        initCommentAdapter()
        initRecommendedListAdapter()
        initGoodsExtraModelSizeAdapter()

        initOptionItemClick()
    }

    /**
     * Wires the three option rows: services and parameters each open a list dialog, and the
     * model/size row opens the buy sheet with showType 0, whose confirm button only closes it.
     */
    private fun initOptionItemClick() {
        this.tvOptionRestAssuredShopValue.setOnClickListener {
            val dialog = DialogUtils.initDialog(R.layout.layout_action_sheet_recycler)
            val rvActionSheetContent = dialog.view.findViewById<RecyclerView>(R.id.rvActionSheetContent)
            val tvActionSheetTitle = dialog.view.findViewById<TextView>(R.id.tvActionSheetTitle)
            dialog.view.findViewById<TextView>(R.id.tvBtnOk).setOnClickListener { dialog.dialog.dismiss() }
            tvActionSheetTitle.text = "产品放心购"
            // goodsDetail is read when the row is tapped, not when the listener is set, so the
            // listener can be installed before the detail has loaded.
            setActionSheetAdapter(rvActionSheetContent, this.goodsDetail.goodsServices, R.layout.item_goods_service) { item, view ->
                val tvGoodsServiceTitle = view.findViewById<TextView>(R.id.tvGoodsServiceTitle)
                val tvGoodsServiceDesc = view.findViewById<TextView>(R.id.tvGoodsServiceDesc)
                tvGoodsServiceTitle.text = item.goodsServiceType?.goodsServiceTypeName
                tvGoodsServiceDesc.text = item.remark
            }
        }
        // No showType argument is passed, so the default 0 applies and the sheet is only for
        // viewing and picking options.
        this.llOptionModelSizeContainer.setOnClickListener {
            this.initNowBuy()
        }
        this.tvOptionArgumentsValue.setOnClickListener {
            val dialog = DialogUtils.initDialog(R.layout.layout_action_sheet_recycler)
            val rvActionSheetContent = dialog.view.findViewById<RecyclerView>(R.id.rvActionSheetContent)
            val tvActionSheetTitle = dialog.view.findViewById<TextView>(R.id.tvActionSheetTitle)
            dialog.view.findViewById<TextView>(R.id.tvBtnOk).setOnClickListener { dialog.dialog.dismiss() }
            tvActionSheetTitle.text = "产品参数"
            // The parameter list is copied to a mutable list before it is handed to the shared
            // action-sheet helper.
            setActionSheetAdapter(rvActionSheetContent, this.goods.goodsParams.toMutableList(), R.layout.item_goods_params) { item, view ->
                val tvGoodsParamTitle = view.findViewById<TextView>(R.id.tvGoodsParamTitle)
                val tvGoodsParamDesc = view.findViewById<TextView>(R.id.tvGoodsParamDesc)
                tvGoodsParamTitle.text = item.goodsParamName
                tvGoodsParamDesc.text = item.goodsParamValue
            }
        }
    }

    /**
     * Created on the first getOrderParams call with quantity 1, then kept for the activity's
     * lifetime, so the quantity and choices survive closing and reopening the buy sheet.
     */
    private lateinit var orderParams: OrderParams
    /**
     * Each call re-attaches the current goodsDetail, so after another load the order points at the
     * new detail while the quantity and choices already picked stay in place.
     */
    internal fun getOrderParams(): OrderParams {
        if (!this::orderParams.isInitialized) {
            this.orderParams = OrderParams(1)
        }
        this.orderParams.goodsDetail = this.goodsDetail
        return this.orderParams
    }

    /**
     * Order state sent as JSON to OrderConfirmActivity; the buy sheet checks the params map
     * against each choice group's sameSign to see which groups have a value.
     */
    class OrderParams(var num: Int, var goodsDetail: GoodsDetail = GoodsDetail(), var params: LinkedHashMap<Int, GoodsSelfChooses> = LinkedHashMap()) {
        /**
         * Quantity followed by the goods' measure word, or 件 when that is null; for example num 3
         * with no measure word gives "3件".
         */
        val numFormat: String get() = this.num.toString() + (this.goodsDetail.goods?.measureWord ?: "件")
        var address: Address = Address()
        /**
         * WeChat pay is the default until the order screen changes it.
         */
        var payType: PayType = PayType.Wx
    }

    /**
     * A load failure shows a toast and closes the screen; on success the view is filled first,
     * then the two follow-up requests start.
     */
    override fun initData() {
        if (this.goodsId == 0) {
            this.goodsId = this.getExtraDataId()
        }
        this.loadGoodsDetailData(this.goodsId)
            .then {
                this.bindViewData()
                this.setShowView(this.goods)

                // The recommendation and comment requests run only after the detail loads, since
                // both are keyed by this goods.
                this.loadRecommendedData(this.goods as Goods)
                this.loadCommentData(this.goods as Goods)
            }
            .error { ToastUtils.showShort(it.message ?: "加载数据异常。");finish() }
    }

    /**
     * Copies the loaded goods into the page and hides every option row that would otherwise be
     * empty.
     */
    private fun bindViewData() {
        this.setGoodsDescription(this.goods.goodsContent)
        this.tvGoodsTitle.text = this.goods.goodsName
        this.tvGoodsPrice.text = this.goods.priceFormat
        this.dtvBtnCollect.isSelected = this.goodsDetail.isCollection

        this.tvSellerName.text = "讲师：" + this.goods.sellerName
        // Course summary line, for example 12 lessons of a course type labelled X gives "12节系列课 |
        // X".
        this.tvCourseItemSummary.text = this.goods.courseNum.toString() + "节系列课 | " + this.goodsDetail.courseType.label
        // Courses show lesson count and play count, such as "共12节 | 播放量300"; other goods show how
        // many people paid, such as "5人已付款".
        this.tvGoodsPaymentNumDesc.text = if (this.goods.isCourseGoods) "共${this.goods.courseNum}节 | 播放量${this.goods.playNum}"
        else this.goodsDetail.payNumber.toString() + "人已付款"

        // The activity strip is emptied and hidden on every bind.
        this.llActivityContainer.removeAllViews()
        this.llActivityContainer.visibility = View.GONE

        if (this.goods.goodsParams.isEmpty()) {
            this.tvOptionArgumentsTitle.visibility = View.GONE
            this.tvOptionArgumentsValue.visibility = View.GONE
        } else {
            // Each parameter becomes "label:value" and the pairs are joined with spaces.
            this.tvOptionArgumentsValue.text = this.goods.goodsParams.joinToString(" ") { "${GoodsParamLabel(it)}:" + it.goodsParamValue }
        }
        this.tvOptionExpressValue.text = this.goodsDetail.expressFormat

        if (this.goodsDetail.goodsServices.isEmpty()) {
            this.tvOptionRestAssuredShopValue.visibility = View.GONE
            this.tvOptionRestAssuredShopTitle.visibility = View.GONE
        } else {
            // Services become "label:remark" pairs joined with " | ".
            this.tvOptionRestAssuredShopValue.text = this.goodsDetail.goodsServices.joinToString(" | ") {
                "${GoodsServiceLabel(it)}:${it.remark}"
            }
        }
        // Drops null or empty parts before joining: model "M1" with size "XL" gives "M1/XL", model
        // only gives "M1", and neither gives an empty string, which hides the row below.
        this.tvOptionModelSizeValue.text = listOf(this.goods.goodsModel, this.goods.goodsSize).filterNot { it.isNullOrEmpty() }.joinToString("/")
        if (this.tvOptionModelSizeValue.text.isEmpty()) {
            this.llOptionModelSizeContainer.visibility = View.GONE
        }

        // At most six thumbnails are shown, and the count in the text is the capped one: nine
        // choices show six and read "共6种分类可选".
        if (this.goods.selfChooses.isEmpty()) {
            this.llGoodsExtraModelSizeContainer.visibility = View.GONE
        }else {
            var selfChooses = this.goods.selfChooses
            if (selfChooses.size > 6) selfChooses = selfChooses.subList(0, 6)
            this.goodsExtraModelSizeAdapter.setData(selfChooses)
            this.tvGoodsExtraModelSizeDesc.text = "共${selfChooses.size}种分类可选"
        }

        // Banner entries come from the goods' 16:9 pictures, one Advertising per picture.
        val advertisingList: MutableList<Advertising> = this.goods.getPicFor16_9().map { Advertising(it) }
            ?.toMutableList() ?: mutableListOf()
        this.bpvBanner.setData(advertisingList)

        // A course the user already bought turns the buy button into a play button; the click
        // handler in initEvent tests the same condition.
        if (this.goodsDetail.isBuy && this.goods.isCourseGoods) this.tvBtnBuy.text = "立即播放"
        setTitle(if (this.goods.isCourseGoods) "课程详情" else "商品详情")
    }

    /**
     * Courses show the lesson list and hide the product option block; other goods do the reverse.
     * Both cases then reveal the content and bottom bar that loadGoodsDetailData hid.
     */
    private fun setShowView(goods: GoodsForCourse) {
        this.svpContent.visibility = View.GONE
        if (goods.isCourseGoods) {
            this.rvCourseItemAdapter.setData(goods.goodsSound)
            this.llCourseItemContainer.visibility = View.VISIBLE
            this.clGoodsOptionContainer.visibility = View.GONE
        }else {
            svpContent.visibility = View.GONE
            this.llCourseItemContainer.visibility = View.GONE
            this.clGoodsOptionContainer.visibility = View.VISIBLE
        }
        this.nsvContentContainer.visibility = View.VISIBLE
        this.llOperationBarContainer.visibility = View.VISIBLE
    }

    /**
     * Releases every GSY video player before the activity is torn down.
     */
    override fun onDestroy() {
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * While a video is full screen, back only leaves full screen; the screen closes only when
     * backFromWindowFull reports nothing to undo.
     */
    override fun onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) return
        super.onBackPressed()
    }

    /**
     * Any start through this overload carries the current goods id as the "id" extra.
     */
    override fun <T> startActivity(cls: Class<T>) {
        super.startActivity(cls) { it.putExtra("id", this.goodsId) }
    }

    override fun initEvent() {
        // The comment screen gets the goods id, the loaded detail and the business type as JSON.
        this.tvBtnSeeMoreComment.setOnClickListener { startActivity(CommentActivity::class.java, this.goodsId, this.goodsDetail) { it.putExtra("type", CommentBusinessType.Goods.toJsonString()) } }
        // A login check runs first; a bought course opens the player, and anything else opens the
        // buy sheet in buy-now mode.
        this.tvBtnBuy.setOnClickListener {
            if (App.checkNeedLogin()) return@setOnClickListener
            if (this.goodsDetail.isBuy && this.goods.isCourseGoods) {
                this.startActivity(CoursePlayActivity::class.java, this.goodsId)
            }else {
                initNowBuy(2)
            }
        }
        // Opens the buy sheet in add-to-cart mode.
        this.tvBtnIntoShoppingCart.setOnClickListener {
            initNowBuy(1)
        }
        this.dtvBtnCollect.setOnClickListener {
            if (App.checkNeedLogin()) return@setOnClickListener
            // Sends the opposite of the current state as the wanted state; the local flag and icon
            // flip only after the server confirms, so a failed request leaves them as they were.
            MemberApi.addOrDelMemberCollection(this.goodsId, MemberCollectionType.Goods, !this.goodsDetail.isCollection)
                .then {
                    this.goodsDetail.isCollection = !this.goodsDetail.isCollection
                    this.dtvBtnCollect.isSelected = this.goodsDetail.isCollection
                }
        }
        this.dtvBtnCustomer.setOnClickListener {
            App.toChatCustomerServiceConversationActivity()
        }
        // The share icon can be tapped before the detail loads, so it does nothing until
        // goodsDetail is set.
        this.getPageActionBar()?.rightIconClick = IAction1 { if (this::goodsDetail.isInitialized) DialogUtils.share(this.goods as IShareData) }
        this.dtvBtnShoppingCert.setOnClickListener {
        }
        // Opens the coupon list limited to coupons usable on this goods id.
        this.llBtnGetCoupon.setOnClickListener {
            CouponActivity.showTakeCoupon(CouponListGetTarget.Goods, CouponLimitUseType.Goods, this.goodsId)
        }
        // Indexes 0, 1 and 2 map to the description, lesson list and comment sections; each scroll
        // target is the section top minus the tab height, so the section starts just below the
        // pinned tab.
        this.tlTab.children.forEachIndexed { i, view ->
            view.setOnClickListener {
                when (i) {
                    0 -> {
                        this.nsvContentContainer.scrollTo(0, this.llGoodsDetailContainer.top - this.tlTab.height)
                    }
                    1 -> {
                        this.nsvContentContainer.scrollTo(0, this.llCourseItemContainer.top - this.tlTab.height)
                    }
                    2 -> {
                        this.nsvContentContainer.scrollTo(0, this.llGoodsCommentContainer.top - this.tlTab.height)
                    }
                }
            }
        }
        // Marks that the next tab selection comes from the user rather than from scrolling.
        this.tlTab.setOnTouchListener { v, event ->
            this.isTouchTab = true
            true
        }
        this.tlTab.children.forEachIndexed { i, view ->
            view.setOnClickListener {
                ToastUtils.showShort(i)
            }
        }
        // Matches the tab by its text against string resources, not by position, and scrolls to
        // that section's anchor (section top minus tab height). Without a user touch it scrolls
        // only when the view is still above that anchor, so a tab chosen by the scroll listener,
        // which happens only once the anchor has been passed, never makes the content jump. For
        // example, with scrollY 0 and a description anchor of 800, choosing the introduction tab
        // scrolls to 800. The first match returns.
        this.tlTab.addOnTabSelectedListener(object : TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                val scrollY = nsvContentContainer.scrollY
                if (isTouchTab || scrollY < this@GoodsDetailActivity.llGoodsDetailContainer.top - tlTab.height) {
                    if (tab.text == this@GoodsDetailActivity.getString(R.string.course_introduce)) {
                        nsvContentContainer.scrollTo(0, this@GoodsDetailActivity.llGoodsDetailContainer.top - tlTab.height)
                        return
                    }
                }
                if (isTouchTab || scrollY < this@GoodsDetailActivity.llCourseItemContainer.top - tlTab.height) {
                    if (tab.text == this@GoodsDetailActivity.getString(R.string.course_directory)) {
                        nsvContentContainer.scrollTo(0, this@GoodsDetailActivity.llCourseItemContainer.top - tlTab.height)
                        return
                    }
                }
                if (isTouchTab || scrollY < this@GoodsDetailActivity.llGoodsCommentContainer.top - tlTab.height) {
                    if (tab.text == this@GoodsDetailActivity.getString(R.string.user_comment)) {
                        nsvContentContainer.scrollTo(0, this@GoodsDetailActivity.llGoodsCommentContainer.top - tlTab.height)
                    }
                }
            }
        })
        // Runs on every scroll step, first clearing the user-touch flag so later selections count
        // as scroll-driven.
        this.nsvContentContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            this.isTouchTab = false

            // Once the inline tab slot scrolls out of view, the tab strip moves into the top bar
            // so it stays pinned; scrolling back above the slot puts it back. The parent checks
            // keep the move to once per crossing, because adding a view that still has a parent
            // throws.
            if (scrollY >= this.llTabContainer.top) {
                if (this.tlTab.parent == this.llTabContainer) {
                    this.llTabContainer.removeAllViews()
                    this.llTopBarContainer.addView(this.tlTab)
                }
            }else if (scrollY < this.llTabContainer.top) {
                if (this.tlTab.parent == this.llTopBarContainer) {
                    this.llTopBarContainer.removeAllViews()
                    this.llTabContainer.addView(this.tlTab)
                }
            }

            // Sections are tested from the bottom up, so the lowest anchor already passed wins.
            // With a tab height of 100, comments at 2000 and lessons at 1200, scrollY 1500 selects
            // tab 1 and 1950 selects tab 2. A tab is selected only if it is not selected already,
            // which avoids repeated selection callbacks.
            if (scrollY >= this.llGoodsCommentContainer.top - this.tlTab.height) {
                if (tlTab.selectedTabPosition != 2) tlTab.selectTab(tlTab.getTabAt(2))
            }else if (scrollY >= this.llCourseItemContainer.top - this.tlTab.height) {
                if (tlTab.selectedTabPosition != 1) tlTab.selectTab(tlTab.getTabAt(1))
            }else if (scrollY >= this.llGoodsDetailContainer.top - this.tlTab.height) {
                if (tlTab.selectedTabPosition != 0) tlTab.selectTab(tlTab.getTabAt(0))
            }
        })
    }

    /**
     * Content and bottom bar stay hidden while the request runs; setShowView shows them again. On
     * success the detail is stored and passed on to the caller's next step. On failure this method
     * shows a toast and finishes the activity.
     */
    internal fun loadGoodsDetailData(goodsId: Int): Promise<GoodsDetail, ResponseContent<*>> {
        this.goodsId = goodsId
        this.nsvContentContainer.visibility = View.GONE
        this.llOperationBarContainer.visibility = View.GONE

        val loading = DialogUtils.loading()
        return GoodsApi.getGoodsDetail(goodsId)
            .then {
                this.goodsDetail = it
                loading.dismiss()
                it
            }.error {
                loading.dismiss()
                ToastUtils.showShort(it.message ?: "加载数据异常。")
                this.finish()
            }
    }

    /**
     * showType 0 opens the sheet from the option row, 1 adds to the cart and 2 buys now; it sets
     * the confirm label and what confirm does.
     */
    private fun initNowBuy(showType: Int = 0) {
        val dialog = DialogUtils.initDialog(R.layout.layout_goods_confirm_order)
        val rr = dialog.view.findViewById<LinearLayout>(R.id.rr)
        // The sheet's height is three quarters of the getAndroidScreenProperty value, converted
        // from dp to pixels.
        rr.layoutParams.height = SizeUtils.dip2px((this.getAndroidScreenProperty() / 4 * 3).toFloat())

        val tvBuyNum = dialog.view.findViewById<TextView>(R.id.tvBuyNum)
        val tvPrice = dialog.view.findViewById<TextView>(R.id.tvPrice)
        val ivBtnAddNum = dialog.view.findViewById<ImageView>(R.id.ivBtnAddNum)
        val ivBtnReduceNum = dialog.view.findViewById<ImageView>(R.id.ivBtnReduceNum)
        val rvModelSize = dialog.view.findViewById<RecyclerView>(R.id.rvModelSize)
        val tvSelModelSizeDesc = dialog.view.findViewById<TextView>(R.id.tvSelModelSizeDesc)
        val tvGoodsCode = dialog.view.findViewById<TextView>(R.id.tvGoodsCode)
        val tvBtnClose = dialog.view.findViewById<TextView>(R.id.tvBtnClose)
        val ivBtnClose = dialog.view.findViewById<ImageView>(R.id.ivBtnClose)
        val ivGoodsPic = dialog.view.findViewById<RoundedImageView>(R.id.ivGoodsPic)
        val clBuyNum = dialog.view.findViewById<ConstraintLayout>(R.id.clBuyNum)

        ivBtnClose.setOnClickListener { dialog.dialog.dismiss() }
        tvBtnClose.setOnClickListener { dialog.dialog.dismiss() }

        // Fills the sheet from the existing order state, so reopening it shows the quantity and
        // choices picked before.
        this.bindNowBuyData(tvBuyNum, this@GoodsDetailActivity, tvPrice, tvGoodsCode, tvSelModelSizeDesc, ivGoodsPic, clBuyNum)
        // The add and reduce buttons share one listener built from the same views that
        // bindNowBuyData fills.
        val nowBuyClickListener = GoodsDetailActivityNowBuyClickListener(this, tvBuyNum, tvPrice, tvGoodsCode, tvSelModelSizeDesc, ivGoodsPic, clBuyNum)
        ivBtnAddNum.setOnClickListener(nowBuyClickListener)
        ivBtnReduceNum.setOnClickListener(nowBuyClickListener)

        // One row per choice group; tapping a value selects it for that group and refreshes the summary.
        val goodsModelSizeAdapter = GoodsModelSizeAdapter(rvModelSize, this, tvBuyNum, tvPrice, tvGoodsCode, tvSelModelSizeDesc, ivGoodsPic, clBuyNum)
        rvModelSize.layoutManager = LinearLayoutManager(this@GoodsDetailActivity.context, LinearLayoutManager.VERTICAL, false)
        rvModelSize.adapter = goodsModelSizeAdapter
        // One adapter row per entry of the goods' choice-group map.
        goodsModelSizeAdapter.setData(this@GoodsDetailActivity.goods.getSelfChoosesMap().entries.toMutableList())
        val tvBtnConfirmBuy = dialog.view.findViewById<TextView>(R.id.tvBtnConfirmBuy)
        when (showType) {
            0, 1 -> tvBtnConfirmBuy.text = "确定"
            2 -> tvBtnConfirmBuy.text = "立即购买"
        }
        tvBtnConfirmBuy.setOnClickListener {
            when (showType) {
                0 -> dialog.dialog.dismiss()
                1, 2 -> {
                    // Every choice group needs a value. If the chosen count differs from the group
                    // count, the first group whose sameSign is missing is named in a toast and
                    // nothing is sent. For example, with two groups and only one picked, the other
                    // group's name is shown.
                    if (this@GoodsDetailActivity.getOrderParams().params.size != this@GoodsDetailActivity.goods.getSelfChoosesMap().size) {
                        val item = this@GoodsDetailActivity.goods.getSelfChoosesMap().keys.first {
                            !this@GoodsDetailActivity.getOrderParams().params.containsKey(it.sameSign)
                        }
                        ToastUtils.showShort("请选择" + item.selfChooseName)
                        return@setOnClickListener
                    }

                    // The request carries the quantity, the chosen option ids in the order they
                    // were picked, the goods id and the goods code.
                    val shoppingCartDto = ShoppingCartDto(
                        this@GoodsDetailActivity.getOrderParams().num,
                        this@GoodsDetailActivity.getOrderParams().params.map {
                            GoodsExtendDto(
                                it.value.selfChooseId
                            )
                        },
                        this@GoodsDetailActivity.goodsId,
                        this@GoodsDetailActivity.goods.goodsCode)
                    // The dialog closes only after the cart request succeeds; no error handling is
                    // attached here.
                    if (showType == 1) {
                        ShoppingCartApi.addShoppingCart(listOf(shoppingCartDto))
                            .then {
                                ToastUtils.showShort("加入成功")
                                dialog.dialog.dismiss()
                            }
                    }else {
                        // Buy now hands the goods id and the whole order state as JSON to the
                        // confirm screen and leaves the sheet open.
                        this@GoodsDetailActivity.startActivity(OrderConfirmActivity::class.java) { intent ->
                            intent.putExtra("id", this@GoodsDetailActivity.goodsId)
                            intent.putExtra("data", this.getOrderParams().toJsonString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the sheet's quantity, total price, code, picture and the summary of choices.
     * Chosen values are listed in pick order, followed by the quantity text, so values A and B
     * with num 2 give "(已选：A，B，2件)". The quantity row is hidden for courses.
     */
    internal fun bindNowBuyData(tvBuyNum: TextView, activity: GoodsDetailActivity, tvPrice: TextView, tvGoodsCode: TextView, tvSelModelSizeDesc: TextView, ivGoodsPic: RoundedImageView, clBuyNum: ConstraintLayout) {
        tvBuyNum.text = activity.getOrderParams().num.toString()
        // The total comes from totalFee for the current quantity, formatted with formatDigits.
        tvPrice.text = activity.goods.totalFee(activity.getOrderParams().num).formatDigits()
        tvGoodsCode.text = "编号：" + activity.goods.goodsCode
        val selChooses = activity.getOrderParams().params.values.map(GoodsSelfChooses::selfChooseValue).toMutableList()
        selChooses.add(activity.getOrderParams().numFormat)
        tvSelModelSizeDesc.text = "(已选：" + selChooses.joinToString("，") + ")"

        ImageUtils.getInstance().loadRadiusImage(activity.goods.getPicFor4_3()?.fullPathURL, ivGoodsPic, 2, R.mipmap.ic_placeholder_43)
        if (activity.goods.isCourseGoods) clBuyNum.visibility = View.GONE
    }

    private fun loadCommentData(goods: Goods) {
        // Comments are fetched by the stored goodsId; on success they replace the list.
        CommentApi.getCommentListByBusiness(this.goodsId, CommentBusinessType.Goods)
            .then {
                this.rvCommentAdapter.setData(it)
            }
    }

    /**
     * Next recommendation page to request; it starts at 1 and moves forward only after a full page
     * arrives.
     */
    private var recommendedPage = 1
    private fun loadRecommendedData(goods: Goods) {
        // Pages hold 10 items. A full page of 10 advances the page number; a shorter one, such as
        // 7, keeps it and passes true to pullLoadMoreFinish. An empty first page clears the list's
        // rows.
        GoodsApi.getGoodsListYYL(GoodsForCoursePageType.Recommend, 10, this.recommendedPage, goodsId = goods.goodsId)
            .error { this.pullLoadMoreFinish() }
            .then {
                if (this.recommendedPage == 1 && it.isEmpty()) this.rvGoodsRecommended.removeAllViews()
                this.rvRecommendedListAdapter.appendData(it)
                if (it.size >= 10) this.recommendedPage++
                this.pullLoadMoreFinish(it.size < 10)
            }
    }

    /**
     * A pull-to-load-more gesture requests the next recommendation page.
     */
    override fun onPullLoadMore() {
        super.onPullLoadMore()
        this.loadRecommendedData(this.goods as Goods)
    }

    /**
     * Shared by the service and parameter dialogs. The typed callback is cast to one taking Any?,
     * so a single adapter class serves both item types, and the items are appended to it.
     */
    @Suppress("SameParameterValue", "UNCHECKED_CAST")
    private fun <T> setActionSheetAdapter(rvGoodsService: RecyclerView, goodsServices: List<T>, layoutId: Int, bindView: IAction2<T, View>) {
        val goodsServicesAdapter = GoodsServicesAdapter(rvGoodsService, layoutId, bindView as IAction2<Any?, View?>)
        rvGoodsService.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        rvGoodsService.adapter = goodsServicesAdapter
        goodsServicesAdapter.appendData(goodsServices)
    }

    /**
     * Lesson list adapter: a locked lesson in a course that is not bought shows "未购买" in grey with
     * a lock icon; every other lesson shows the play icon.
     */
    private lateinit var rvCourseItemAdapter: RecyclerViewAdapter<CourseFile>
    private fun initCourseItemAdapter() {
        this.rvCourseItemAdapter = object : RecyclerViewAdapter<CourseFile>(this.rvCourseItem, R.layout.item_goods_course) {
            override fun bindView(item: CourseFile, view: View, position: Int) {
                val dtvCourseItemPlay = getView<TextView>(view, R.id.dtvCourseItemPlay)
                val tvCourseItemTitle = getView<TextView>(view, R.id.tvCourseItemTitle)
                val tvCourseItemDesc = getView<TextView>(view, R.id.tvCourseItemDesc)
                val res = if (item.isLock && !this@GoodsDetailActivity.goodsDetail.isBuy) {
                    dtvCourseItemPlay.text = "未购买"
                    dtvCourseItemPlay.setTextColor(this@GoodsDetailActivity.getColor(R.color.tv_9ea7b4))
                    R.drawable.ic_lock
                }else R.drawable.ic_play_circle
                dtvCourseItemPlay.setCompoundDrawables(null, getDrawableSetBounds(res, 21f), null, null)
                // Numbers lessons from one with two digits, so position 0 becomes "01".
                tvCourseItemTitle.text = String.format("%02d", position + 1) + "   " + item.fileName
                // Learn count in the main text colour, then the duration divided by 60 as the
                // minutes shown; a value of 150 gives 2.5 before formatDigits(2).
                tvCourseItemDesc.text = SpanUtils.with(tvCourseItemDesc)
                    .append(item.learnNum.toString()).setForegroundColor(this@GoodsDetailActivity.getColor(R.color.text_main))
                    .append("次学习  时长：" + (item.videoDuration / 60f).formatDigits(2) + "分钟")
                    .create()
            }

            // Login comes first; taps on locked lessons of an unbought course are ignored, and the
            // others open the player at that lesson's file record.
            override fun onItemClick(item: CourseFile, view: View, position: Int) {
                if (App.checkNeedLogin()) return
                if (item.isLock && !this@GoodsDetailActivity.goodsDetail.isBuy) return
                this@GoodsDetailActivity.startActivity(CoursePlayActivity::class.java, this@GoodsDetailActivity.goodsId, item.fileRecordId)
            }
        }
        this.rvCourseItem.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        this.rvCourseItem.adapter = this.rvCourseItemAdapter
    }

    private lateinit var rvCommentAdapter: RecyclerViewAdapter<Comment>
    /**
     * Uses the comment adapter built by CommentActivity for goods comments, with an empty view for
     * when no comments come back.
     */
    private fun initCommentAdapter() {
        this.rvCommentAdapter = CommentActivity.getCommentAdapter(this.rvGoodsComment, CommentBusinessType.Goods)
        this.rvCommentAdapter.setEmptyView()
        this.rvGoodsComment.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        this.rvGoodsComment.adapter = this.rvCommentAdapter
    }

    private lateinit var goodsExtraModelSizeAdapter: RecyclerViewAdapter<GoodsSelfChooses>
    /**
     * Thumbnail strip built in code: each item is a 24x18 dp image with a 4 dp end margin, in a
     * horizontal list, showing the first picture of the linked goods or a placeholder. Tapping an
     * item does nothing.
     */
    private fun initGoodsExtraModelSizeAdapter() {
        this.goodsExtraModelSizeAdapter = object : RecyclerViewAdapter<GoodsSelfChooses>(this.rvGoodsExtraModelSize) {
            override fun getItemView(parent: ViewGroup, viewType: Int): View {
                val imageView = ImageView(this@GoodsDetailActivity.context)
                val layoutParams = LinearLayout.LayoutParams(SizeUtils.dip2px(24f), SizeUtils.dip2px(18f))
                layoutParams.marginEnd = SizeUtils.dip2px(4f)
                imageView.layoutParams = layoutParams
                return imageView
            }

            override fun bindView(item: GoodsSelfChooses, view: View, position: Int) {
                ImageUtils.getInstance().loadRadiusImage(item.conGoods?.goodsPic?.firstOrNull()?.fullPathURL, view as ImageView, 2, R.mipmap.ic_placeholder_43)
            }

            override fun onItemClick(item: GoodsSelfChooses) {
            }
        }
        this.rvGoodsExtraModelSize.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        this.rvGoodsExtraModelSize.adapter = this.goodsExtraModelSizeAdapter
    }

    private lateinit var rvRecommendedListAdapter: RecyclerViewAdapter<GoodsForCourse>
    private fun initRecommendedListAdapter() {
        // Reuses the course-list adapter from StoreFragment, with an empty view for when nothing
        // is recommended.
        this.rvRecommendedListAdapter = StoreFragment.getCourseAdapter(this.rvGoodsRecommended)
        this.rvRecommendedListAdapter.setEmptyView()
        this.rvGoodsRecommended.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.rvGoodsRecommended.adapter = this.rvRecommendedListAdapter
    }

    /**
     * The HTML view is looked up on each call and filled through App's helper.
     */
    private fun setGoodsDescription(content: String) {
        val htvContent = this.findViewById<HtmlTextView>(R.id.htvContent)
        App.setHtmlTextViewContent(htvContent, content)
    }

    /**
     * initNowBuyClick takes every view explicitly, so code outside the activity can call it with
     * just the activity instance.
     */
    companion object {
        /**
         * Click on the buy sheet's add or reduce button: the quantity is kept within 1 to limitNum.
         */
        internal fun initNowBuyClick(activity: GoodsDetailActivity, tvBuyNum: TextView, tvPrice: TextView, tvGoodsCode: TextView, tvSelModelSizeDesc: TextView, ivGoodsPic: RoundedImageView, clBuyNum: ConstraintLayout, v: View) {
            // The add button is told apart by its id, and any other view reduces. Adding at the
            // limit, such as num 3 with limitNum 3, only shows a toast; reducing at 1 does
            // nothing, and neither case refreshes the sheet.
            if (v.id == R.id.ivBtnAddNum) {
                if (activity.getOrderParams().num >= activity.goods.limitNum) {
                    ToastUtils.showShort("购买数量已达上限")
                    return
                }
                activity.getOrderParams().num++
            } else {
                if (activity.getOrderParams().num <= 1) return
                activity.getOrderParams().num--
            }
            activity.bindNowBuyData(tvBuyNum, activity, tvPrice, tvGoodsCode, tvSelModelSizeDesc, ivGoodsPic, clBuyNum)
        }
    }
}
