/*
 * Fragment that shows a web page whose address is stored in its arguments. Its view, event,
 * refresh, sticky bus message and key handling delegate to the default methods of
 * IWebViewContainer. initView prepares the WebView and turns off the refresh control. initData
 * then loads the stored url. The EventBusRegister annotation makes BaseFragment register it on the
 * bus, and the web view is destroyed after that registration is undone.
 */
package net.sytazo.common.fragment

import android.os.Bundle
import android.view.KeyEvent
import net.sytazo.common.R
import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusRegister
import net.sytazo.common.controls.WebView
import net.sytazo.common.core.IAction2
import org.greenrobot.eventbus.Subscribe

@EventBusRegister
class BrowserFragment(url: String = "") :
    BaseFragment(R.layout.browser_fragment), IWebViewContainer {

    init {
        // The default empty url still creates a Bundle, so the url getter never sees null
        // arguments from this constructor.
        arguments = Bundle().apply { putString("url", url) }
    }

    /** Kept in the arguments, so a fragment that the system recreates loads the same address. */
    val url: String
        get() = arguments?.getString("url") ?: ""

    /**
     * 获取浏览器控件
     *
     * @return 浏览器控件
     */
    override lateinit var webView: WebView

    override var onProgressChanged: IAction2<WebView, Int>? = null

    override var onReceivedTitle: IAction2<WebView, String>? = null

    override fun initData() {
        // Reads the url from the arguments each time the view is created, so the page reloads on
        // every view recreation.
        loadUrl(url)
    }

    override fun initView() {
        initWebView();
        disableRefreshControl()
    }

    override fun initEvent() {
        super<IWebViewContainer>.initEvent();
    }

    override fun onDropdownRefresh() {
        super<IWebViewContainer>.onDropdownRefresh();
    }

    /**
     * 当前页面接收到事件
     *
     * @param event 事件
     */
    @Subscribe(sticky = true)
    override fun onMessageEvent(event: EventBusMessage) {
        super<IWebViewContainer>.onMessageEvent(event);
    }

    /**
     * 用户按下键盘事件
     *
     * @param event 事件
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Gives the web container the first chance to handle the key. If it declines, BaseFragment
        // returns false.
        if (super<IWebViewContainer>.dispatchKeyEvent(event)) return true;
        return super<BaseFragment>.dispatchKeyEvent(event);
    }

    override fun onDestroyView() {
        // The superclass call unregisters from the bus before the web view is destroyed, so no
        // further events reach it.
        super.onDestroyView()
        destroyWebView()
    }
}
