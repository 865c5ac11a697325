/*
 * First-launch guide: three swipeable pages with dot markers and an indicator, behind a consent
 * dialog opened in initView. pages pairs each page layout with the image to animate. initData
 * hands the layouts to the adapter, and initEvent uses the same page index to pick the image when
 * a page is selected. Declining consent exits the app. The button on a page that has a guide view
 * opens MainActivity and closes this screen.
 */
package net.sytazo.yuyueling.launcher

import android.app.AlertDialog
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator

import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.adapters.ViewPagerAdapter
import net.sytazo.yuyueling.EnvVariables
import net.sytazo.yuyueling.MainActivity
import net.sytazo.yuyueling.R

/**
 * 引导页(首次启动)
 */
class GuideActivity : NormalActivity(R.layout.activity_guide) {
    /**
     * Set in initView. initEvent and initData read them and throw if they run before it.
     */
    private lateinit var vpPager: ViewPager
    private lateinit var pointViews: List<View>
    private lateinit var indicator: ViewPagerIndicator

    /**
     * 每页的布局和需要动画的图片
     */
    private val pages = listOf(
        R.layout.pager_view_one to R.id.imageView12,
        R.layout.pager_view_two to R.id.imageView23,
        R.layout.pager_view_three to R.id.iv_user_icon
    )

    override fun initView() {
        vpPager = findViewById(R.id.pager)!!
        // Dots match pages by index: dot i is selected when page i is shown.
        pointViews = listOf<View>(findViewById(R.id.point1)!!, findViewById(R.id.point2)!!, findViewById(R.id.point3)!!)
        indicator = findViewById(R.id.indicator_1)!!

        BarUtils.setStatusBarColor(this, Color.WHITE)

        showUserAgreementDialog()
    }

    override fun initEvent() {
        vpPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectPoint(position)
                // findViewById searches the whole activity, so it finds the image only while that
                // page's view is attached. fillAfter keeps the scaled state after the animation
                // ends.
                findViewById<ImageView>(pages[position].second)?.let {
                    val animation = AnimationUtils.loadAnimation(this@GuideActivity, R.animator.animation_scale)
                    animation.fillAfter = true
                    it.startAnimation(animation)
                }
            }
        })
    }

    override fun initData() {
        vpPager.adapter = object : ViewPagerAdapter<Int>(pages.map { it.first }.toMutableList()) {
            override fun getSubView(container: ViewGroup, data: Int): View? {
                val view = layoutInflater.inflate(data, container, false)
                // 最后一页: 立即体验
                view.findViewById<TextView>(R.id.guide)?.setOnClickListener {
                    toMainPage()
                }
                return view
            }
        }
        // Setting item 0 when the pager is already on 0 does not call onPageSelected, so the first
        // dot is selected by hand.
        vpPager.currentItem = 0
        selectPoint(0)
        indicator.setViewPager(vpPager)
    }

    private fun selectPoint(position: Int) {
        pointViews.forEachIndexed { index, view ->
            view.isSelected = index == position
        }
    }

    /**
     * 结束首次启动, 进入首页
     */
    private fun toMainPage() {
        setFirstStartUp()
        startActivity(MainActivity::class.java)
        // finish removes the guide from the back stack, so back from MainActivity does not return
        // here.
        finish()
    }

    /**
     * 服务协议和隐私政策
     */
    private fun showUserAgreementDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_user_agreement, null, false)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        // Neither an outside touch nor back closes the dialog. Only the two buttons end it, and
        // cancel exits the app.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        view.findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener { AppUtils.exitApp() }
        view.findViewById<Button>(R.id.btn_agree)!!.setOnClickListener { dialog.dismiss() }

        dialog.show()
        // The width is four fifths of the screen, with the division done first: 1080 px gives 1080
        // / 5 * 4 = 864.
        dialog.window?.setLayout(ScreenUtils.getScreenWidth() / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT)

        val text = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各类条款，包括但不限于：为了向你提供及时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议》和《隐私政策》了解详细信息。如果你同意，请点击同意开始接受我们的服务。"
        val builder = SpannableStringBuilder(text)
        setLinkSpan(builder, "《服务协议》", EnvVariables.RES_URL_UserAgreement)
        setLinkSpan(builder, "《隐私政策》", EnvVariables.RES_URL_PrivacyPolicy)

        val tvConsent = view.findViewById<TextView>(R.id.tv_user_agreement_consent)!!
        tvConsent.movementMethod = LinkMovementMethod.getInstance()
        tvConsent.setText(builder, TextView.BufferType.SPANNABLE)
    }

    private fun setLinkSpan(builder: SpannableStringBuilder, word: String, url: String) {
        // indexOf takes the first match. Each bracketed title appears once in the text, and the
        // same names in quotation marks are not matched. The word must be present, because a start
        // of -1 makes setSpan throw.
        val start = builder.indexOf(word)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startBrowserActivity(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.primary)
                ds.isUnderlineText = false
            }
        }, start, start + word.length, 0)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A null event throws here. Every key event is passed to back2HomeFriendly.
        return back2HomeFriendly(event!!)
    }
}
