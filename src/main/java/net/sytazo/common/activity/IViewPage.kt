/*
 * Defines a page contract that both activities and fragments implement, with default logic that
 * switches a page among three views: the content (a given view or the refresh layout), the
 * empty-data container and the network-error container. initInternalView finds the common child
 * views through internalContentView, so that view must be set first; it stores them in the
 * implementer's properties. It then links the refresh header and footer to onDropdownRefresh and
 * onPullLoadMore, the reconnect button to initData, and the close and back buttons to removing or
 * finishing the page. Implementers provide the state properties, navigation and the init hooks.
 */
package net.sytazo.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils
import com.google.android.flexbox.FlexboxLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.LinkedHashMap
import net.sytazo.common.R
import net.sytazo.common.controls.ActionBar
import net.sytazo.common.core.IAction0
import net.sytazo.common.core.IAction1
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.extensions.uncheckedCast
import net.sytazo.yuyueling.util.SizeUtils

interface IViewPage {

    /**
     * Gives the fragment's host activity, the activity itself, or null for any other implementer;
     * both casts assume the host is a NormalActivity.
     */
    val normalActivity: NormalActivity?
        get() = if (this is Fragment) {
            this.activity as NormalActivity
        } else if (this is Activity) {
            this as NormalActivity
        } else {
            null
        }

    /**
     * 获取自定义屏幕高度
     * @param percentage 百分比
     */
    fun getScreenHeight(percentage: Double): Int {
        // Takes the value from getAndroidScreenProperty, scales it by percentage/100 and converts
        // that from dip to pixels; with a value of 800 and percentage 50 it converts 400 dip.
        return SizeUtils.dip2px((this.normalActivity!!.getAndroidScreenProperty() * percentage * 0.01).toFloat())
    }

    /**
     * 显示内容界面
     */
    fun showContentView(contentViewIdRes: Int = 0) {

        // Hides the other two states first, so only one of content, empty and error is visible.
        hideEmptyDataView()

        hideNetWorkErrorView()

        // A positive id targets that specific view; the default 0 means the refresh layout stands
        // in as the content.
        if (contentViewIdRes > 0) {
            val v = findViewById<View>(contentViewIdRes)
            v?.visibility = View.VISIBLE
        } else {
            if (refreshLayout != null) {
                refreshLayout!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 隐藏内容界面
     */
    fun hideContentView(contentViewIdRes: Int = 0) {
        if (contentViewIdRes > 0) {
            val v = findViewById<View>(contentViewIdRes)
            v?.visibility = View.GONE
        } else {
            if (refreshLayout != null) {
                refreshLayout!!.visibility = View.GONE
            }
        }
    }

    /**
     * An empty result shows the empty view only when it has not been turned off; otherwise the
     * content is shown even when empty.
     */
    fun showContentView(empty: Boolean, contentViewIdRes: Int = 0) {
        if (empty && !disableEmptyView) {
            showEmptyDataView(contentViewIdRes)
        } else {
            showContentView(contentViewIdRes)
        }
    }

    /**
     * 显示空数据界面
     */
    fun showEmptyDataView(contentViewIdRes: Int = 0) {

        // Passes the same id on, so the view hidden here is the one that showContentView would
        // later show again.
        hideContentView(contentViewIdRes)

        hideNetWorkErrorView()

        if (flEmptyDataContainer != null) {
            flEmptyDataContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏空数据界面
     */
    fun hideEmptyDataView() {
        if (flEmptyDataContainer != null) {
            flEmptyDataContainer!!.visibility = View.GONE
        }
    }


    /**
     * 显示网络异常界面
     */
    fun showNetWorkErrorView() {

        // Uses the default id 0, so only the refresh layout is hidden, not a view chosen by id.
        hideContentView()

        hideEmptyDataView()

        if (flStatusNetworkErrorContainer != null) {
            flStatusNetworkErrorContainer!!.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏网络异常界面
     */
    fun hideNetWorkErrorView() {

        if (flStatusNetworkErrorContainer != null) {
            flStatusNetworkErrorContainer!!.visibility = View.GONE
        }
    }


    /**
     * 上拉加载完成调用(需控件支持)
     */
    fun pullLoadMoreFinish() {
        // Finishes on the main thread after 300 ms with isNoMoreData false, so more pages can
        // still load.
        invokeInMainLooper(300) {
            pullLoadMoreFinish(false)
        }
    }

    /**
     * 上拉加载完成调用(需控件支持)
     */
    fun pullLoadMoreFinish(isNoMoreData: Boolean) {
        // Does nothing when the layout has no refresh layout; otherwise it sets the no-more-data
        // flag and ends the load-more animation with no delay.
        if (refreshLayout != null) {
            // 开启自动加载更多
            refreshLayout!!.setEnableAutoLoadMore(true)
            // 设置是否没有更多数据
            refreshLayout!!.setNoMoreData(isNoMoreData)
            // 结束上拉加载动画
            refreshLayout!!.finishLoadMore(0)
            // 加载结束，关闭header和footer
            refreshLayout!!.closeHeaderOrFooter()
        }
    }

    /**
     * 下拉刷新完成调用(需控件支持)
     */
    fun dropdownRefreshFinish() {
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh()
        }
    }

    /**
     * 根据id查找控件，用控件的child view
     *
     * @param id 控件id
     * @param <T>  这里数据类型为View或者其子类
     * @return 根据id查找到的view
     */
    fun <T : View> findViewById(@IdRes id: Int): T {
        // Throws if internalContentView is still null; T is chosen by the caller and is not
        // checked, so a wrong type fails only where the result is used.
        return internalContentView!!.findViewById<View>(id).uncheckedCast()
    }

    /**
     * 禁用空视图
     */
    fun disableEmptyView() {
        // Read only by showContentView(empty, ...), which then shows content instead of the empty
        // container.
        disableEmptyView = true
    }

    /**
     * 启用空视图
     */
    fun enableEmptyView() {
        disableEmptyView = false
    }

    /**
     * 禁用上拉下拉刷新
     */
    fun disableRefreshControl() {
        if (refreshLayout != null) {
            //禁用下拉刷新
            refreshLayout!!.setEnableRefresh(false)
            //禁用上拉加载
            refreshLayout!!.setEnableLoadMore(false)
        }
    }

    /**
     * 初始化内部View控件,常见控件在此初始化
     */
    fun initInternalView() {

        // Looks up the action bar under two possible ids, trying actionBar first.
        setActionBar(findViewById(R.id.actionBar) ?: findViewById(R.id.action_bar))
        tvTitle = findViewById(R.id.tv_title)

        refreshLayout = findViewById(R.id.refreshLayout)

        flEmptyDataContainer = findViewById(R.id.fl_not_have_data)

        flStatusNetworkErrorContainer = findViewById(R.id.fl_status_network_error)

        val header = findViewById<ClassicsHeader>(R.id.refreshLayoutHeader)

        val footer = findViewById<ClassicsFooter>(R.id.refreshLayoutFooter)

        val tvBtnReconnection = findViewById<View>(R.id.tv_btn_reconnection)

        val btnClose = findViewById<View>(R.id.iv_btn_close)

        val leftView = findViewById<View>(R.id.iv_left)

        if (btnClose != null) {
            btnClose.setOnClickListener {
                // A fragment removes the top fragment of its own child manager, or if there is
                // none, the top fragment of the activity's manager; an activity finishes.
                when (this) {
                    is Fragment -> {
                        var topF = FragmentUtils.getTop(this.childFragmentManager)
                        if (topF == null) {
                            topF = FragmentUtils.getTop(this.normalActivity!!.supportFragmentManager)
                        }
                        if (topF != null) {
                            FragmentUtils.remove(topF)
                        }
                    }
                    is Activity -> {
                        this.finish()
                    }
                }
            }
        }

        /**
         * 下拉刷新
         */
        if (header != null && refreshLayout != null) {
            // With a header present, pull-to-refresh goes to onDropdownRefresh; without one,
            // content scrolling is turned off during a refresh.
            header.setDrawableProgressSize(10f)// 在 DrawableProgress 模式下的大小
            // 设置刷新监听器
            refreshLayout!!.setRefreshHeader(header)
            refreshLayout!!.setOnRefreshListener { onDropdownRefresh() }
        } else if (refreshLayout != null) {//刷新时禁用内容区域滑动
            refreshLayout!!.setDisableContentWhenRefresh(true)
        }

        /**
         * 上拉加载更多
         */
        if (footer != null && refreshLayout != null) {
            // 设置加载更多监听器
            refreshLayout!!.setRefreshFooter(footer)
            // Same pattern for the footer: load-more goes to onPullLoadMore, or content is locked
            // while loading.
            refreshLayout!!.setOnLoadMoreListener { onPullLoadMore() }
        } else if (refreshLayout != null) {//加载时禁用内容区域滑动
            refreshLayout!!.setDisableContentWhenLoading(true)
        }
        //异常界面-(重新加载)
        if (tvBtnReconnection != null) {
            tvBtnReconnection.setOnClickListener {
                // Retrying simply runs initData again; the implementer must switch views back to
                // content once the data arrives.
                initData()
            }
        }
        //初始化隐藏空数据、异常数据界面
        hideEmptyDataView()
        // Both status containers start hidden, whatever the layout declares.
        hideNetWorkErrorView()
        //返回按钮
        if (leftView != null) {
            // When onBtnBackClick is set it handles the click; otherwise the page is removed or finished.
            leftView.setOnClickListener { v ->
                if (onBtnBackClick != null) {
                    onBtnBackClick!!.invoke(v)
                    return@setOnClickListener
                }
                // Unlike the close button, which removes the top fragment, this removes the
                // fragment that implements the page.
                when (this) {
                    is Fragment -> {
                        FragmentUtils.remove(this)
                    }
                    is Activity -> {
                        this.finish()
                    }
                }
            }
        }
    }

    /**
     * Default no-op; pages that enable refresh override it to reload and then call
     * dropdownRefreshFinish.
     */
    fun onDropdownRefresh() {}

    /**
     * Default no-op; overrides should end with pullLoadMoreFinish so the footer animation stops.
     */
    fun onPullLoadMore() {}

    fun startActivity(intent: Intent)

    fun <T> startActivity(cls: Class<T>)

    fun <T> startActivity(cls: Class<T>, id: Int)

    fun <T, TData> startActivity(
        cls: Class<T>,
        id: Int,
        data: TData?,
        action: IAction1<in Intent>? = null
    ) {
        // Delegates to the inject overload: puts id under "id" and data as JSON under "data" (null
        // when data is null), then runs the caller's action, which can add or overwrite extras.
        startActivity(
            cls
        ) {
            it.putExtra("id", id)
            it.putExtra("data", if (data != null) data.toJsonString() else null)
            action?.invoke(it)
        }
    }

    fun <T> startActivity(cls: Class<T>, inject: IAction1<in Intent>?)

    fun startBrowserActivity(url: String) {
        // An empty url does nothing; otherwise it is passed to BrowserActivity under the "url"
        // extra.
        if (!TextUtils.isEmpty(url)) {
            startActivity(BrowserActivity::class.java) {
                it.putExtra("url", url)
            }
        }
    }

    /**
     * 初始化控件
     */
    fun initView()

    /**
     * 初始化数据
     */
    @Throws(UnsupportedEncodingException::class)
    fun initData()

    /**
     * 初始化界面(只调用一次)
     */
    fun initDataOnce()

    /**
     * 初始化事件
     */
    fun initEvent()

    fun getExtraData(): String?
    fun getExtraData(key: String): String?

    fun <T> getNewIntent(cls: Class<T>): Intent

    fun dispatchKeyEvent(event: KeyEvent?): Boolean

    fun invokeInMainLooper(delayMillis: Int, action0: IAction0) {
        // Creates a new main-looper Handler on each call, so the action runs on the UI thread even
        // when called from a background thread.
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed({
            action0.invoke()
        }, delayMillis.toLong())
    }

    fun invokeInMainLooper(action0: IAction0) {
        val mHandler = Handler(Looper.getMainLooper())
        // Even on the main thread the action is queued rather than run at once, so it runs after
        // the current work finishes.
        mHandler.post {
            action0.invoke()
        }
    }

    /**
     * Filled by initInternalView from R.id.tv_title; null when the layout has no such view.
     */
    var tvTitle: TextView?

    /**
     * 是否禁用空数据界面
     */
    var disableEmptyView: Boolean


    /**
     * 标题栏
     */
    fun getPageActionBar(): ActionBar?

    fun setActionBar(actionBar: ActionBar?)

    /**
     * 下拉刷新控件
     */
    var refreshLayout: SmartRefreshLayout?

    /**
     * 空数据界面 容器
     */
    var flEmptyDataContainer: FlexboxLayout?


    /**
     * 网络错误界面 容器
     */
    var flStatusNetworkErrorContainer: FlexboxLayout?

    /**
     * 返回按钮的回调
     */
    var onBtnBackClick: IAction1<in View>?

    /**
     * 内部内容视图(当前页内部main页面布局所inflating出来的子内容view)
     */
    var internalContentView: View?

    companion object {

        /**
         * url浏览记录
         */
        private val browserMap = LinkedHashMap<String, Date>()
    }


}
