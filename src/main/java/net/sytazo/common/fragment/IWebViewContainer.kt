/*
 * Lets a page host a WebView and keep it in step with the page's own events. initWebView takes the
 * view from the layout by R.id.web and registers five JavaScript bridge objects on it. initEvent
 * installs a chrome client that forwards load progress and page titles to the optional callbacks.
 * Login and logout bus messages, key events, pull-down refresh and teardown are all passed on to
 * that same webView. Every member reads webView, which initWebView assigns, so initWebView is
 * expected to run before the others.
 */
package net.sytazo.common.fragment

import android.view.KeyEvent
import com.tencent.smtt.sdk.WebChromeClient
import net.sytazo.common.R
import net.sytazo.common.activity.IViewPage
import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.controls.WebView
import net.sytazo.common.core.IAction2
import net.sytazo.common.jsBridge.*

interface IWebViewContainer : IViewPage {

    var onProgressChanged: IAction2<WebView, Int>?
    var onReceivedTitle: IAction2<WebView, String>?

    var webView: WebView

    fun loadUrl(url:String?) {
        // A null url is passed on as an empty string, so setRequestOriginUri never receives null.
        webView.setRequestOriginUri(url ?: "")
    }

    fun initWebView() {
        webView = findViewById(R.id.web)!!
        // The bridges need an activity, so when normalActivity is null no JavaScript interfaces
        // are added at all.
        normalActivity?.let { a -> listOf(navigatorInterface(webView, a), plusInterface(webView, a), uniInterface(webView, a), webviewInterface(webView, a), weexInterface(webView, a)).forEach { webView.addJavascriptInterface(it) } }
    }

    override fun initEvent() {
        webView.setWebChromeClient(object : WebChromeClient() {

            override fun onProgressChanged(view: com.tencent.smtt.sdk.WebView, newProgress: Int) {
                // Ends the pull-down refresh only once progress reaches 100, so the refresh
                // indicator stays up while the page is still loading.
                if(newProgress == 100) {
                    dropdownRefreshFinish()
                }
                // The callbacks get the container's webView field rather than the view argument
                // the SDK passes in.
                onProgressChanged?.invoke(webView,newProgress)
            }

            override fun onReceivedTitle(view: com.tencent.smtt.sdk.WebView, title: String) {
                super.onReceivedTitle(view, title)
                onReceivedTitle?.invoke(webView,title)
            }
        })
    }

    fun onMessageEvent(event: EventBusMessage) {
        if(event.busTag == EventBusTag.TAG_SESSION_USER_LOGIN) {
            webView.loadLoginCallback()
        } else if(event.busTag == EventBusTag.TAG_SESSION_USER_LOGOUT) {
            webView.loadLogoutCallback()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A null event throws here instead of reaching the WebView.
        return webView.dispatchKeyEvent(event!!)
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        webView.reload()
    }

    fun destroyWebView() {
        webView.destroy()
    }
}
