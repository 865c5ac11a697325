/*
 * Shows one expert's detail page and drives booking a consultation with that expert. initView
 * finds the views, builds the specialty, training, seller-image and comment adapters and adds the
 * anchor tabs. initData then loads the expert detail, the consult service list and the first page
 * of comments together, and bindViewData fills the page once all three have arrived. Click
 * handlers in initEvent lead the user through a service-picking dialog and a booking-information
 * dialog to ExpertServiceOrderConfirmActivity. Most handlers read the lateinit expert, so they
 * return early until initData has set it, while consultServices and the cached picking dialog are
 * shared across calls.
 */
package net.sytazo.yuyueling.activity.expert

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import net.sytazo.common.activity.SinkingActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.ActionBar
import net.sytazo.common.controls.LabelsView
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.Promise
import net.sytazo.common.core.promiseAll
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.getColorWithAlpha
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.common.utils.StarBar
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.CouponActivity
import net.sytazo.yuyueling.activity.mine.util.ScrollViewTheAnchor
import net.sytazo.yuyueling.activity.store.CommentActivity
import net.sytazo.yuyueling.model.Comment
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.model.CommentList
import net.sytazo.yuyueling.model.ConsultMode
import net.sytazo.yuyueling.model.ConsultType
import net.sytazo.yuyueling.model.CouponLimitUseType
import net.sytazo.yuyueling.model.ExpertConsultService
import net.sytazo.yuyueling.model.ExpertConsultServiceList
import net.sytazo.yuyueling.model.ExpertForDetail
import net.sytazo.yuyueling.model.ExpertTrainsFile
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.model.OssFile
import net.sytazo.yuyueling.network.CommentApi
import net.sytazo.yuyueling.network.CouponListGetTarget
import net.sytazo.yuyueling.network.ExpertApi
import net.sytazo.yuyueling.network.MemberApi

/**
 * The layout is handed to SinkingActivity through the constructor, and the page is assembled
 * through the overridden initView, initEvent and initData hooks. initView must run before initData
 * fills the adapters, because those adapters are created in initView.
 */
class ExpertDetailsActivity :
    SinkingActivity(R.layout.activity_expert_details) {

    /**
     * This is an alias of the activity itself, used wherever a Context is required, such as for
     * layout managers and inflaters.
     */
    private val context: Context = this

    private lateinit var tvBtnBuyNormalServiceOffline: TextView
    private lateinit var tvBtnBuyNormalServiceAudio: TextView
    private lateinit var tvBtnBuyNormalServiceVideo: TextView
    private lateinit var llExpertDetailContainer: LinearLayout
    private lateinit var llSellerDetailContainer: LinearLayout
    private lateinit var ivBtnCallSellerPhone: ImageView
    private lateinit var tvNormalServiceVideo: TextView
    private lateinit var tvNormalServiceAudio: TextView
    private lateinit var tvNormalServiceOffline: TextView
    private lateinit var sellerImagesAdapter: RecyclerViewAdapter<OssFile>
    private lateinit var expertTrainsAdapter: RecyclerViewAdapter<ExpertTrainsFile>
    private lateinit var rvSellerImages: RecyclerView
    private lateinit var rvExpertTrains: RecyclerView
    private lateinit var tvExpertTrainTitle: TextView
    private lateinit var tvBtnBookingInformation: TextView
    private lateinit var tvBtnGetCoupon: TextView
    private lateinit var lvSkills: LabelsView
    private lateinit var tvSellerPhone: TextView
    private lateinit var tvExpertLocation: TextView
    private lateinit var tvExpertTechnicalName: TextView
    private lateinit var tvSellerLevel: TextView
    private lateinit var tvExpertEdu: TextView
    private lateinit var tvSellerFullDepartmentName: TextView
    private lateinit var tvExpertScore: TextView
    private lateinit var sbExpertScore: StarBar
    private lateinit var tvExpertName: TextView
    private lateinit var tvExpertJobAge: TextView
    private lateinit var tvExpertTimeTotal: TextView
    private lateinit var tvExpertConsultNum: TextView
    private lateinit var tvSellerTitleName: TextView
    private lateinit var tvSellerTitleAddress: TextView
    private lateinit var observableScrollView: NestedScrollView
    private lateinit var llContentTracingPointContainer: LinearLayout
    private lateinit var tlContentTracingPoint: TabLayout
    private lateinit var ivExpertHeadImg: ImageView
    private lateinit var llContainerTops: LinearLayout
    private lateinit var rvSpecialtyConsultService: RecyclerView
    private lateinit var llSpecialtyConsultServiceContainer: LinearLayout
    private lateinit var tvBtnSeeMoreExpertComment: TextView
    private lateinit var clNormalServiceAuto: LinearLayout
    private lateinit var clNormalServiceOffline: LinearLayout
    private lateinit var clNormalServiceVideo: LinearLayout
    private lateinit var tvExpertProfile: TextView
    private lateinit var tvExpertConsultingStyle: TextView
    private lateinit var tvExpertProfessionalProfile: TextView
    private lateinit var tvExpertConsultMessage: TextView
    private lateinit var specialtyConsultServiceAdapter: RecyclerViewAdapter<ExpertConsultService>
    private lateinit var commentAdapter: RecyclerViewAdapter<Comment>
    private lateinit var clExpertInfo: ConstraintLayout
    private lateinit var tvBtnToggleView: TextView
    private lateinit var tvBtnLove: TextView
    private lateinit var tvBtnMsg: TextView

    /**
     * The service-picking dialog is built once and kept here, so later taps on the consult button
     * show the same dialog again, with the previous selection still in place.
     */
    private var confirmOrderDialog: Dialog? = null

    /**
     * The getter calls getExtraDataId() each time it is read, so the id is never cached in a
     * field.
     */
    private val expertId: Int
        get() = getExtraDataId()

    private lateinit var tvBtnComment: TextView

    private lateinit var rvExpertComments: RecyclerView
    private lateinit var tvBtnConsult: TextView

    /**
     * These are the tab labels. Their order must match the four containers listed in
     * initTabLayout, because a tab and a section are paired by index.
     */
    private val pointText = arrayOf("服务", "介绍", "医院", "评价")

    /**
     * This is set only when initData succeeds. Every handler that reads it first checks
     * this::expert.isInitialized, so taps before the load finishes do nothing.
     */
    private lateinit var expert: ExpertForDetail

    /**
     * This list stays empty until initData replaces it with the server list. While it is empty,
     * the consult button shows a toast instead of opening the picking dialog.
     */
    private var consultServices = ArrayList<ExpertConsultService>()
    private lateinit var tvExpertDesc: TextView
    private lateinit var ivDetailBg: ImageView
    private lateinit var ivSellerImage: RoundedImageView

    override fun initEvent() {
        // The header fades to a solid bar as the user scrolls past the head image. The ratio is
        // the scroll offset divided by the image's bottom edge. For example, with the bottom at
        // 600 px and scrollY at 300, the ratio is 0.5, which keeps the white icons and the empty
        // title. At scrollY 900 the ratio is 1.5, which switches to dark icons, light status-bar
        // mode and the expert's name.
        observableScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val scaleRatio = scrollY / ivExpertHeadImg.bottom.toFloat()
            val isLight: Boolean
            val icoR: Int
            val icoL: Int
            val title: String
            if (scaleRatio > 1) {
                isLight = true
                icoL = R.drawable.sq_ic_arrow_left
                icoR = R.drawable.ic_share_black
                // The name is shown only if the expert has loaded, because the scroll view can be
                // scrolled before initData completes.
                title = if (this::expert.isInitialized) expert.expertName else ""
            } else {
                isLight = false
                icoL = R.drawable.ic_arrow_left_white
                icoR = R.drawable.ic_share_white
                title = ""
            }
            // The unclamped ratio is passed to both the status bar colour and the action bar
            // alpha, so values above 1 also reach getColorWithAlpha and setBackgroundAlpha.
            BarUtils.setStatusBarColor(
                this,
                getColorWithAlpha(scaleRatio, Color.WHITE)
            )
            BarUtils.setStatusBarLightMode(this, isLight)
            getPageActionBar()?.setBackgroundAlpha(scaleRatio)
            getPageActionBar()?.setLeftIcon(icoL)
            getPageActionBar()?.setRightIcon(icoR)
            getPageActionBar()?.setTitle(title)
        }
        ivBtnCallSellerPhone.setOnClickListener {
            if (!this::expert.isInitialized) return@setOnClickListener
            this.initCallDialog(expert.sellerPhone)
        }
        tvSellerPhone.setOnClickListener {
            if (!this::expert.isInitialized) return@setOnClickListener
            this.initCallDialog(expert.sellerPhone)
        }
        tvBtnSeeMoreExpertComment.setOnClickListener {
            if (!this::expert.isInitialized) return@setOnClickListener
            startActivity(CommentActivity::class.java, expertId, expert) {
                it.putExtra("type", CommentBusinessType.Expert.toJsonString())
            }
        }
        // This only shows the booking-information dialog. With onlyShow true, its OK button just
        // closes the dialog and never opens an order.
        tvBtnBookingInformation.setOnClickListener {
            this.initExpertConsultInformation(true)
        }
        // Follows or unfollows the expert. The request asks for the opposite of the current
        // isCollection, and the local flag, the selected state and the label are flipped only in
        // then, after the call succeeds.
        tvBtnLove.setOnClickListener {
            if (!this::expert.isInitialized) return@setOnClickListener
            // If the user must log in first, checkNeedLogin returns true and nothing is sent.
            if (App.checkNeedLogin()) {
                return@setOnClickListener
            }
            val loading = DialogUtils.loading()
            MemberApi.addOrDelMemberCollection(
                expertId,
                MemberCollectionType.Expert,
                !expert.isCollection
            ).complete {
                // The loading dialog is closed in complete, so it goes away whether the request
                // succeeds or fails.
                loading.dismiss()
            }.then {
                expert.isCollection = !expert.isCollection
                tvBtnLove.isSelected = expert.isCollection
                tvBtnLove.text = if (expert.isCollection) "已关注" else "关注"
            }
        }
        tvBtnMsg.setOnClickListener {
            if (!this::expert.isInitialized) return@setOnClickListener
            App.toChatConversationActivity(ImUser(expert.expertCode, expert.expertName))
        }
        tvBtnComment.setOnClickListener {
            if (!this::expert.isInitialized) return@setOnClickListener
            startActivity(CommentActivity::class.java, expertId, expert) {
                it.putExtra("type", CommentBusinessType.Expert.toJsonString())
            }
        }
        // Opening the picker is refused while no services are loaded. Without this check the
        // dialog would show two empty, hidden lists.
        tvBtnConsult.setOnClickListener {
            if (consultServices.isEmpty()) {
                ToastUtils.showShort("暂无咨询服务可预约")
                return@setOnClickListener
            }
            this.initExpertPreConsultOrder()
        }
        getPageActionBar()?.leftIconClick = IAction1 { this.finish() }
        getPageActionBar()?.rightIconClick = IAction1 {
            if (!this::expert.isInitialized) return@IAction1
            // The loaded expert object itself is handed to the share dialog.
            DialogUtils.share(expert)
        }
        // The tag records the expanded state. It starts as null, so the first tap takes the else
        // branch and expands the info block to WRAP_CONTENT; later taps alternate between the two
        // branches.
        tvBtnToggleView.setOnClickListener {
            var layoutParam = clExpertInfo.layoutParams as LinearLayout.LayoutParams
            if (tvBtnToggleView.tag == true) {
                // When collapsing, the existing params are changed in place to a fixed 320dp. The
                // page is then scrolled back to the top, so the user is not left below the
                // shrunken block.
                layoutParam.height = SizeUtils.dp2px(320f)
                tvBtnToggleView.setCompoundDrawables(
                    getDrawableSetBounds(R.mipmap.ic_arrow_down_2, 10f),
                    null,
                    null,
                    null
                )
                tvBtnToggleView.text = "详细资料"
                tvBtnToggleView.tag = false
                tvBtnToggleView.compoundDrawablePadding = SizeUtils.dp2px(8f)
                observableScrollView.scrollTo(0, 0)
            } else {
                // When expanding, new MATCH_PARENT by WRAP_CONTENT params replace the old ones,
                // and the label is cleared so only the up arrow shows.
                layoutParam = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tvBtnToggleView.compoundDrawablePadding = 0
                tvBtnToggleView.setCompoundDrawables(
                    getDrawableSetBounds(R.drawable.ic_arrow_up_white, 16f),
                    null,
                    null,
                    null
                )
                tvBtnToggleView.text = ""
                tvBtnToggleView.tag = true
            }
            // The params are assigned again and a layout is requested in both branches, so the
            // size change takes effect.
            clExpertInfo.layoutParams = layoutParam
            clExpertInfo.requestLayout()
        }

        // This reads only expertId, so it works even before the expert detail has loaded.
        tvBtnGetCoupon.setOnClickListener {
            CouponActivity.showTakeCoupon(
                CouponListGetTarget.Expert,
                CouponLimitUseType.ExpertConsult,
                expertId
            )
        }
    }

    /**
     * Builds the two-list service picker on the first call and only re-shows it on later calls.
     * The normal and specialty lists share one Ref holding the picked service, and both receive
     * clearCheckAndSet, so choosing a row in either list unchecks every row in both.
     */
    private fun initExpertPreConsultOrder() {
        if (confirmOrderDialog != null) {
            confirmOrderDialog?.show()
            return
        }
        // A Ref is used so that the adapters can write the chosen service and the OK handler below
        // can read it. It stays null until a row is picked.
        val selectService = Ref.ObjectRef<ExpertConsultService>()
        val t = DialogUtils.initDialog(R.layout.layout_expert_consult_service)
        val v = t.view
        this.confirmOrderDialog = t.dialog
        v.findViewById<TextView>(R.id.tvBtnOk).setOnClickListener {
            // Confirming with nothing picked shows a toast and keeps the dialog open.
            if (selectService.element == null) {
                ToastUtils.showShort("请选择咨询服务")
                return@setOnClickListener
            }
            // This passes the picked service to the information dialog, whose OK button then opens
            // the order confirm page.
            this.initExpertConsultInformation(false, selectService.element)
        }
        val rvNormalConsult = v.findViewById<RecyclerView>(R.id.rvNormalConsultService)
        val rvSpecialtyConsultService = v.findViewById<RecyclerView>(R.id.rvSpecialtyConsultService)
        val normalConsultAdapter = ExpertConsultServiceNormalAdapter(
            rvNormalConsult,
            selectService,
            rvSpecialtyConsultService,
            ::clearCheckAndSet
        )
        val specialAdapter = ExpertConsultServiceSpecialtyAdapter(
            rvSpecialtyConsultService,
            this,
            selectService,
            rvNormalConsult,
            ::clearCheckAndSet
        )
        rvNormalConsult.adapter = normalConsultAdapter
        rvNormalConsult.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvSpecialtyConsultService.adapter = specialAdapter
        rvSpecialtyConsultService.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Each list gets only its own consult type from the same consultServices loaded by
        // initData. Services of any other type appear in neither list.
        normalConsultAdapter.setData(consultServices.filter { it.consultType == ConsultType.Normal }.toMutableList())
        specialAdapter.setData(consultServices.filter { it.consultType == ConsultType.Specialty }.toMutableList())
        // Each section title copies its list's visibility, so an empty category hides both its
        // heading and its list.
        rvNormalConsult.isVisible = !normalConsultAdapter.isEmpty()
        v.findViewById<View>(R.id.tvNormalConsultServiceTitle).visibility = rvNormalConsult.visibility
        rvSpecialtyConsultService.isVisible = !specialAdapter.isEmpty()
        v.findViewById<View>(R.id.tvSpecialtyConsultServiceTitle).visibility = rvSpecialtyConsultService.visibility
    }

    companion object {
        // Unchecks the radio button of every item in both lists, then checks the one in itemView
        fun clearCheckAndSet(
            rvNormalConsult: RecyclerView,
            rvSpecialtyConsultService: RecyclerView,
            itemView: View
        ) {
            // RecyclerView children are only the rows currently laid out. Rows outside that set
            // are not touched here, and their selected state comes from their own binding.
            rvNormalConsult.children.forEach {
                val view = it.findViewById<TextView>(R.id.rBtn)
                view.isSelected = false
                view.invalidate()
            }
            rvSpecialtyConsultService.children.forEach {
                val view = it.findViewById<TextView>(R.id.rBtn)
                view.isSelected = false
                view.invalidate()
            }
            val rBtn = itemView.findViewById<TextView>(R.id.rBtn)
            rBtn.isSelected = true
            rBtn.invalidate()
        }
    }

    /**
     * Opens the order confirm page with the chosen service. The full expert is also passed as JSON
     * under "content", so that page can show the expert without fetching it again.
     */
    private fun toExpertServiceOrderConfirmPage(
        service: ExpertConsultService
    ) {
        startActivity(
            ExpertServiceOrderConfirmActivity::class.java,
            expertId,
            service
        ) {
            it.putExtra("content", expert.toJsonString())
        }
    }

    /**
     * Shows a fresh booking-information dialog each time, after the login check. With onlyShow
     * false, OK closes the dialog and continues to the order page, so a non-null service is
     * required in that mode.
     */
    private fun initExpertConsultInformation(onlyShow: Boolean, service: ExpertConsultService? = null) {
        if (App.checkNeedLogin()) {
            return
        }
        val t = DialogUtils.initDialog(R.layout.layout_expert_consult_information)
        val view = t.view
        val dialog = t.dialog
        view.findViewById<TextView>(R.id.tvBtnOk).setOnClickListener {
            dialog.dismiss()
            if (!onlyShow) {
                this.toExpertServiceOrderConfirmPage(service!!)
            }
        }
        dialog.show()
    }

    /**
     * Adds one text-only tab to the given TabLayout.
     */
    private fun addAimingPoint(
        tabLayout: TabLayout,
        pointText: String
    ) {
        val tab: TabLayout.Tab = tabLayout.newTab().setText(pointText)
        tabLayout.addTab(tab)
    }

    private fun initTabLayout() {
        // This list is the scroll target for each tab, in the same order as pointText: services,
        // introduction, hospital and comments. ScrollViewTheAnchor receives the tabs, the scroll
        // view, these containers and 97f.
        val tabContainerList = arrayListOf<LinearLayout>(
            findViewById(R.id.llNormalConsultServiceContainer),
            findViewById(R.id.llExpertDetailContainer),
            findViewById(R.id.llSellerDetailContainer),
            findViewById(R.id.llCommentContainer)
        )
        for (point in pointText) {
            this.addAimingPoint(tlContentTracingPoint, point)
        }

        ScrollViewTheAnchor(
            tlContentTracingPoint,
            observableScrollView,
            tabContainerList,
            this,
            97f
        )
    }

    /**
     * Shows a bottom sheet that offers to call the given number. If the number is empty, a toast
     * is shown and no dialog appears.
     */
    private fun initCallDialog(phone: String) {
        if (phone.isEmpty()) {
            ToastUtils.showShort("未设置联系电话")
            return
        }
        val mCameraDialog = Dialog(this, R.style.BottomDialogStyle)
        val root = LayoutInflater.from(this).inflate(R.layout.dialog, null)
        //初始化视图
        root.findViewById<TextView>(R.id.from_icon_text).run {
            text = "呼叫($phone)"
            setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The sheet is not dismissed after the dialer opens.
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(dialIntent)
            }
        }
        root.findViewById<View>(R.id.cl_chance).setOnClickListener { mCameraDialog.dismiss() }
        mCameraDialog.setContentView(root)
        val dialogWindow = mCameraDialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM) //这里可以设置dialog显示的位置
        val lp = dialogWindow.attributes
        // The sheet is 95% of the screen width, for example 1026 px on a 1080 px screen. With
        // BOTTOM gravity, y = 20 lifts it 20 px above the bottom edge.
        lp.width = (ScreenUtils.getScreenWidth() * 0.95).toInt()
        lp.y = 20
        dialogWindow.attributes = lp
        mCameraDialog.show()
    }

    /**
     * Starts the three page requests together: the detail, the service list, and comments page 1
     * with 10 items. The loading dialog closes in complete. The results in `it` are in the same
     * order as the request list, which is why they are cast by index.
     */
    override fun initData() {
        val loading = DialogUtils.loading()
        promiseAll(
            listOf<Promise<*, *>>(
                ExpertApi.getExpertDetail(expertId),
                ExpertApi.getConsultServerListByExpert(expertId),
                CommentApi.getCommentListByBusiness(expertId, CommentBusinessType.Expert, 1, 10)
            )
        ).complete { loading.dismiss() }.then {
            expert = it[0] as ExpertForDetail
            consultServices = it[1] as ExpertConsultServiceList
            commentAdapter.setData(it[2] as CommentList)
            // The specialty section is shown only when at least one specialty service exists.
            val specialtyList = consultServices.filter {
                it.consultType == ConsultType.Specialty
            }.toMutableList()
            if (specialtyList.isNotEmpty()) {
                specialtyConsultServiceAdapter.setData(specialtyList)
                llSpecialtyConsultServiceContainer.isVisible = true
            } else {
                llSpecialtyConsultServiceContainer.isVisible = false
            }
            // All three normal-service rows are first reset to unsupported with a null item. This
            // also restyles their two-line header text. The loop below then re-enables only the
            // modes the expert actually offers.
            setNormServiceItemOnClick(
                tvNormalServiceVideo,
                null,
                tvBtnBuyNormalServiceVideo,
                false
            )
            setNormServiceItemOnClick(
                tvNormalServiceAudio,
                null,
                tvBtnBuyNormalServiceAudio,
                false
            )
            setNormServiceItemOnClick(
                tvNormalServiceOffline,
                null,
                tvBtnBuyNormalServiceOffline,
                false
            )
            // If several normal services share a mode, each later one replaces the click target of
            // the one before. Services whose mode is not Video, Audio or Offline get no row.
            for (service in consultServices) {
                if (service.consultType == ConsultType.Normal) {
                    when(service.consultMode) {
                        ConsultMode.Video -> {
                            setNormServiceItemOnClick(
                                tvNormalServiceVideo,
                                service,
                                tvBtnBuyNormalServiceVideo,
                                true
                            )
                        }
                        ConsultMode.Audio -> {
                            setNormServiceItemOnClick(
                                tvNormalServiceAudio,
                                service,
                                tvBtnBuyNormalServiceAudio,
                                true
                            )
                        }
                        ConsultMode.Offline -> {
                            setNormServiceItemOnClick(
                                tvNormalServiceOffline,
                                service,
                                tvBtnBuyNormalServiceOffline,
                                true
                            )
                        }
                        else -> {}
                    }
                }
            }
            // The page is bound last, since it reads the expert assigned above.
            bindViewData()
        }
    }

    /**
     * Marks one normal-service row as available or not, and on the null-item pass restyles its
     * text. When supported, both the row and its buy button open the booking dialog for that item.
     * When not supported, no listeners are set and the buy button is disabled.
     */
    private fun setNormServiceItemOnClick(
        view: TextView,
        item: ExpertConsultService?,
        tvBtnBuy: TextView,
        supported: Boolean,
    ) {
        if (item == null) {
            // The layout text is expected to hold a title and a subtitle separated by a newline.
            // The first part becomes a 17sp main-colour line with a 29dp line height, and the
            // second becomes 14sp secondary-colour text.
            val oldTxt = view.text.split("\n")
            val headerString = SpanUtils.with(view)
                .appendLine(oldTxt[0])
                .setFontSize(17, true)
                .setLineHeight(SizeUtils.dp2px(29f), SpanUtils.ALIGN_TOP)
                .setForegroundColor(getColor(R.color.text_main))
                .append(oldTxt[1])
                .setFontSize(14, true)
                .setForegroundColor(getColor(R.color.text3))
                .create()
            view.text = headerString
        }
        view.isSelected = supported
        tvBtnBuy.isEnabled = supported
        if (supported) {
            view.setOnClickListener {
                this.initExpertConsultInformation(false, item)
            }
            tvBtnBuy.setOnClickListener {
                this.initExpertConsultInformation(false, item)
            }
        }
    }

    /**
     * Copies the loaded expert into the views. It is called only from initData's success path, so
     * the expert is always set here.
     */
    private fun bindViewData() {
        tvExpertName.text = expert.expertName
        // A plus sign marks large or non-zero counts. For example, consultCount 1500 gives
        // "1500人+" and 800 gives "800人". jobTime 0 gives "0年" and 5 gives "5年+". A
        // consultTimeCount of 0 or less gets no plus.
        tvExpertConsultNum.text = "${expert.consultCount}人${if (expert.consultCount > 1000) "+" else ""}"
        tvExpertJobAge.text = "${expert.jobTime}年${if (expert.jobTime > 0) "+" else ""}"
        tvExpertTimeTotal.text = "${expert.consultTimeCount}小时${if (expert.consultTimeCount <= 0) "" else "+"}"
        tvExpertLocation.text = expert.cityName
        tvExpertScore.text = expert.scoreFormat
        sbExpertScore.starMark = expert.score.toFloat()
        tvExpertTechnicalName.text = expert.technicalName
        tvSellerLevel.text = expert.sellerLevelName
        tvExpertEdu.text = expert.graduationSchool
        // An empty level name hides its label. Nothing here shows it again, because the page is
        // bound once.
        if (expert.sellerLevelName.isEmpty()) {
            tvSellerLevel.isVisible = false
        }
        tvSellerFullDepartmentName.text = expert.sellerFullDepartmentName
        tvSellerTitleAddress.text = expert.sellerAddress
        tvSellerTitleName.text = expert.sellerName
        tvExpertProfile.text = expert.introduction
        tvExpertConsultingStyle.text = expert.consultingStyle
        tvExpertProfessionalProfile.text = expert.practiceBackground
        tvExpertConsultMessage.text = expert.consultingMessage
        tvBtnLove.isSelected = expert.isCollection
        tvBtnLove.text = if (expert.isCollection) "已关注" else "关注"
        tvExpertDesc.text =
            SpanUtils.with(tvExpertDesc)
                .append("咨询人数： ")
                .appendLine("${expert.consultCount} 人")
                .setForegroundColor(getColor(R.color.c_fefefe))
                .append("服务时常： ")
                .appendLine("${expert.consultTimeCount} 小时")
                .setForegroundColor(getColor(R.color.c_fefefe))
                .append("从业年限： ")
                .append("${expert.jobTime} 年")
                .setForegroundColor(getColor(R.color.c_fefefe))
                .create()
        lvSkills.setLabels(expert.expertSkill.map { it.skillName })
        // Both the head image and the background use the first expert image. If there are no
        // images, the URL is null and the placeholder is used.
        val imgUrl = expert.expertImages.firstOrNull()?.fullPathURL
        ImageUtils.getInstance().loadRadiusImage(
            imgUrl,
            ivExpertHeadImg,
            8,
            R.mipmap.ic_placeholder_34
        )
        ImageUtils.getInstance().loadRadiusImage(
            imgUrl,
            ivDetailBg,
            8,
            R.mipmap.ic_placeholder_34,
            onResourceReady = { ivew: ImageView, drawable: Drawable? ->
                ivew.setImageBitmap(
                    com.blankj.utilcode.util.ImageUtils.fastBlur(
                        ConvertUtils.drawable2Bitmap(
                            drawable
                        ), 0.5f, 10f
                    )
                )
                ivew.postInvalidate()
                true
            }
        )
        // The hospital section is hidden when the expert has no seller, though its adapter and
        // fields are still filled below.
        if (!expert.isHasSeller) {
            llSellerDetailContainer.isVisible = false
        }
        sellerImagesAdapter.setData(expert.sellerImages)
        tvSellerPhone.text = expert.sellerPhone
        ImageUtils.getInstance().loadRadiusImage(
            expert.sellerImages.firstOrNull()?.fullPathURL,
            ivSellerImage,
            8,
            R.mipmap.ic_placeholder_32
        )
        expertTrainsAdapter.setData(expert.expertTrainList)
        // An empty training list hides only its title; the list itself stays empty.
        if (expert.expertTrainList.isEmpty()) {
            tvExpertTrainTitle.isVisible = false
        }
        setExpertSkillData()
    }

    /**
     * Finds every view before any adapter or the tab layout is created, because those init methods
     * read the fields set here.
     */
    override fun initView() {
        observableScrollView = findViewById(R.id.observableScrollView)
        llContainerTops = findViewById(R.id.cl_top_container)
        tlContentTracingPoint = findViewById(R.id.tlContentTracingPoint)
        llContentTracingPointContainer = findViewById(R.id.llContentTracingPointContainer)
        lvSkills = findViewById(R.id.lvSkills)
        tvExpertDesc = findViewById(R.id.tvExpertDesc)
        tvBtnToggleView = findViewById(R.id.tvBtnToggleView)
        setActionBar(findViewById<ActionBar>(R.id.actionBar))
        clExpertInfo = findViewById(R.id.clExpertInfo)
        ivExpertHeadImg = findViewById(R.id.ivExpertHeadImg)
        sbExpertScore = findViewById(R.id.sbExpertScore)
        rvSpecialtyConsultService = findViewById(R.id.rvSpecialtyConsultService)
        rvExpertTrains = findViewById(R.id.rvExpertTrains)
        tvExpertTrainTitle = findViewById(R.id.tvExpertTrainTitle)
        rvSellerImages = findViewById(R.id.rvSellerImages)
        rvExpertComments = findViewById(R.id.rvExpertComments)
        ivBtnCallSellerPhone = findViewById(R.id.ivBtnCallSellerPhone)
        tvBtnSeeMoreExpertComment = findViewById(R.id.tvBtnSeeMoreExpertComment)
        tvBtnBookingInformation = findViewById(R.id.tvBtnBookingInformation)
        tvBtnGetCoupon = findViewById(R.id.llBtnGetCoupon)
        tvExpertName = findViewById(R.id.tvExpertName)
        tvExpertLocation = findViewById(R.id.tvExpertLocation)
        tvExpertTechnicalName = findViewById(R.id.tvExpertTechnicalName)
        tvSellerLevel = findViewById(R.id.tvSellerLevel)
        tvSellerFullDepartmentName = findViewById(R.id.tvSellerFullDepartmentName)
        tvExpertScore = findViewById(R.id.tvExpertScore)
        tvExpertTimeTotal = findViewById(R.id.tvExpertTimeTotal)
        tvExpertJobAge = findViewById(R.id.tvExpertJobAge)
        tvExpertConsultNum = findViewById(R.id.tvExpertConsultNum)
        tvSellerTitleName = findViewById(R.id.tvSellerTitleName)
        tvSellerTitleAddress = findViewById(R.id.tvSellerTitleAddress)
        tvNormalServiceAudio = findViewById(R.id.tvNormalServiceAudio)
        tvNormalServiceOffline = findViewById(R.id.tvNormalServiceOffline)
        tvNormalServiceVideo = findViewById(R.id.tvNormalServiceVideo)
        clNormalServiceAuto = findViewById(R.id.clNormalServiceAudio)
        clNormalServiceOffline = findViewById(R.id.clNormalServiceOffline)
        clNormalServiceVideo = findViewById(R.id.clNormalServiceVideo)
        llSpecialtyConsultServiceContainer = findViewById(R.id.llSpecialtyConsultServiceContainer)
        llExpertDetailContainer = findViewById(R.id.llExpertDetailContainer)
        llSellerDetailContainer = findViewById(R.id.llSellerDetailContainer)
        tvExpertProfile = findViewById(R.id.tvExpertProfile)
        tvExpertConsultingStyle = findViewById(R.id.tvExpertConsultingStyle)
        tvExpertProfessionalProfile = findViewById(R.id.tvExpertProfessionalProfile)
        tvExpertConsultMessage = findViewById(R.id.tvExpertConsultMessage)
        tvBtnLove = findViewById(R.id.tvBtnLove)
        tvBtnMsg = findViewById(R.id.tvBtnMsg)
        tvBtnComment = findViewById(R.id.tvBtnComment)
        tvBtnConsult = findViewById(R.id.tvBtnConsult)
        tvExpertEdu = findViewById(R.id.tvExpertEdu)
        ivDetailBg = findViewById(R.id.ivDetailBg)
        tvSellerPhone = findViewById(R.id.tvSellerPhone)
        ivSellerImage = findViewById(R.id.ivSellerImage)
        tvBtnBuyNormalServiceVideo = findViewById(R.id.tvBtnBuyNormalServiceVideo)
        tvBtnBuyNormalServiceAudio = findViewById(R.id.tvBtnBuyNormalServiceAudio)
        tvBtnBuyNormalServiceOffline = findViewById(R.id.tvBtnBuyNormalServiceOffline)

        // The specialty section and all three normal-service rows start hidden or unselected until
        // initData decides which ones apply.
        llSpecialtyConsultServiceContainer.isVisible = false
        tvNormalServiceOffline.isSelected = false
        tvNormalServiceAudio.isSelected = false
        tvNormalServiceVideo.isSelected = false
        initSpecialtyConsultServiceAdapter()
        initExpertTrainsAdapter()
        initSellerImagesAdapter()
        initExpertCommentAdapter()
        initTabLayout()
        // The action bar is pushed below the status bar, since the activity draws under it.
        setStatusBarHeight(getPageActionBar())
        // After 300 ms the status bar is switched back to light icons, which suits the dark top of
        // the page before any scrolling.
        invokeInMainLooper(300) {
            BarUtils.setStatusBarLightMode(this, false)
        }
    }

    private fun initExpertCommentAdapter() {
        // The comment rows are built by the same adapter factory that CommentActivity uses, set to
        // the expert business type.
        commentAdapter = CommentActivity.getCommentAdapter(rvExpertComments, CommentBusinessType.Expert)
        rvExpertComments.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvExpertComments.adapter = commentAdapter
    }

    private fun initSellerImagesAdapter() {
        sellerImagesAdapter = SellerImagesAdapter(rvSellerImages)
        // Seller images scroll horizontally, while the trainings and comments lists below are
        // vertical.
        rvSellerImages.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvSellerImages.adapter = sellerImagesAdapter
    }

    private fun initExpertTrainsAdapter() {
        expertTrainsAdapter = ExpertTrainsAdapter(rvExpertTrains)
        rvExpertTrains.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvExpertTrains.adapter = expertTrainsAdapter
    }

    /**
     * Adds one inflated row per skill to the flexbox. The container is hidden when there are no
     * skills. Rows are appended without clearing, so this assumes a single call per page.
     */
    private fun setExpertSkillData() {
        val flexboxLayout = findViewById<FlexboxLayout>(R.id.flExpertSkillContainer)
        if (expert.expertSkill.isEmpty()) {
            flexboxLayout.isVisible = false
        }
        for (skill in expert.expertSkill) {
            val clExpertSkill = LayoutInflater.from(context).inflate(R.layout.item_expert_skill, null) as ConstraintLayout
            // The skill name and the detail are joined with "： ", and the remark is used when the
            // detail is empty, with empty parts dropped. For example, name "A", detail "" and
            // remark "B" give "A： B", while name "A" with both other fields empty gives just "A".
            clExpertSkill.findViewById<TextView>(R.id.tvSkillDesc).text = listOf(skill.skillName, skill.detail.ifEmpty { skill.remark }).filter { it.isNotEmpty() }.joinToString("： ")
            flexboxLayout.addView(clExpertSkill)
        }
    }

    /**
     * Fills one consult-service row. It is used by this page's specialty list and is reachable
     * from the picker through the activity passed to its specialty adapter. selectMode decides
     * whether the row shows the radio button for picking or the subscribe button for booking
     * directly.
     */
    fun bindConsultServiceItem(data: ExpertConsultService, itemView: View, selectMode: Boolean) {
        val tvCharacteristicsTitle =
            itemView.findViewById<TextView>(R.id.tv_characteristics_title)
        val tvCharacteristicSubscribe =
            itemView.findViewById<TextView>(R.id.tv_characteristic_subscribe)
        val tvCharacteristicsPrice =
            itemView.findViewById<TextView>(R.id.tv_characteristics_price)
        val tvCharacteristicsTime =
            itemView.findViewById<TextView>(R.id.tv_characteristics_time)
        val tvCharacteristicFavorableRating =
            itemView.findViewById<TextView>(R.id.tv_characteristic_favorable_rating)
        val tvCharacteristicSales =
            itemView.findViewById<TextView>(R.id.tv_characteristic_sales)
        val ivConsultMethod =
            itemView.findViewById<ImageView>(R.id.ivConsultMethod)
        val rBtn =
            itemView.findViewById<TextView>(R.id.rBtn)
        if (selectMode) {
            tvCharacteristicSubscribe.isVisible = false
            rBtn.isVisible = true
        } else {
            tvCharacteristicSubscribe.isVisible = true
            rBtn.isVisible = false
        }
        tvCharacteristicsTitle.text = data.consultServerName
        // The price is formatted with formatDigits and wrapped in "￥…元". The duration is shown in
        // minutes, followed by the "好评率" label.
        tvCharacteristicsPrice.text =
            "￥" + data.price.formatDigits() + "元"
        tvCharacteristicsTime.text =
            "/" + data.consultTime + "分钟" + "  " + "好评率"
        // An empty likesNumber is shown as "100%".
        tvCharacteristicFavorableRating.text =
            "${data.likesNumber.ifEmpty { "100" }}%"
        tvCharacteristicSales.text = data.payNumber.toString()
        // The when is used as a value, so it must cover every ConsultMode. Each mode picks its own
        // icon, scaled to 22 by getDrawableSetBounds.
        val resId = when(data.consultMode) {
            ConsultMode.Video -> {
                R.drawable.ic_consult_video
            }
            ConsultMode.Audio -> {
                R.drawable.ic_consult_audio
            }
            ConsultMode.Offline -> {
                R.mipmap.ic_consult_offline
            }
            ConsultMode.AudioOrVideo -> {
                R.mipmap.ic_consult_video_audio
            }
        }
        ivConsultMethod.setImageDrawable(
            getDrawableSetBounds(resId, 22f)
        )
        // The subscribe listener is set even in select mode, where the button is hidden, so it
        // only acts in the page list.
        tvCharacteristicSubscribe.setOnClickListener {
            this.initExpertConsultInformation(false, data)
        }
    }

    /**
     * The page's specialty list binds rows with selectMode false, so each row has its own
     * subscribe button, and row clicks themselves do nothing.
     */
    private fun initSpecialtyConsultServiceAdapter() {
        specialtyConsultServiceAdapter = object : RecyclerViewAdapter<ExpertConsultService>(
            rvSpecialtyConsultService,
            R.layout.item_characteristics_of_consulting
        ) {
            override fun bindView(
                data: ExpertConsultService,
                itemView: View,
                position: Int
            ) {
                this@ExpertDetailsActivity.bindConsultServiceItem(data, itemView, false)
            }

            override fun onItemClick(data: ExpertConsultService, position: Int) {}
        }
        rvSpecialtyConsultService.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvSpecialtyConsultService.adapter = specialtyConsultServiceAdapter
    }
}
