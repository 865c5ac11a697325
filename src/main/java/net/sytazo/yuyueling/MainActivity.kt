/*
 * Hosts the app's main screen: a five-page ViewPager2 that changes pages only through a row of tab
 * views, plus an overlay container for fragments shown on top of the pager. onCreate sends a first
 * launch to the welcome screen with the incoming intent's data and extras; otherwise it runs
 * App.initCallback. Either way it stores itself as the static instance that other screens reach.
 * initEvent and initDataOnce use the views and message fragment that initView assigns, so initView
 * has to run first. Tab clicks and page changes both go through switchTab, which keeps the pager
 * position and the highlighted tab in step. The companion adds an update check driven by three
 * server system parameters, and shared binders for comment and collect buttons that change the
 * passed data after a successful request.
 */
package net.sytazo.yuyueling

import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import net.sytazo.common.activity.SinkingActivity
import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusRegister
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.IAction2
import net.sytazo.common.core.ICollectData
import net.sytazo.common.core.ICommentData
import net.sytazo.common.core.promiseAll
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.utils.CompareResult
import net.sytazo.common.utils.CompareUtils
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.activity.LoginActivity
import net.sytazo.yuyueling.fragment.ConsultFragment
import net.sytazo.yuyueling.fragment.HomeFragment
import net.sytazo.yuyueling.fragment.MessageFragment
import net.sytazo.yuyueling.fragment.MineFragment
import net.sytazo.yuyueling.fragment.StoreFragment
import net.sytazo.yuyueling.launcher.WelcomeActivity
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.model.ExpertForDetail
import net.sytazo.yuyueling.model.MemberCollectionType
import net.sytazo.yuyueling.model.SystemParam
import net.sytazo.yuyueling.model.SystemParamList
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.CommentApi
import net.sytazo.yuyueling.network.MemberApi
import org.greenrobot.eventbus.Subscribe

@EventBusRegister
class MainActivity : SinkingActivity(R.layout.activity_main) {
    private lateinit var tabLayout: FlexboxLayout
    private lateinit var contentViewPager: ViewPager2
    /**
     * Unread badge; it starts hidden and is shown only while the message fragment reports a
     * non-zero count.
     */
    private lateinit var tvMessageUnreadCount: TextView
    /**
     * Overlay host used by showFragment; hideFragment only hides it and leaves any added fragments
     * in place.
     */
    private lateinit var fcvContainer: FragmentContainerView
    /**
     * Created once in initView and returned by the adapter for page 3, so the unread callback
     * attached to it belongs to the instance the pager actually shows.
     */
    lateinit var messageFragment: MessageFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The original intent's data and extras are copied onto the welcome intent so its payload
        // is not lost on a first start.
        if (getIsFirstStartUp()) {
            val data = intent.data
            val extras = intent.extras
            startActivity(WelcomeActivity::class.java) { newIntent ->
                data?.also {
                    newIntent.data = it
                }
                extras?.also {
                    // An empty extras bundle is not copied.
                    if (it.size() > 0) {
                        newIntent.putExtras(it)
                    }
                }
            }
        } else {
            App.initCallback()
        }
        // Set on both branches, so getInstance returns the most recently created MainActivity.
        instance = this
    }

    override fun initEvent() {
        // A tab's child index doubles as its page position.
        forEachTab { view, index ->
            view.setOnClickListener {
                switchTab(index, false)
            }
        }

        // Page changes made by setCurrentItem come back here. The repeated switchTab then finds
        // position equal to currentItem and only refreshes the highlight.
        contentViewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                switchTab(position)
            }
        })
        // Swiping is off, so pages change only through switchTab.
        contentViewPager.isUserInputEnabled = false
    }

    override fun initDataOnce() {
        super.initDataOnce()

        contentViewPager.adapter = adapter
        contentViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps all five pages alive off screen, so each fragment is built once and keeps its
        // state across tab switches.
        contentViewPager.offscreenPageLimit = contentViewPager.adapter!!.itemCount
        // The optional extra is read as a tab index; for example "4" opens the Mine page, and no
        // extra opens Home.
        switchTab(getExtraData()?.let { Integer.parseInt(it) } ?: 0)
    }

    /**
     * This is a getter, so each read builds a new adapter; it is read only once, in initDataOnce.
     */
    private val adapter: FragmentStateAdapter
        get() = object: FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Any position not listed, including 0, maps to HomeFragment.
                return when(position) {
                    1 -> StoreFragment()
                    2 -> ConsultFragment()
                    3 -> messageFragment
                    4 -> MineFragment()
                    else -> HomeFragment()
                }
            }

            override fun getItemCount(): Int {
                return 5
            }
        }

    override fun initData() {
        checkUpdate()
    }

    override fun initView() {
        tabLayout = findViewById(R.id.tab_layout_view)
        contentViewPager = findViewById(R.id.viewpager_content_view)
        fcvContainer = findViewById(R.id.fcv_container)
        tvMessageUnreadCount = findViewById(R.id.rc_message_unread_count)
        tvMessageUnreadCount.visibility = View.GONE

        messageFragment = MessageFragment()
        // For example, 5 shows "5", 120 shows "99+", and 0 hides the badge.
        messageFragment.onMessageNumChange = IAction1 { count ->
            val text: String = if (count > 99) {
                "99+"
            } else {
                count.toString()
            }
            tvMessageUnreadCount.visibility = if (count == 0) View.GONE else View.VISIBLE
            tvMessageUnreadCount.text = text
        }
    }

    /**
     * Each child is either a DrawableTextView itself or a container holding one with id dtvItem.
     * The callback gets that text view plus the child index.
     */
    private fun forEachTab(callback: IAction2<DrawableTextView, Int>) {
        val childCount = tabLayout.childCount
        for (i in 0..<childCount) {
            val view = tabLayout.getChildAt(i)
            if (view is DrawableTextView) {
                callback.invoke(view, i)
            } else {
                val itemView = view.findViewById<DrawableTextView>(R.id.dtvItem)
                callback.invoke(itemView, i)
            }
        }
    }

    fun switchTab(position: Int, smoothScroll: Boolean = true) {
        // Tab 3 needs a login. When checkNeedLogin returns true, both the pager and the highlight
        // stay on the current tab.
        if (position == 3 && App.checkNeedLogin()) {
            return
        }

        // Skips setCurrentItem when switchTab is reached again from onPageSelected.
        if (position != contentViewPager.currentItem) {
            contentViewPager.setCurrentItem(position, smoothScroll)
        }

        // Only the index is used: every child container is deselected, and then the target
        // container is marked selected.
        forEachTab { _, index ->
            tabLayout.getChildAt(index).setSelected(false)
        }
        tabLayout.getChildAt(position).isSelected = true
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onBackPressed() {
        // A full-screen video takes the back press first and leaves the activity open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every key event goes to back2HomeFriendly and its result is returned as the dispatch
        // result; the event is forced non-null.
        return back2HomeFriendly(event!!)
    }

    /**
     * Compares the display's usable size with the raw size read through reflection. For a raw
     * 1080x2400 screen, usable 1080x2256 and a 144px bar, 2256+144=2400, and 2400>=2400 gives
     * true.
     */
    private fun isHasNavigationBar(activity: Activity): Boolean {
        val point = Point()
        val realPoint = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        val display = activity.windowManager.defaultDisplay
        var method: Method? = null
        var method2: Method? = null
        try {
            method = Display::class.java.getMethod("getRawWidth")
            method2 = Display::class.java.getMethod("getRawHeight")
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        var rawWidth = 0
        var rawHeight = 0
        try {
            // If the method lookup failed, the method is null and the raw size stays 0.
            rawWidth = method?.invoke(display) as Int? ?: 0
            rawHeight = method2?.invoke(display) as Int? ?: 0
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // The indexed assignment calls Point.set(x, y), storing rawWidth as x and rawHeight as y.
        realPoint[rawWidth] = rawHeight
        if (realPoint != point) {
            point.y = point.y + BarUtils.getNavBarHeight()
            return realPoint.y >= point.y
        }
        return false
    }

    fun showFragment(fragment: Fragment) {
        FragmentUtils.add(supportFragmentManager, fragment, R.id.fcv_container)
        fcvContainer.visibility = View.VISIBLE
    }

    fun hideFragment() {
        fcvContainer.visibility = View.GONE
    }

    /**
     * Because the subscription is sticky, the last sticky event posted before registration is also
     * delivered.
     */
    @Subscribe(sticky = true)
    override fun onMessageEvent(event: EventBusMessage) {
        super.onMessageEvent(event)
        val tag = event.busTag
        when (tag) {
            // Each tab's visibility is recomputed on these events, so data other than
            // ExpertForDetail, including null, makes all tabs visible again.
            EventBusTag.TAG_SESSION_USER_LOGIN,
            EventBusTag.TAG_SESSION_USER_LOGOUT,
            EventBusTag.TAG_SESSION_USER_SWITCH_ROLE -> {
                // 登录用户切换专家后，把前三个 Tab 隐藏
                forEachTab { view, index ->
                    view.visibility = if ((event.data is ExpertForDetail) && index < 3) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
            EventBusTag.TAG_NEED_LOGIN -> {
                startActivity(LoginActivity::class.java)
            }
            else -> {}
        }
    }

    companion object {
        private lateinit var instance: MainActivity

        fun getInstance(): MainActivity {
            return instance
        }

        /**
         * The three parameters are requested together and their results arrive in list order. An
         * update prompt appears only when the server version compares greater than the installed
         * one, for example "1.2.0" against "1.1.9". Value "1" shows a single-button alert and
         * passes true to the download. "2" shows a confirm and passes false. Any other value does
         * nothing. showNonNewVer adds a toast when no newer version exists.
         */
        fun checkUpdate(showNonNewVer: Boolean = false) {
            promiseAll(
                listOf(
                    BasicApi.getSystemParamList("systemparam:appupdate"),
                    BasicApi.getSystemParamList("systemparam:appversion-Android"),
                    BasicApi.getSystemParamList("systemparam:appURL-Android")
                )
            ).then { results ->
                val appUpdateParam: SystemParam = (results[0] as SystemParamList).first()
                // Only the first entry of each parameter list is read.
                val appVerParam: SystemParam = (results[1] as SystemParamList).first()
                val appURLParam: SystemParam = (results[2] as SystemParamList).first()

                if (CompareUtils.compareVersion(appVerParam.systemParamValue, AppUtils.getAppVersionName()) == CompareResult.MoreThan) {
                    when (appUpdateParam.systemParamValue) {
                        "1" -> {
                            DialogUtils.alert("发现新版本！", "应用需要更新才能继续使用", "立即更新").then {
                                App.downloadNewVersionAndInstall(appURLParam.systemParamValue, true)
                            }
                        }
                        "2" -> {
                            DialogUtils.confirm("建议您更新后使用", "发现新版本！").then {
                                App.downloadNewVersionAndInstall(appURLParam.systemParamValue, false)
                            }
                        }
                        else -> { }
                    }
                } else {
                    if (showNonNewVer) {
                        ToastUtils.showShort("当前已是最新版本")
                    }
                }
            }
        }

        /**
         * Shows the comment count and wires the add button. The button returns at once for users
         * who need to log in; otherwise it asks for text, posts it, and raises the shown count
         * once the post succeeds.
         */
        fun bindCommonCommentComponents(data: ICommentData, commentBusinessType: CommentBusinessType, rootView: View) {
            val tvBtnAddComment = rootView.findViewById<TextView>(R.id.tvBtnAddComment)
            val tvBtnComment = rootView.findViewById<TextView>(R.id.dtvBtnComment)
            tvBtnComment.text = data.commentNum.formatDigits(0)
            tvBtnAddComment.setOnClickListener {
                if (App.checkNeedLogin()) {
                    return@setOnClickListener
                }

                DialogUtils.textarea("请输入评价内容").then {
                    val loading = DialogUtils.loading()
                    // complete dismisses the loading dialog; the count change lives only in then.
                    CommentApi.insertCommentListByBusiness(it, data.dataId, commentBusinessType).complete {
                        loading.dismiss()
                    }.then {
                        // The count is raised locally instead of being fetched again.
                        data.commentNum += 1
                        ToastUtils.showShort("评价成功")
                        tvBtnComment.text = data.commentNum.formatDigits(0)
                    }
                }
            }
        }

        /**
         * Toggles collection state. The request carries the target state !isCollect, and local
         * data changes only after success. For example, 10 uncollected becomes 11 collected and
         * the button becomes selected.
         */
        fun bindCommonCollectComponents(data: ICollectData, collectionType: MemberCollectionType, rootView: View) {
            val tvBtnCollect = rootView.findViewById<TextView>(R.id.dtvBtnCollect)
            tvBtnCollect.text = data.collectNum.formatDigits(0)
            tvBtnCollect.isSelected = data.isCollect
            tvBtnCollect.setOnClickListener {
                val loading = DialogUtils.loading()
                MemberApi.addOrDelMemberCollection(data.dataId, collectionType, !data.isCollect).complete {
                    loading.dismiss()
                }.then {
                    data.isCollect = !data.isCollect
                    // isCollect has already been flipped here, so a new collect adds 1 and an
                    // uncollect subtracts 1.
                    data.collectNum += (if (data.isCollect) 1 else -1)
                    tvBtnCollect.text = data.collectNum.formatDigits(0)
                    tvBtnCollect.isSelected = data.isCollect
                    tvBtnCollect.postInvalidate()
                }
            }
        }
    }
}
