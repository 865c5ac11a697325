/*
 * Wraps an X5 web view in a ConstraintLayout that switches between page content, a loading panel
 * and a network-error panel, and adds full-screen video and a message channel to page script.
 * Navigation goes through loadUrl, which reinstalls an injecting client. That client first asks an
 * optional outside client about URL overrides, calls onLoaded on every registered bridge interface
 * when a page starts, and switches panels on errors. The chrome client moves video views into a
 * holder on the top activity's decor view and turns on an orientation listener while that view is
 * shown. The stored origin URI links reload, error matching and the login message, so
 * setRequestOriginUri should run before reload or loadLoginCallback.
 */
package net.sytazo.common.controls

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.pm.ApplicationInfo
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.hardware.SensorManager
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.flexbox.FlexboxLayout
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.smtt.sdk.WebView as X5WebView

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.LinkedList

import net.sytazo.common.App
import net.sytazo.common.R
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.jsBridge.BaseJsBridgeInterface

class WebView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by showCustomView and cleared by hideCustomView; a non-null value is how
     * dispatchKeyEvent tells that full-screen video is showing.
     */
    var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    /**
     * Outside client, consulted first by the injecting client's shouldOverrideUrlLoading; a true
     * answer from it stops the default handling.
     */
    private var webViewClient: WebViewClient? = null
    /**
     * Outside chrome client; the injecting chrome client forwards progress, title and close-window
     * events to it before running its own super call.
     */
    private var webChromeClient: WebChromeClient? = null
    /**
     * Page origin set by setRequestOriginUri; reload loads it again, onReceivedError compares
     * failing URLs against its string form, and isRequestOrigin matches scheme, host and port
     * against it.
     */
    private var requestOriginUri: Uri? = null
    private var customView: View? = null
    /**
     * Holder attached to the top window's decor view while a custom view is shown; it is null
     * whenever customView is null.
     */
    private var fullscreenContainer: FullscreenHolder? = null
    /**
     * Kept so that each page start can call onLoaded on every interface in the order they were
     * added.
     */
    private val jsInterfaces: MutableList<BaseJsBridgeInterface> = LinkedList()

    /**
     * Last orientation this view requested while in full screen; it starts false, so the first
     * tilt toward landscape changes nothing.
     */
    var isPortrait: Boolean = false

    private val instance: AutoSizeWebView
    private val flStatusLoading: FlexboxLayout
    private val flStatusNetworkError: FlexboxLayout
    private val tvBtnReconnection: TextView

    // 全屏播放时监听屏幕方向
    var mOrientationListener: OrientationEventListener? = null

    /**
     * Inflates the layout into this view, then installs both injecting clients before any URL is
     * loaded.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.web_view, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WebView, defStyleAttr, R.style.WebView)

        instance = findViewById(R.id.wv_contentccc)
        flStatusLoading = findViewById(R.id.fl_status_loading)
        flStatusNetworkError = findViewById(R.id.fl_status_network_error)
        tvBtnReconnection = findViewById(R.id.tv_btn_reconnection)

        typedArray.recycle()

        tvBtnReconnection.setOnClickListener {
            reload()
        }
        // Remote debugging of web contents is turned on only when the app's debuggable flag is
        // set.
        X5WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        instance.setWebChromeClient(getInjectChromeClient())
        instance.setWebViewClient(getInjectClient())
        instance.visibility = View.INVISIBLE

        setOrientationEventListener()

        // Settings are applied before showContent, which turns the web view from INVISIBLE to
        // VISIBLE.
        this.initSetting(instance)
        this.showContent()
    }

    /**
     * The listener is only created here; onShowCustomView enables it and the back key,
     * onHideCustomView and destroy disable it.
     */
    private fun setOrientationEventListener() {
        mOrientationListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(rotation: Int) {
                orientationChanged(rotation)
            }
        }
    }

    /**
     * 处理横竖屏变化
     *  -1: 未知
     *  0~10  350~359 为竖屏
     *  80~100 为横屏
     *  170~190 为反向竖屏
     *  260~280 为反向横屏
     *
     * @param orientation
     */
    @Synchronized
    private fun orientationChanged(orientation: Int) {
        // Only acts during full screen. Trace: 90 or 270 requests landscape if the last request
        // was portrait; 180, and any value from 0 to 9 or 351 to 359, requests portrait if the
        // last request was landscape; values such as 10, 45 or 350 change nothing.
        if (customView != null && orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            if (orientation in 10..350) {
                if (orientation in 81..99) {
                    if (isPortrait) {
                        isPortrait = false
                        ScreenUtils.setLandscape(this.getActivity())
                    }
                } else if (orientation in 171..189) {
                    if (!isPortrait) {
                        isPortrait = true
                        ScreenUtils.setPortrait(this.getActivity())
                    }
                } else if (orientation in 261..279) {
                    if (isPortrait) {
                        isPortrait = false
                        ScreenUtils.setLandscape(this.getActivity())
                    }
                }
            } else {
                if (!isPortrait) {
                    isPortrait = true
                    ScreenUtils.setPortrait(this.getActivity())
                }
            }
        }
    }

    /**
     * A released back key first leaves full-screen video, then steps back in history; only when
     * neither applies does the event go on to the parent.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.customViewCallback != null) {
                mOrientationListener?.disable()
                this.hideCustomView()
                // Lets the activity follow the device again after the forced landscape of full
                // screen.
                this.getActivity().requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
                return true
            } else if (this.instance.canGoBack()) {
                this.instance.goBack()
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    private fun showContent() {
        this.instance.visibility = View.VISIBLE
        this.flStatusLoading.visibility = View.GONE
        this.flStatusNetworkError.visibility = View.GONE
    }

    private fun showLoading() {
        this.instance.visibility = View.GONE
        this.flStatusLoading.visibility = View.VISIBLE
        this.flStatusNetworkError.visibility = View.GONE
    }

    private fun showNetError() {
        this.instance.visibility = View.GONE
        this.flStatusLoading.visibility = View.GONE
        this.flStatusNetworkError.visibility = View.VISIBLE
    }

    /**
     * A new client is built on each call, so loadUrl can replace whatever client loadContent
     * installed.
     */
    private fun getInjectClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: X5WebView?, request: WebResourceRequest?): Boolean {
                if (webViewClient?.shouldOverrideUrlLoading(webView, request) == true) {
                    return true
                }
                return super.shouldOverrideUrlLoading(webView, request)
            }

            override fun onPageStarted(webView: X5WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)

                this.injectJBI()
            }

            // 未出现网络错误时显示内容
            override fun onPageFinished(p0: X5WebView?, p1: String?) {
                // An error callback may already have shown the error panel for this load;
                // finishing must not hide it.
                if (this@WebView.flStatusNetworkError.visibility != View.VISIBLE) {
                    this@WebView.showContent()
                }
                super.onPageFinished(p0, p1)
            }

            /**
             * Only main-frame responses with status 400 or higher show the error panel, so a
             * failed image or script leaves the page visible.
             */
            override fun onReceivedHttpError(webView: X5WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceError)

                val statusCode: Int = webResourceError.statusCode
                if (webResourceRequest.isForMainFrame) {
                    if (statusCode >= 400) {
                        this@WebView.showNetError()
                    }
                }
            }

            override fun onReceivedError(wv: X5WebView?, errorCode: Int, description: String, failingUrl: String) {
                // The error panel replaces the page only when the failing URL is the stored origin
                // and the code is one of the four listed; every other error goes to the default
                // handling.
                if (failingUrl == this@WebView.requestOriginUri.toString()
                        && (errorCode == -2 || errorCode == -6 || errorCode == -7 || errorCode == -8)) {
                    this@WebView.showNetError()
                } else {
                    super.onReceivedError(wv, errorCode, description, failingUrl)
                }
            }

            private fun injectJBI() {
                this@WebView.jsInterfaces.forEach { bjbi ->
                    bjbi.onLoaded()
                }
            }
        }
    }

    /**
     * Null or empty URLs are ignored. JavaScript URLs keep the current client, so script calls
     * neither reset the client nor fire page-start injection.
     */
    fun loadUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            if (!url.startsWith("javascript:")) {
                this.instance.setWebViewClient(getInjectClient())
            }
            this.instance.loadUrl(url)
        }
    }

    /**
     * The top activity must be a NormalActivity, or the cast throws.
     */
    private fun getActivity(): NormalActivity {
        return ActivityUtils.getTopActivity() as NormalActivity
    }

    private fun getInjectChromeClient(): WebChromeClient {
        return object : WebChromeClient() {

            override fun openFileChooser(p0: ValueCallback<Uri>?, p1: String?, p2: String?) {
                super.openFileChooser(p0, p1, p2)
            }

            override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
                // Enabling the listener is skipped when no sensor can report orientation, leaving
                // the forced landscape in place.
                if (mOrientationListener!!.canDetectOrientation()) {
                    mOrientationListener!!.enable()
                }
                this@WebView.showCustomView(view, callback)
                this@WebView.getActivity().requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun getVideoLoadingProgressView(): View {
                val frameLayout = FrameLayout(this@WebView.getActivity())
                frameLayout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                return frameLayout
            }

            override fun onHideCustomView() {
                mOrientationListener!!.disable()
                this@WebView.hideCustomView()
                this@WebView.getActivity().requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
            }

            override fun onProgressChanged(webView: X5WebView, i: Int) {
                // Each page that reaches full progress may receive the login message, subject to
                // the origin and user checks in loadLoginCallback.
                if (i == 100) {
                    loadLoginCallback()
                }

                this@WebView.webChromeClient?.onProgressChanged(webView, i)
                super.onProgressChanged(webView, i)
            }

            override fun onReceivedTitle(p0: X5WebView?, p1: String?) {
                this@WebView.webChromeClient?.onReceivedTitle(p0, p1)
                super.onReceivedTitle(p0, p1)
            }

            override fun onCloseWindow(p0: X5WebView?) {
                this@WebView.webChromeClient?.onCloseWindow(p0)
                super.onCloseWindow(p0)
            }
        }
    }

    private fun hideCustomView() {
        // The callback is cleared before anything else, so a second call, from the back key and
        // onHideCustomView together, returns at this line.
        val callback = customViewCallback ?: return
        customViewCallback = null
        (this.getTopWindow().decorView as FrameLayout).removeView(fullscreenContainer)
        callback.onCustomViewHidden()
        fullscreenContainer?.removeAllViews()
        customView = null
        fullscreenContainer = null
    }

    private fun showCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
        // Only one custom view is shown at a time; a second request is refused at once by telling
        // its callback that the view is hidden.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        this.getTopWindow().decorView
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        val root = this.getTopWindow().decorView as FrameLayout
        fullscreenContainer = FullscreenHolder(this.getActivity())
        fullscreenContainer!!.addView(view, layoutParams);
        // The holder is added to the decor view so it covers the whole window, above this view and
        // its parents.
        root.addView(fullscreenContainer, layoutParams)
        customView = view
        customViewCallback = callback
    }

    private fun getTopWindow(): Window {
        return ActivityUtils.getTopActivity().window
    }

    /**
     * Full-screen container; returning true from onTouchEvent consumes touches that reach it, so
     * they do not fall through to the views beneath.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            this.setBackgroundColor(ctx.resources.getColor(android.R.color.transparent))
        }

        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Shows the loading panel first; onPageFinished later switches back to the content unless an
     * error panel went up in between.
     */
    fun reload() {
        this.showLoading()
        this.loadUrl(this@WebView.requestOriginUri.toString());
    }

    /**
     * The object is both exposed to page script under the given name and kept for the onLoaded
     * calls at each page start.
     */
    fun addJavascriptInterface(`object`: BaseJsBridgeInterface, name: String) {
        jsInterfaces.add(`object`)
        this.instance.addJavascriptInterface(`object`, name)
    }

    fun setWebViewClient(client: WebViewClient) {
        this.webViewClient = client
    }

    fun setWebChromeClient(client: WebChromeClient?) {
        this.webChromeClient = client
    }

    fun addJavascriptInterface(anInterface: BaseJsBridgeInterface) {
        this.addJavascriptInterface(anInterface, anInterface.getInjectName())
    }

    fun loadJs(js: String, webView: WebView) {
        // Strips line breaks and tabs and turns double quotes into single quotes so the script
        // fits on one javascript URL. For example, {"type":"pay","state":true} becomes
        // {'type':'pay','state':true}, which is still a valid object literal.
        var j: String = RegexUtils.getReplaceAll(js, "((\r\n)|\n|\t)", "")
        j = j.replace("\"", "'")
        val url: String = "javascript:$j"
        // The prefix makes the string non-empty, so this check always passes.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url)
        }
    }

    /**
     * 加载url
     *
     * @param requestOriginUri
     */
    fun setRequestOriginUri(requestOriginUri: String) {
        // The origin is stored before loading so that error matching and the origin check already
        // apply to this first load.
        this.requestOriginUri = Uri.parse(requestOriginUri)
        this.loadUrl(requestOriginUri)
    }

    /**
     * Called once from init; loadContent changes some of the same settings again.
     */
    private fun initSetting(webView: X5WebView) {
        //声明WebSettings子类
        val webSettings: WebSettings = webView.settings
        webSettings.useWideViewPort = true //设置此属性，可任意比例缩放。大视图模式
        webSettings.loadWithOverviewMode = true // 和setUseWideViewPort(boolean)一起解决网页自适应问题
        webSettings.setSupportZoom(false) //是否可以缩放
        webSettings.builtInZoomControls = false //是否启用内置缩放控件
        webSettings.displayZoomControls = true //是否显示缩放按钮
        webSettings.javaScriptEnabled = true // 启用JS脚本
        webSettings.javaScriptCanOpenWindowsAutomatically = true // 允许JS弹窗
        webSettings.setAppCacheEnabled(true) //开启应用缓存
        webSettings.domStorageEnabled = true // 开启DOM storage
        webSettings.databaseEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT


        webSettings.loadsImagesAutomatically = true //加载图片

        webSettings.allowFileAccess = true //设置支持文件读取

        webSettings.defaultTextEncodingName = "UTF-8" //设置HTML默认编码
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持自动排版
        webSettings.loadWithOverviewMode = true
        webSettings.textZoom = 100
        // Hardware layering is set on the web view itself, not through its settings.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Appends two identifying tokens to the default user agent, so pages can tell they run
        // inside this app.
        webSettings.userAgentString = webSettings.userAgentString + " uni-app Html5Plus" + " sytazo 1.0"
    }

    fun canGoBack(): Boolean {
        return this.instance.canGoBack();
    }

    fun goBack() {
        this.instance.goBack()
    }

    fun destroy() {
        // The listener is disabled and dropped before the web view is destroyed.
        if (mOrientationListener != null) {
            mOrientationListener!!.disable()
            mOrientationListener = null
        }
        this.instance.destroy()
    }

    /**
     * Constant names are lowercase and appear as-is in the type field of the JSON sent to the
     * page.
     */
    enum class PostMessageResponseType {
        login, loginOut, share, pay;

        override fun toString(): String {
            return name
        }
    }

    /**
     * Model serialized to JSON for the page; state defaults to true, and only the third
     * constructor sets a token.
     */
    class PostMessageResponse {
        var type: PostMessageResponseType;
        var state: Boolean;

        constructor(type: PostMessageResponseType) {
            this.type = type
            this.state = true
        }

        constructor(type: PostMessageResponseType, state: Boolean) {
            this.type = type
            this.state = state
        }

        var token: String? = null
        constructor(type: PostMessageResponseType, token: String?) {
            this.type = type
            this.state = true
            this.token = token
        }
    }

    /**
     * The guard makes the call a no-op on pages that do not define the receiving function.
     */
    private fun postMessage(model: PostMessageResponse) {
        this.loadJs(
                "if(typeof window.__sytazo_postMessage === 'function'){ " +
                        "window.__sytazo_postMessage(${GsonUtils.toJson(model)}); " +
                        "}", this
        )
    }

    fun loadPayCallback(success: Boolean) {
        this.postMessage(PostMessageResponse(PostMessageResponseType.pay, success))
    }

    fun loadShareCallback(success: Boolean) {
        this.postMessage(PostMessageResponse(PostMessageResponseType.share, success))
    }

    fun loadLoginCallback() {
        if (isRequestOrigin(this.instance.url) && App.currentUser(Any::class.java).isValid()) {
            this.postMessage(PostMessageResponse(PostMessageResponseType.login, App.currentUser(Any::class.java).token))
        }
    }

    fun loadLogoutCallback() {
        this.postMessage(PostMessageResponse(PostMessageResponseType.loginOut))
    }

    private fun isRequestOrigin(url: String?): Boolean {
        val origin = this.requestOriginUri ?: return false
        // Without a stored origin, or with one lacking a scheme or host, no URL counts as
        // same-origin.
        if (url.isNullOrEmpty() || origin.scheme == null || origin.host == null) {
            return false
        }
        val current = Uri.parse(url)
        return origin.scheme.equals(current.scheme, ignoreCase = true)
                && origin.host.equals(current.host, ignoreCase = true)
                && origin.port == current.port
    }

    companion object {
        /**
         * Reads a file under the webpages asset folder into a string, with the buffer sized by
         * available(), and trims leading and trailing characters at or below a space; returns null
         * on IOException.
         */
        private fun getAssetFile2String(fileName: String): String? {
            try {
                val inputStream: InputStream = App.get().assets.open("webpages/${fileName}", AssetManager.ACCESS_BUFFER)
                val inputStreamReader = InputStreamReader(inputStream)
                val bytes = CharArray(inputStream.available())
                inputStreamReader.read(bytes)

                val content: String = String(bytes).trim { it <= ' ' }

                inputStreamReader.close()
                inputStream.close()
                return content
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * 加载内容(同时自适应图片，和字号)
     *
     * @param content
     */
    fun loadContent(content: String) {
        // Loads an HTML fragment rather than a URL, and replaces the injecting client, so no error
        // panels and no onLoaded calls happen until the next non-script loadUrl.
        var webView: X5WebView = this.instance
        var webSettings: WebSettings = webView.settings
        this.showContent()

        webSettings.textZoom = 100
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.domStorageEnabled = true;
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.isScrollContainer = false
        webView.setWebViewClient(object : WebViewClient() {

            override fun onPageStarted(view: X5WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Measures the view with unspecified width and height at page start.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            }

            override fun onPageFinished(webView: X5WebView, url: String?) {
                super.onPageFinished(webView, url)
            }

        })
        // Wraps the fragment in a page with a fixed, non-zoomable viewport, and its script
        // stretches every image to full width with automatic height.
        val newContent = "<html lang=\"zh\"><head><meta charset=\"utf-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no,viewport-fit=cover\"><style>html,body{padding: 0;margin: 0;height: auto;}a.body-content{display:block}img{max-width;100%}p{text-align: justify;}</style></head><body><a class=\"body-content\" onselectstart=\"return false\">" + content + "</a><script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height = 'auto';}</script></body></html>"
        // A null base URL and null history URL are passed, so relative links in the fragment have
        // no base.
        webView.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null)
    }
}
