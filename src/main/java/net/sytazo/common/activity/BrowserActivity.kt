/*
 * Shows an H5 page in an activity that is also a web view container, and forwards its web view
 * hooks to the IWebViewContainer defaults. initView sets up the web view and picks action bar
 * visibility from the "url" and "type" extras. initData turns the "url" extra into the address to
 * load through genUrl, or shows a toast and finishes when that address is empty. Back keys reach
 * the container before the activity, and onDestroy releases the web view after the activity's own
 * teardown.
 */
package net.sytazo.common.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.UnsupportedEncodingException
import net.sytazo.common.R
import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusRegister
import net.sytazo.common.controls.WebView
import net.sytazo.common.core.EnvVariables
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.IAction2
import net.sytazo.common.fragment.IWebViewContainer
import org.greenrobot.eventbus.Subscribe

/**
 * 公共浏览器H5
 * 跳转至该Activity，请携带参数
 * - url-参数(可编码)
 * - type-非必填，控制TitleBar显示/隐藏
 */
@EventBusRegister
class BrowserActivity : NormalActivity(R.layout.activity_browser),
        IWebViewContainer {
    /**
     * An exact match of the raw, undecoded "url" extra against this list forces the action bar
     * visible, whatever "type" says.
     */
    companion object {
        /**
         * 必须显示toolbar的界面
         */
        var titleBarUrlList: List<String> = listOf()
    }

    private lateinit var llContainer: LinearLayout

    override lateinit var webView: WebView
    override var onProgressChanged: IAction2<WebView, Int>? = null
    override var onReceivedTitle: IAction2<WebView, String>? = null

    /**
     * initView()
     */
    override fun initWebView() {
        super.initWebView()
    }

    override fun destroyWebView() {
        super.destroyWebView()
    }

    /**
     * initData()
     */
    override fun loadUrl(url: String?) {
        super.loadUrl(url)
    }

    override fun onDropdownRefresh() {
        super<IWebViewContainer>.onDropdownRefresh()
    }

    override fun initView() {
        initWebView()
        llContainer = findViewById<LinearLayout>(R.id.llContainer)
        KeyboardUtils.hideSoftInput(this)
        setActionBarVisibility(titleBarUrlList.contains(url) || showActionBar)
    }

    /**
     * True unless "type" is "false" in any letter case, so a missing extra also shows the action
     * bar.
     */
    private val showActionBar get() = getExtraData("type")?.lowercase() != "false"
    private fun setActionBarVisibility(show: Boolean) {
        getPageActionBar()?.also { it.visibility = if (show) View.VISIBLE else View.GONE }
    }

    /**
     * A missing extra becomes "", which makes initData show the toast and finish.
     */
    private val url get() = getExtraData("url") ?: ""
    private fun genUrl(): String {
        getExtraData("id")
        val type = getExtraData("type")
        // The %s slot takes the mapped page path plus its query, appended after getURL_H5().
        val regex = EnvVariables.getURL_H5() + "%sidentity=sq.yuyuelin.app&token=false"
        var url = url
        try {
            url = String(url.toByteArray())
            // 参数可能被多次编码
            url = java.net.URLDecoder.decode(url, "utf-8")
            // Three passes undo up to three layers of encoding. A malformed % escape throws
            // IllegalArgumentException, and the catch returns whatever was decoded before that
            // pass.
            url = java.net.URLDecoder.decode(url, "utf-8")
            url = java.net.URLDecoder.decode(url, "utf-8")
            if (TextUtils.isEmpty(type)) {
                // Matches a query of letter keys and alphanumeric values. In
                // "x/course-view?id=12&p=3" it captures "?id=12&p=3".
                val regx = "\\?([a-zA-Z]+=[a-zA-Z0-9]+(&)?)+"
                val matches = RegexUtils.getMatches(regx, url)
                if (matches != null && matches.size > 0) {
                    val params = matches[0]
                    // Only the first match is used. "x/course-view?id=12" becomes the template
                    // filled with "course/course-view?id=12". Other pages keep the decoded url.
                    url = if (url.contains("course-view"))
                        String.format(regex, "course/course-view$params")
                    else if (url.contains("experts-view?"))
                        String.format(regex, "service/service-view$params")
                    else if (url.contains("test-view?"))
                        String.format(regex, "test/test-view$params")
                    else return url
                }
                return url
            } else {
                return url
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return url
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return url
        }
    }

    override fun initData() {
        val url = genUrl()
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("参数错误")
            finish()
            return
        }
        loadUrl(url)
    }

    override fun initEvent() {
        super<IWebViewContainer>.initEvent()
        disableRefreshControl()
        // The page title reported by the web view becomes the action bar title.
        onReceivedTitle = IAction2 { webView, title -> getPageActionBar()?.setTitle(title) }
        // Routed through dispatchKeyEvent so the web view container gets the back key before the
        // activity; when nothing takes it, the page closes.
        onBtnBackClick = IAction1 { if (!dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) finish() }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The container gets the event first. If it returns true, the activity never sees it.
        return if (super<IWebViewContainer>.dispatchKeyEvent(event)) true
        else super<NormalActivity>.dispatchKeyEvent(event)
    }

    /**
     * Being sticky, this also receives the last sticky message posted before registration.
     */
    @Subscribe(sticky = true)
    override fun onMessageEvent(event: EventBusMessage) {
        super<IWebViewContainer>.onMessageEvent(event)
    }

    fun showToolbar() {
        // Unlike setActionBarVisibility, this throws when the page has no action bar.
        getPageActionBar()!!.visibility = View.VISIBLE
    }

    fun hideToolbar() {
        getPageActionBar()!!.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed only after the activity's own onDestroy has run.
        destroyWebView()
    }
}
