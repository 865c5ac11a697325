/*
 * Renders the personal-center page in one of two modes, member or expert, depending on which
 * detail object a sticky EventBus message or initData hands to switchRole. switchRole records the
 * mode in the shared companion state, relabels the four stat tiles and the action buttons, fills
 * the header, and loads the tile counts from MemberApi or ExpertApi behind a loading dialog.
 * onClick first checks for a valid session, then routes each tapped view by id and by the current
 * mode to the matching activity or API call. Every view field is a lateinit assigned only in
 * initView, so switchRole, the event handler and the click handler all need initView to have run
 * first. Role changes go through UserApi.editLoginRole, and the expert-application path first
 * checks the review status from ExpertApi.getExpertByPhone.
 */
package net.sytazo.yuyueling.fragment

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.BarUtils
import com.google.gson.JsonObject

import net.sytazo.common.activity.SinkingActivity
import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusRegister
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.common.extensions.isNotNullAndEmpty
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.fragment.BaseFragment
import net.sytazo.common.network.ResponseContent
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.LoginActivity
import net.sytazo.yuyueling.activity.ecenter.ExpertProfileActivity
import net.sytazo.yuyueling.activity.ecenter.QuizSchemeActivity
import net.sytazo.yuyueling.activity.ecenter.QuizSchemeOrderActivity
import net.sytazo.yuyueling.activity.ecenter.ServiceListActivity
import net.sytazo.yuyueling.activity.ecenter.ServiceOrderActivity
import net.sytazo.yuyueling.activity.mine.AccountActivity
import net.sytazo.yuyueling.activity.mine.AddressActivity
import net.sytazo.yuyueling.activity.mine.CollectActivity
import net.sytazo.yuyueling.activity.mine.CouponActivity
import net.sytazo.yuyueling.activity.mine.ExpertApplyNoticeActivity
import net.sytazo.yuyueling.activity.mine.FeedBackActivity
import net.sytazo.yuyueling.activity.mine.FollowActivity
import net.sytazo.yuyueling.activity.mine.FollowActivityType
import net.sytazo.yuyueling.activity.mine.OrderActivity
import net.sytazo.yuyueling.activity.mine.OrderActivityType
import net.sytazo.yuyueling.activity.mine.ProfileActivity
import net.sytazo.yuyueling.activity.mine.ReviewStateActivity
import net.sytazo.yuyueling.controls.AdImageView
import net.sytazo.yuyueling.core.AppConstant
import net.sytazo.yuyueling.model.AdvertisingList
import net.sytazo.yuyueling.model.ExpertForDetail
import net.sytazo.yuyueling.model.ExpertForDetailInput
import net.sytazo.yuyueling.model.ExpertReviewStatus
import net.sytazo.yuyueling.model.ExpertSummaryData
import net.sytazo.yuyueling.model.Member
import net.sytazo.yuyueling.model.MemberSummaryData
import net.sytazo.yuyueling.network.ExpertApi
import net.sytazo.yuyueling.network.ExpertEditType
import net.sytazo.yuyueling.network.LoginRoleType
import net.sytazo.yuyueling.network.MemberApi
import net.sytazo.yuyueling.network.UserApi

import org.greenrobot.eventbus.Subscribe

//签约专家我的订单显示为服务订单
@EventBusRegister
class MineFragment : BaseFragment(R.layout.fragment_mine), View.OnClickListener {
    /**
     * Shared across every instance of the fragment. onClick reads loginType to choose between the
     * member and expert targets.
     */
    companion object{
        /**
         * Starts in member mode and changes only in switchRole, when that call receives an
         * ExpertForDetail or a Member.
         */
        var loginType = LoginRoleType.Member
        /**
         * Assigned in the same switchRole call that sets loginType to Expert, so it is always
         * initialised while loginType is Expert. The expert-only code in onClick depends on that.
         */
        lateinit var expert: ExpertForDetail

    }


    private lateinit var ivUserHeadImg: ImageView
    private lateinit var advCenter: AdImageView
    private lateinit var tvFollowCount: TextView
    private lateinit var clCollectionCountContainer: ConstraintLayout
    private lateinit var clFollowCountContainer: ConstraintLayout
    private lateinit var clCreditsCountContainer: ConstraintLayout
    private lateinit var clCouponsContainer: ConstraintLayout
    private lateinit var clUserInfoContainer: ConstraintLayout
    /**
     * Bound to the layout id tvBtnSwitchToExpert. Its label and icon flip with the mode, so one
     * button toggles in both directions.
     */
    private lateinit var tvBtnSwitchToRole: TextView
    private lateinit var tvCreditsCount: TextView
    private lateinit var tvCouponsCount: TextView
    private lateinit var tvCollectionCount: TextView
    private lateinit var tvBtnMineAccount: TextView
    private lateinit var tvBtnMineOrder: TextView
    private lateinit var tvBtnMineConsult: TextView
    private lateinit var tvBtnMineQuiz: TextView
    private lateinit var tvBtnAddress: TextView
    private lateinit var tvBtnExpertEnter: TextView
    private lateinit var tvBtnFeedback: TextView
    private lateinit var tvBtnSetting: TextView
    private lateinit var tvBtnAbout: TextView
    private lateinit var tvUserNickName: TextView
    private lateinit var tvUserSignature: TextView
    private lateinit var tvUserLevel: TextView
    /**
     * These four labels sit above the stat tiles. switchRole rewrites them on every mode change
     * because the same tiles show different figures for members and experts.
     */
    private lateinit var tvCollectionCountLabel: TextView
    private lateinit var tvFollowCountLabel: TextView
    private lateinit var tvCreditsCountLabel: TextView
    private lateinit var tvCouponsCountLabel: TextView
    private lateinit var tvBtnSwitchChatMessage: TextView
    /**
     * Set visible only by the expert branch of switchRole.
     */
    private lateinit var llSwitchChatMessageContainer: LinearLayout
    private lateinit var nsvContentContainer: NestedScrollView

    /**
     * A true check marks the view selected and ends the label with 开; false ends it with 关.
     * Members pass receivePush, and experts pass noDisturb.
     */
    private fun settvBtnSwitchChatMessageCheck(check: Boolean) {
        tvBtnSwitchChatMessage.isSelected = check
        tvBtnSwitchChatMessage.text =  "免打扰" + if (check) "开" else "关"
    }

    /**
     * Keeps the loading dialog open until getExpertByPhone completes, then routes by review
     * status. NotCome opens the application notice. Reject, WaitReview and Reviewing each open
     * ReviewStateActivity with their own type code, and only Reject also sends the reviewer's
     * remark. Any status not listed does nothing.
     */
    private fun toApplyExpertPage(targetView: View) {
        DialogUtils.loading().let { bean ->
            ExpertApi.getExpertByPhone().complete {
                bean.dismiss()
            }.then {
                when(it.examineStatus){
                    ExpertReviewStatus.NotCome -> {//未申请
                        startActivity(ExpertApplyNoticeActivity::class.java)
                    }
                    ExpertReviewStatus.Reject -> {//未通过
                        startActivity(ReviewStateActivity::class.java) { intent ->
                            intent.putExtra("type","2")
                            intent.putExtra("data",it.examineRemark)
                        }
                    }

                    ExpertReviewStatus.WaitReview -> {//未提交审核
                        startActivity(ReviewStateActivity::class.java) { intent ->
                            intent.putExtra("type","3")
                        }
                    }

                    ExpertReviewStatus.Reviewing -> {//审核中
                        // Inside this lambda, it is the Intent rather than the expert record.
                        startActivity(ReviewStateActivity::class.java) { it.putExtra("type","0") }
                    }

                    // An approved expert who tapped the role switch button is switched at once. A
                    // tap from any other view, such as the expert-entry button, asks for
                    // confirmation first.
                    ExpertReviewStatus.Passed -> {
                        when(targetView.id){
                            tvBtnSwitchToRole.id -> {
                                switchRoleFormApi(LoginRoleType.Expert)
                            }
                            else -> {
                                DialogUtils.confirm("您已成为平台专家，是否切换为专家模式？")
                                    .then {
                                        switchRoleFormApi(LoginRoleType.Expert)
                                    }
                            }
                        }
                    }
                    else -> {

                    }
                }

            }
        }
    }

    /**
     * Asks the server to change the login role while a loading dialog is shown, and dismisses the
     * dialog in the complete callback. The promise is returned for chaining, but the callers here
     * ignore it, and nothing in this method redraws the page.
     */
    private fun switchRoleFormApi(roleType: LoginRoleType) : Promise<Any, ResponseContent<*>> {
        return DialogUtils.loading().let { bean ->
            UserApi.editLoginRole(roleType).complete {
                bean.dismiss()
            }
        }
    }


    /**
     * The mode is chosen by the runtime type of roleDetail, not by the caller. Callers must pass
     * an ExpertForDetail or a Member, because any other value leaves loginType unchanged and falls
     * into the member branch's cast.
     */
    private fun <T> switchRole(roleDetail : T?) {
        val isExpert = roleDetail is ExpertForDetail

        when{
            isExpert ->  loginType = LoginRoleType.Expert
            roleDetail is Member ->  loginType = LoginRoleType.Member
        }

        when{
            // In expert mode, the four tiles show today's evaluations, fans, sales and earnings.
            // The address and expert-entry buttons are hidden, and the do-not-disturb row is
            // shown.
            isExpert->{
                expert = roleDetail as ExpertForDetail
                tvBtnSwitchToRole.text = "我是会员"
                tvBtnSwitchToRole.setCompoundDrawables(getDrawableSetBounds(R.drawable.ic_role_member,16f),null,null,null)
                tvCollectionCountLabel.text =  "今日测评"
                tvFollowCountLabel.text =  "我的粉丝"
                tvCreditsCountLabel.text =  "今日出售"
                tvCouponsCountLabel.text =  "今日收益"
                tvBtnMineConsult.text = "我的服务"
                tvBtnMineConsult.setCompoundDrawables(null,getDrawableSetBounds(R.mipmap.ic_expert_service,30f),null,null)
                tvBtnMineQuiz.text = "测评方案"
                tvBtnMineQuiz.setCompoundDrawables(null,getDrawableSetBounds(R.mipmap.ic_expert_quiz_scheme,30f),null,null)


                tvBtnAddress.visibility = View.GONE
                tvBtnExpertEnter.visibility = View.GONE
                llSwitchChatMessageContainer.visibility = View.VISIBLE



                tvUserLevel.setCompoundDrawables(null,null,null,null)
                tvUserNickName.text = expert.expertName
                // Joins only the non-empty parts with single spaces. For example, seller "A", a
                // null department and technical name "B" give "A B".
                tvUserSignature.text = listOf(expert.sellerName, expert.departmentName ,expert.technicalName).filter { it.isNotNullAndEmpty() }.joinToString(" ")

                // The score is formatted with one digit and the rating prefix, and the level icon
                // is cleared because an expert has no member level.
                tvUserLevel.text = expert.score.formatDigits(1, prefix = "评分：")
                tvUserLevel.visibility = View.VISIBLE
                settvBtnSwitchChatMessageCheck(expert.noDisturb)
                ImageUtils.getInstance().loadCircleImage(expert.headImage, ivUserHeadImg)

                // The counts arrive asynchronously after the header is already filled. Earnings
                // use two digits, while the three counts are plain integers.
                DialogUtils.loading().let { bean ->
                    ExpertApi.countExpertIndex().complete {
                        bean.dismiss()
                    }.then {
                        tvCollectionCount.text = it.evaluationNumber.toString()
                        tvFollowCount.text = it.fansNumber.toString()
                        tvCreditsCount.text = it.payNumber.toString()
                        tvCouponsCount.text = it.payPrice.formatDigits(2)
                    }
                }


            }
            else ->{
                (roleDetail as Member).let{member ->
                    tvBtnSwitchToRole.text = getString(R.string.i_am_expert)
                    // The member branch restores the string-resource labels and icons, re-shows
                    // the address and expert-entry buttons, and takes the message switch state
                    // from the session user's receivePush.
                    tvBtnSwitchToRole.setCompoundDrawables(getDrawableSetBounds(R.drawable.ic_role_expert,16f),null,null,null)
                    tvCollectionCountLabel.text =  getString(R.string.my_collection)
                    tvFollowCountLabel.text =  getString(R.string.my_focus_on)
                    tvCreditsCountLabel.text =  getString(R.string.my_score)
                    tvCouponsCountLabel.text =  getString(R.string.coupons)
                    tvBtnMineConsult.text = getString(R.string.my_expert)
                    tvBtnMineConsult.setCompoundDrawables(null,getDrawableSetBounds(R.mipmap.ic_my_consult,30f),null,null)
                    tvBtnMineQuiz.text = getString(R.string.my_test)
                    tvBtnMineQuiz.setCompoundDrawables(null,getDrawableSetBounds(R.mipmap.ic_my_quiz,30f),null,null)



                    tvBtnAddress.visibility = View.VISIBLE
                    tvBtnExpertEnter.visibility = View.VISIBLE
                    settvBtnSwitchChatMessageCheck(App.currentUser().receivePush)



                    tvUserLevel.setCompoundDrawables(getDrawableSetBounds(R.mipmap.ic_level),null,null,null)
                    tvUserNickName.text = member.nickName
                    tvUserSignature.text =  member.autograph
                    // A member with no level hides the level view, but its text is still set to
                    // the default-level string.
                    tvUserLevel.visibility = if (member.memberLevel == null) View.GONE else View.VISIBLE
                    tvUserLevel.text = member.memberLevel?.levelName ?: "默认等级"
                    ImageUtils.getInstance().loadCircleImage(member.headImage, ivUserHeadImg)
                    // Counts are fetched only for a valid session, so a logged-out member keeps
                    // whatever the tiles already show.
                    if(App.currentUser().isValid()){
                        DialogUtils.loading().let { bean ->
                            MemberApi.countMemberIndex().complete {
                                bean.dismiss()
                            }.then {
                                tvCollectionCount.text = it.goodsCollectionCount.toString()
                                tvFollowCount.text = it.expertCollectionCount.toString()
                                tvCouponsCount.text = it.couponCount.toString()
                                tvCreditsCount.text = it.creditsCount.toString()
                            }
                        }
                    }


                    // A memberId of 0 counts as no real member. The header is reset to the login
                    // prompt and all four tiles to "0".
                    if(member.memberId == 0) setTvUserNickNameLayout()


                }
            }
        }
    }

    /**
     * Every tappable view shares this fragment as its listener, so onClick tells them apart by
     * view id.
     */
    override fun initEvent() {
        tvUserNickName.setOnClickListener(this)
        ivUserHeadImg.setOnClickListener(this)
        tvBtnMineAccount.setOnClickListener(this)
        tvBtnMineOrder.setOnClickListener(this)
        tvBtnMineConsult.setOnClickListener(this)
        tvBtnMineQuiz.setOnClickListener(this)
        tvBtnAddress.setOnClickListener(this)
        tvBtnExpertEnter.setOnClickListener(this)
        tvBtnFeedback.setOnClickListener(this)
        tvBtnSetting.setOnClickListener(this)
        tvBtnAbout.setOnClickListener(this)
        tvBtnSwitchToRole.setOnClickListener(this)
        tvUserSignature.setOnClickListener(this)
        tvUserLevel.setOnClickListener(this)
        clFollowCountContainer.setOnClickListener(this)
        clCreditsCountContainer.setOnClickListener(this)
        clCollectionCountContainer.setOnClickListener(this)
        clCouponsContainer.setOnClickListener(this)
        tvBtnSwitchChatMessage.setOnClickListener(this)
    }

    /**
     * Sticky delivery means the latest session message still reaches a fragment that subscribes
     * after it was posted. Login and refresh first un-hide the level and signature, then
     * switchRole overwrites the header with the new data.
     */
    @Subscribe(sticky = true)
    override fun onMessageEvent(event: EventBusMessage) {
        when(event.busTag){
            EventBusTag.TAG_SESSION_USER_REFRESH,
            EventBusTag.TAG_SESSION_USER_LOGIN ->{
                // Only the argument being greater than zero matters to setTvUserNickNameLayout.
                // Resource ids are positive, so this selects the branch that shows the level and
                // signature.
                setTvUserNickNameLayout(R.id.parent)
                switchRole(event.data)
            }
            // A fresh Member drops the page back into member mode with no user details.
            EventBusTag.TAG_SESSION_USER_LOGOUT -> switchRole(Member()) //清空记录
            EventBusTag.TAG_SESSION_USER_SWITCH_ROLE -> switchRole(event.data)
            else -> {}
        }
    }

    /**
     * initData uses this as the member to refresh when a session is valid.
     */
    fun getMember() = App.currentMember()

    /**
     * About is handled before the login check, so it works without a session.
     */
    override fun onClick(v: View) {
        val isStaticButton = v.id == tvBtnAbout.id

        if (isStaticButton){
            startBrowserActivity(AppConstant.getRES_URL_ABOUT)
            return
        }
        //判断登录
        if(!App.currentUser().isValid()) v.run {
            if(loginType == LoginRoleType.Member && id == tvBtnSwitchChatMessage.id) {
                // 未登录的会员也可切换消息开关
            } else {
                startActivity(LoginActivity::class.java)
                return
            }
        }
        when {
            // 设置 或 头像 或 昵称 个人信息
            v.id == tvBtnSetting.id || v.id == ivUserHeadImg.id || v.id == tvUserSignature.id || v.id == tvUserNickName.id -> {
                when(loginType){
                    LoginRoleType.Member -> this.startActivity(ProfileActivity::class.java)
                    LoginRoleType.Expert -> this.startActivity(ExpertProfileActivity::class.java, 0)
                    else -> {}
                }
            }


            v.id == tvUserLevel.id -> {//等级：无操作
            }

            //查看账户信息
            v.id == tvBtnMineAccount.id -> {
                this.startActivity(AccountActivity::class.java)
            }

            //查看订单信息
            v.id == tvBtnMineOrder.id -> {
                // Members open the shared order list with the goods type serialised to JSON.
                // Experts get the service order list instead.
                when(loginType){
                    LoginRoleType.Member -> this.startActivity(OrderActivity::class.java){
                            it.putExtra("type", OrderActivityType.Goods.toJsonString())
                    }
                    LoginRoleType.Expert -> {
                        this.startActivity(ServiceOrderActivity::class.java)
                    }
                    else -> {}
                }
            }


            //查看测评记录
            v.id == tvBtnMineQuiz.id -> {
                // The quiz button shows quiz orders to members and the expert's quiz scheme list
                // to experts.
                when(loginType){
                    LoginRoleType.Member -> this.startActivity(OrderActivity::class.java){
                            it.putExtra("type", OrderActivityType.Quiz.toJsonString())
                    }
                    LoginRoleType.Expert -> {
                        this.startActivity(QuizSchemeActivity::class.java)
                    }
                    else -> {}
                }

            }

            //查看咨询订单
            v.id == tvBtnMineConsult.id -> {
                // The consult button shows consult orders to members and the expert's own service
                // list to experts.
                when(loginType){
                    LoginRoleType.Member -> this.startActivity(OrderActivity::class.java){
                            it.putExtra("type", OrderActivityType.Consult.toJsonString())
                    }
                    LoginRoleType.Expert ->{
                        this.startActivity(ServiceListActivity::class.java)
                    }
                    else -> {}
                }

            }


            v.id == tvBtnAddress.id -> {
                this.startActivity(AddressActivity::class.java)
            }



            v.id == tvBtnFeedback.id -> {
                this.startActivity(FeedBackActivity::class.java)
            }

            // 申请 & 成为平台专家
            v.id == tvBtnExpertEnter.id -> {
                toApplyExpertPage(v)
            }

            // A member switching to expert must pass the review-status check in toApplyExpertPage.
            // An expert switching back goes straight to the role-change request.
            v.id == tvBtnSwitchToRole.id -> {
                when(loginType){
                    LoginRoleType.Member -> {
                        toApplyExpertPage(v)
                    }
                    LoginRoleType.Expert -> {
                        switchRoleFormApi(LoginRoleType.Member)
                    }
                    else -> {
                    }
                }
            }

            // 我的关注
            (v.id == clFollowCountContainer.id) -> {
                // The same follow screen opens in both modes. The type extra selects followed
                // experts for members and the fan list for experts.
                when(loginType){
                    LoginRoleType.Member -> this.startActivity(FollowActivity::class.java) {
                        it.putExtra("type",  FollowActivityType.Follow.toJsonString())
                    }
                    LoginRoleType.Expert ->{
                        //专家：我的粉丝
                        this.startActivity(FollowActivity::class.java) {
                            it.putExtra("type",  FollowActivityType.Fans.toJsonString())
                        }
                    }
                    else ->{

                    }
                }
            }

            // 我的积分：无操作
            (v.id == clCreditsCountContainer.id) -> {
            }
            // 我的收藏
            (v.id == clCollectionCountContainer.id) -> {
                // For experts this tile is labelled as today's evaluations, so it opens the quiz
                // scheme orders instead of the collection list.
                when(loginType){
                    LoginRoleType.Member -> this.startActivity(CollectActivity::class.java)
                    LoginRoleType.Expert ->{
                        this.startActivity(QuizSchemeOrderActivity::class.java)
                    }
                    else ->{

                    }
                }
            }

            // 我的优惠券
            (v.id == clCouponsContainer.id) -> {
                // Coupons exist only in member mode, so the tile does nothing for an expert.
                when(loginType){
                    LoginRoleType.Member -> this.startActivity(CouponActivity::class.java)
                    else ->{

                    }
                }


            }


            // 接收消息设置
            (v.id == tvBtnSwitchChatMessage.id) -> {
                // A member's receivePush is flipped locally on the session user with no request.
                // An expert's setting is saved on the server.
                if(loginType == LoginRoleType.Member){
                    App.currentUser().let { it.receivePush = !it.receivePush
                        settvBtnSwitchChatMessageCheck(it.receivePush)
                    }
                } else {
                    // false == expert.noDisturb is the negation, so true becomes false. The expert
                    // object and the switch change only after the edit succeeds, so a failed
                    // request leaves both as they were.
                    val detail = ExpertForDetailInput().apply { this.noDisturb = false == expert.noDisturb }
                    DialogUtils.loading().let { bean ->
                        ExpertApi.editExpertDetail(ExpertEditType.ChatNoDisturb,detail)
                            .complete { bean.dismiss() }.then {
                                expert.noDisturb = detail.noDisturb
                                settvBtnSwitchChatMessageCheck(expert.noDisturb)
                            }
                    }
                }
            }
        }
    }

    /**
     * The advertisement request for the middle banner slot runs whether or not anyone is logged
     * in.
     */
    override fun initData() {
        // 获取广告
        App.getAdList("个人中心腰部",1).then {
            advCenter.setData(it)
        }

        // 已登录则刷新会话用户
        if (App.currentUser().isValid())  SessionUser.refresh(getMember())
        // 未登录则按空会员显示
        else     switchRole(Member())
    }

    /**
     * Any value above zero only re-shows the level and signature. The default 0 resets the header
     * to the login prompt and zeroes all four tiles. The signature becomes INVISIBLE rather than
     * GONE, so its space in the layout is kept.
     */
    private fun setTvUserNickNameLayout(horizontalBiasPercent: Int = 0) {
        if (horizontalBiasPercent > 0) {
            tvUserLevel.visibility = View.VISIBLE
            tvUserSignature.visibility = View.VISIBLE
        }else{
            tvUserNickName.text = "点击登录"
            tvUserLevel.visibility = View.GONE
            tvUserSignature.visibility = View.INVISIBLE
            tvCollectionCount.text = "0"
            tvFollowCount.text = "0"
            tvCouponsCount.text = "0"
            tvCreditsCount.text = "0"
        }
    }

    /**
     * Each lookup uses !!, so a layout without one of these ids throws here. The host activity
     * must be a SinkingActivity for the status-bar height call. The final call shows the
     * logged-out header until session data arrives.
     */
    override fun initView() {
        ivUserHeadImg = findViewById(R.id.ivUserHeadImg)!!
        advCenter = findViewById(R.id.advCenter)!!
        tvFollowCount =  findViewById(R.id.tvFollowCount)!!
        tvCreditsCount =  findViewById(R.id.tvCreditsCount)!!
        tvCouponsCount =  findViewById(R.id.tvCouponsCount)!!
        tvCollectionCount =  findViewById(R.id.tvCollectionCount)!!
        tvBtnMineAccount =  findViewById(R.id.tvBtnMineAccount)!!
        tvBtnMineOrder =  findViewById(R.id.tvBtnMineOrder)!!
        tvBtnMineConsult =  findViewById(R.id.tvBtnMineConsult)!!
        tvBtnMineQuiz =  findViewById(R.id.tvBtnMineQuiz)!!
        tvBtnAddress =  findViewById(R.id.tvBtnAddress)!!
        tvBtnExpertEnter =  findViewById(R.id.tvBtnExpertEnter)!!
        tvBtnFeedback =  findViewById(R.id.tvBtnFeedback)!!
        tvBtnSetting = findViewById(R.id.tvBtnSetting)!!
        tvBtnAbout = findViewById(R.id.tvBtnAbout)!!
        tvBtnSwitchToRole = findViewById(R.id.tvBtnSwitchToExpert)!!
        tvUserNickName = findViewById(R.id.tvUserNickName)!!
        tvUserSignature = findViewById(R.id.tvUserSignature)!!
        tvUserLevel = findViewById(R.id.tvUserLevel)!!
        clUserInfoContainer = findViewById(R.id.clUserInfoContainer)!!
        clFollowCountContainer = findViewById(R.id.clFollowCountContainer)!!
        clCreditsCountContainer = findViewById(R.id.clCreditsCountContainer)!!
        clCollectionCountContainer =  findViewById(R.id.clCollectionCountContainer)!!
        clCouponsContainer = findViewById(R.id.clCouponsContainer)!!
        llSwitchChatMessageContainer = findViewById(R.id.llSwitchChatMessageContainer)!!
        tvCollectionCountLabel =  findViewById(R.id.tvCollectionCountLabel)!!
        tvFollowCountLabel =  findViewById(R.id.tvFollowCountLabel)!!
        tvCreditsCountLabel =  findViewById(R.id.tvCreditsCountLabel)!!
        tvCouponsCountLabel =  findViewById(R.id.tvCouponsCountLabel)!!
        tvBtnSwitchChatMessage =  findViewById(R.id.tvBtnSwitchChatMessage)!!
        nsvContentContainer =  findViewById(R.id.nsvContentContainer)!!
        (activity as SinkingActivity).setStatusBarHeight(getPageActionBar())
        tvBtnSwitchToRole.requestLayout()
        setTvUserNickNameLayout()
    }

    override fun onPause() {
        super.onPause()
        // About 50 ms after pausing, the status bar is switched back to light mode.
        invokeInMainLooper(50){
            BarUtils.setStatusBarLightMode(requireActivity(), true)
        }

    }

    override fun onResume() {
        super.onResume()
        // About 50 ms after resuming, light status-bar mode is turned off while this page is
        // showing. onPause switches it back on.
        invokeInMainLooper(50){
            BarUtils.setStatusBarLightMode(requireActivity(), false)
        }
    }


}
