/*
 * Wraps an X5 web view in a layout that switches between a loading panel, an error panel with a
 * retry button, and the page itself, driven by the page-start, page-finish and error callbacks of
 * its own web and chrome clients. Callers set an origin URI with setRequestOriginUri before
 * anything else: retry, error matching and the login hand-off all compare against it. Optional
 * outer clients are stored and consulted from inside the wrapped clients rather than installed
 * directly. Video full screen is shown in an overlay on the top activity's decor view, with a
 * sensor listener switching the screen orientation while it is up. Native results reach the page
 * as JSON passed to a global script function.
 */
package net.sytazo.yuyueling.controls;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.base.NormalActivity;
import net.sytazo.yuyueling.jsBridge.BaseJsBridgeInterface;

/**
 * Owns the inner web view and its state panels; the full-screen fields (customView,
 * customViewCallback, fullscreenContainer) are set together by showCustomView and cleared together
 * by hideCustomView.
 */
public class WebView extends ConstraintLayout {
    /**
     * Last orientation forced by the sensor listener. It starts false, so the first near-portrait
     * reading during full screen forces portrait.
     */
    boolean isPortrait = false;
    private AutoSizeWebView instance;
    private FullscreenHolder fullscreenContainer;
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    /**
     * Each registered bridge object gets onLoaded on every page start. Duplicates are not
     * filtered, so registering one object twice notifies it twice.
     */
    private final List<BaseJsBridgeInterface> jsInterfaces = new ArrayList<>();

    /**
     * Must be set through setRequestOriginUri before reload or onReceivedError runs, since both
     * dereference it.
     */
    private Uri requestOriginUri;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    OrientationEventListener mOrientationListener;
    private FlexboxLayout fl_status_loading;
    private FlexboxLayout fl_status_network_error;
    private TextView tv_btn_reconnection;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.WebView);
    }

    /**
     * Order matters: child views must be inflated and found before the retry listener and clients
     * are attached. The page view starts invisible until the first page start shows the loading
     * panel.
     */
    public WebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs,  defStyleAttr, R.style.WebView);

        LayoutInflater.from(context).inflate(R.layout.web_view, this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WebView, defStyleAttr, R.style.WebView);

        if(array != null){
            array.recycle();
        }

        instance = findViewById(R.id.wv_content);
        fl_status_loading = findViewById(R.id.fl_status_loading);
        fl_status_network_error = findViewById(R.id.fl_status_network_error);
        tv_btn_reconnection = findViewById(R.id.tv_btn_reconnection);
        tv_btn_reconnection.setOnClickListener(view -> {
            reload();
        });

        // Remote content debugging is switched on only for a debuggable build, and on both web
        // view classes.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AutoSizeWebView.setWebContentsDebuggingEnabled(debuggable);
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(debuggable);
        instance.setWebChromeClient(getInjectChromeClient());
        instance.setWebViewClient(getInjectClient());
        instance.setVisibility(INVISIBLE);

        setOrientationEventListener();
        initSetting(instance);
    }

    /**
     * Created here but left disabled; it is enabled only while a full-screen view is showing, so
     * ordinary rotation is not forced.
     */
    private void setOrientationEventListener() {
        mOrientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                orientationChanged(orientation);
            }
        };
    }

    /**
     * Ignored unless a full-screen view is up. Readings are degrees: 81–99 and 261–279 force
     * landscape, 171–189 force portrait, and below 10 or above 350 force portrait. For example, 90
     * gives landscape, 355 gives portrait, and 45 changes nothing. isPortrait stops the same
     * orientation being requested on every sensor tick.
     */
    private synchronized void orientationChanged(int orientation) {
        if (customView == null || orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }

        if (orientation >= 10 && orientation <= 350) {
            if (orientation < 100 && orientation > 80) {
                // 切换为横屏
                if (isPortrait) {
                    isPortrait = false;
                    ScreenUtils.setLandscape(getActivity());
                }

            } else if (orientation < 190 && orientation > 170) {
                // 切换为竖屏
                if (!isPortrait) {
                    isPortrait = true;
                    ScreenUtils.setPortrait(getActivity());
                }
            } else if (orientation < 280 && orientation > 260) {
                if(isPortrait){
                    isPortrait=false;
                    ScreenUtils.setLandscape(getActivity());
                }
            }
        } else {
            if (!isPortrait) {
                isPortrait = true;
                ScreenUtils.setPortrait(getActivity());
            }
        }
    }

    /**
     * On back release, leaving full screen takes priority over history navigation, and only when
     * neither applies does the event go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP){
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                if(customViewCallback != null){
                    // Stops the sensor first so a late reading cannot re-force an orientation
                    // after full screen is gone, then hands orientation back to the system.
                    mOrientationListener.disable();
                    hideCustomView();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    return true;
                }
                if(instance.canGoBack()){
                    instance.goBack();
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 显示内容加载成功
     */
    private void showContent(){
        // The three show methods keep exactly one of page, loading panel and error panel visible.
        instance.setVisibility(View.VISIBLE);
        fl_status_loading.setVisibility(View.GONE);
        fl_status_network_error.setVisibility(View.GONE);
    }

    /**
     * 显示加载中
     */
    private void showLoading(){
        instance.setVisibility(View.GONE);
        fl_status_loading.setVisibility(View.VISIBLE);
        fl_status_network_error.setVisibility(View.GONE);
    }

    /**
     * 显示网络错误
     */
    private void showNetError(){
        instance.setVisibility(View.GONE);
        fl_status_loading.setVisibility(View.GONE);
        fl_status_network_error.setVisibility(View.VISIBLE);
    }

    // 读取 assets/webpages 下的文件为字符串
    private static String getAssetFile2String(String pathName) {
        // Returns the trimmed text of a file under the webpages asset folder, or null if opening
        // or reading it throws.
        try {
            InputStream fin = App.get().getAssets().open("webpages/" + pathName, AssetManager.ACCESS_BUFFER);
            InputStreamReader isr = new InputStreamReader(fin);
            char[] buffer = new char[fin.available()];
            isr.read(buffer);
            String result = String.valueOf(buffer).trim();
            isr.close();
            fin.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The outer client only gets a first say on URL overrides. Page lifecycle and error events are
     * handled here to drive the state panels.
     */
    private WebViewClient getInjectClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                // If the outer client claims the URL, loading stops there; otherwise the default
                // handling decides.
                if (webViewClient != null
                        && webViewClient.shouldOverrideUrlLoading(webView, webResourceRequest)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Bridge objects are told about each new page before the loading panel appears.
                for (BaseJsBridgeInterface bjbi : jsInterfaces) {
                    bjbi.onLoaded();
                }
                // 显示加载中
                showLoading();
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                // 加载结束，当已经显示错误样子的时候，不显示内容
                if(fl_status_network_error.getVisibility() != View.VISIBLE){
                    showContent();
                }

                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedHttpError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);

                /*
                * ERROR_UNKNOWN = -1;
                  ERROR_HOST_LOOKUP = -2;     // 网址有问题
                  ERROR_UNSUPPORTED_AUTH_SCHEME = -3;
                  ERROR_AUTHENTICATION = -4;
                  ERROR_PROXY_AUTHENTICATION = -5;
                  ERROR_CONNECT = -6;             // 服务器有问题
                  ERROR_IO = -7;                  // 服务器有问题
                  ERROR_TIMEOUT = -8;             // 服务器超时
                  ERROR_REDIRECT_LOOP = -9;
                  ERROR_UNSUPPORTED_SCHEME = -10;
                  ERROR_FAILED_SSL_HANDSHAKE = -11;
                  ERROR_BAD_URL = -12;
                  ERROR_FILE = -13;
                  ERROR_FILE_NOT_FOUND = -14;
                  ERROR_TOO_MANY_REQUESTS = -15;
                *  */
                int errorCode = webResourceResponse.getStatusCode();
                // Only the main document matters. A 404 for the page shows the error panel, while
                // a 500 for an image on it changes nothing.
                if (webResourceRequest.isForMainFrame()
                        && errorCode >= 400) {
                    // 服务器出错，更换为网络错误界面
                    showNetError();
                }
            }

            @Override
            public void onReceivedError(final com.tencent.smtt.sdk.WebView view, final int errorCode, final String description, final String failingUrl) {
                // A failure on the origin URL with host lookup, connect, IO or timeout errors
                // shows the error panel. Other failures, or failures on other URLs, go to the
                // default handling.
                if (failingUrl.equals(requestOriginUri.toString())
                        && (errorCode == -2
                        || errorCode == -6
                        || errorCode == -7
                        || errorCode == -8)) {
                    // 服务器出错，更换为网络错误界面
                    showNetError();
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        };
    }

    /**
     * 打开的链接
     *
     * @param url
     */
    public void loadUrl(final String url) {
        instance.loadUrl(url);
    }

    /**
     * 获取宿主activity
     *
     * @return
     */
    private NormalActivity getActivity(){
        // The top activity must be a NormalActivity, or the cast throws.
        return (NormalActivity) ActivityUtils.getTopActivity();
    }

    /**
     * 重写 WebChromeClient 获取全屏事件
     *
     * @return
     */
    private WebChromeClient getInjectChromeClient() {
        return new WebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                super.openFileChooser(uploadFile, acceptType, capture);
            }

            //进入全屏调用
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The sensor listener runs only on devices that can report orientation; elsewhere
                // the screen stays landscape for the whole of full screen.
                if (mOrientationListener.canDetectOrientation()) {
                    mOrientationListener.enable();
                }

                showCustomView(view, customViewCallback);
                //设置全屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            /**
             * 显示视频加载进度
             * @return
             */
            @Override
            public View getVideoLoadingProgressView() {
                // Gives the player an empty full-size frame as its loading view.
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return frameLayout;
            }

            /**
             * 退出全屏调用
             */
            @Override
            public void onHideCustomView() {
                mOrientationListener.disable();
                hideCustomView();
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            /**
             * 监听加载进度
             *
             * @param view
             * @param newProgress
             */
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                // Each time progress reaches 100 the login token is offered to the page, before
                // the outer client hears about the progress.
                if(newProgress == 100){
                    loadLoginCallback();
                }

                // The title, progress and close events are relayed to the outer chrome client when
                // one is set, and the default handling still runs afterwards.
                if(webChromeClient != null){
                    webChromeClient.onProgressChanged(view, newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                if(webChromeClient != null){
                    webChromeClient.onReceivedTitle(webView, s);
                }

                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onCloseWindow(com.tencent.smtt.sdk.WebView webView) {
                if(webChromeClient != null){
                    webChromeClient.onCloseWindow(webView);
                }

                super.onCloseWindow(webView);
            }
        };
    }

    // 供全屏 调用退出
    private void hideCustomView() {
        // The callback field is cleared before onCustomViewHidden runs. If that call leads back
        // here through onHideCustomView, the nested call stops at the null check instead of
        // removing the overlay twice.
        IX5WebChromeClient.CustomViewCallback callback = customViewCallback;
        if (callback == null) return;
        customViewCallback = null;
        ((FrameLayout) getTopWindow().getDecorView()).removeView(fullscreenContainer);
        callback.onCustomViewHidden();
        fullscreenContainer.removeAllViews();
        customView = null;
        fullscreenContainer = null;
    }

    // 进入全屏
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // While one full-screen view is showing, a second request is refused at once by telling
        // its callback the view is hidden.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
        } else {
            this.getTopWindow().getDecorView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            // The overlay is added to the top activity's window decor, which is cast to
            // FrameLayout, so it covers the whole window rather than only this layout.
            FrameLayout decorView = (FrameLayout) this.getTopWindow().getDecorView();
            fullscreenContainer = new FullscreenHolder(this.getActivity());
            fullscreenContainer.addView(view, params);
            decorView.addView(fullscreenContainer, params);
            customView = view;
            this.customViewCallback = customViewCallback;
        }
    }

    /**
     * 获取当前window
     *
     * @return
     */
    private Window getTopWindow() {
        return ActivityUtils.getTopActivity().getWindow();
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Hides any error panel first, then reloads the origin URI rather than the current page,
        // so navigation inside the page is lost.
        showLoading();
        loadUrl(requestOriginUri.toString());
    }

    /**
     * 注入 js 接口
     *
     * @param object
     * @param name
     */
    public void addJavascriptInterface(final BaseJsBridgeInterface object, final String name) {
        // The object is remembered for onLoaded notices as well as exposed to page scripts under
        // the given name.
        jsInterfaces.add(object);
        this.instance.addJavascriptInterface(object, name);
    }

    /**
     * 设置 web client
     *
     * @param client
     */
    public void setWebViewClient(final WebViewClient client) {
        this.webViewClient = client;
    }

    /**
     * 设置 web view chrome client
     *
     * @param client
     */
    public void setWebChromeClient(final WebChromeClient client) {
        this.webChromeClient = client;
    }

    /**
     * 向webview中注入js接口，方便通讯
     * @param anInterface
     */
    public void addJavascriptInterface(BaseJsBridgeInterface anInterface) {
        // Uses the bridge object's own injection name.
        this.addJavascriptInterface(anInterface, anInterface.getInjectName());
    }

    /**
     * 加载js代码
     * @param js
     * @param view
     */
    public void loadJs(String js, WebView view){
        // Newlines and tabs are removed and double quotes become single quotes, so the code fits
        // in one javascript: URL. For example, a\n"b" becomes javascript:a'b'.
        String loadJsStr = "javascript:" + RegexUtils.getReplaceAll(js, "((\r\n)|\n|\t)", "").replace("\"", "\'");
        if(!TextUtils.isEmpty(loadJsStr)){
            loadUrl(loadJsStr);
        }
    }

    /**
     * 设置加载的页面
     * @param uri
     */
    public void setRequestOriginUri(String uri) {
        // Sets the origin used by retry, error matching and the login hand-off, then loads it.
        this.requestOriginUri = Uri.parse(uri);
        loadUrl(uri);
    }

    private void initSetting(com.tencent.smtt.sdk.WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // Wide viewport with overview mode fits the page to the screen width, and zooming is
        // turned off.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setLayerType(2, null);
        // A suffix is appended to the existing user agent rather than replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " uni-app Html5Plus sytazo 1.0");
    }

    /**
     * 是否可以向后退
     * @return
     */
    public boolean canGoBack(){
        return instance.canGoBack();
    }

    /**
     * 回退到上一次
     */
    public void goBack(){
        instance.goBack();
    }

    /**
     * 销毁
     */
    public void destroy(){
        // The listener is nulled so a later destroy call skips it. The page view is stopped before
        // it is destroyed.
        if(mOrientationListener != null){
            mOrientationListener.disable();
            mOrientationListener = null;
        }
        if(instance != null){
            instance.stopLoading();
            instance.destroy();
        }
    }

    private void postMessage(PostMessageResponse model){
        // The model is serialized by Gson, and loadJs then swaps its double quotes for single
        // quotes. For example, a failed payment turns into roughly
        // window.__sytazo_postMessage({'type':'pay','state':false}). The typeof guard means pages
        // without the function ignore it.
        loadJs("if(typeof window.__sytazo_postMessage === 'function'){ window.__sytazo_postMessage(" + GsonUtils.toJson(model) + "); }", this);
    }

    /**
     * 加载 web 支付回调
     */
    public void loadPayCallback(Boolean success){
        postMessage(new PostMessageResponse(PostMessageResponseType.pay, success));
    }

    /**
     * 加载 web 分享回调
     */
    public void loadShareCallback(Boolean success){
        postMessage(new PostMessageResponse(PostMessageResponseType.share, success));
    }

    /***
     * 加载 web 登录回调
     */
    public void loadLoginCallback(){
        // The token is sent only for a valid user and only when the page is on the origin set by
        // setRequestOriginUri.
        if(App.get().getCurrentUser().isValid() && isRequestOrigin(instance.getUrl())){
            String token = App.get().getCurrentUser().getToken();

            postMessage(new PostMessageResponse(PostMessageResponseType.login, token));
        }
    }

    /**
     * 当前页面是否与设置的加载页面同源
     */
    private boolean isRequestOrigin(String url) {
        // Compares scheme and host ignoring case, plus port. getPort gives -1 when no port is
        // written, so a URL naming port 443 explicitly does not match an origin written without a
        // port.
        if (requestOriginUri == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri current = Uri.parse(url);
        String scheme = current.getScheme();
        String host = current.getHost();
        return scheme != null && host != null
                && scheme.equalsIgnoreCase(requestOriginUri.getScheme())
                && host.equalsIgnoreCase(requestOriginUri.getHost())
                && current.getPort() == requestOriginUri.getPort();
    }

    /**
     * 加载 web 退出登录回调
     */
    public void loadLogoutCallback(){
        postMessage(new PostMessageResponse(PostMessageResponseType.loginOut));
    }


    /**
     * Message body sent to the page. state defaults to true, so login and logout messages carry
     * true, and only pay and share messages set it.
     */
    public static class PostMessageResponse{
        PostMessageResponseType type;
        String token;
        Boolean state = true;

        public PostMessageResponse(PostMessageResponseType type){
            this.type = type;
        }

        public PostMessageResponse(PostMessageResponseType type, Boolean state){
            this.type = type;
            this.state = state;
        }

        public PostMessageResponse(PostMessageResponseType type, String token){
            this.type = type;
            this.token = token;
        }
    }

    public enum PostMessageResponseType{
        login,
        loginOut,
        share,
        pay;

        @NonNull
        @Override
        public String toString() {
            // Returns the constant name unchanged, so the text matches what the page receives, for
            // example loginOut.
            return this.name();
        }
    }

    /**
     * Full-screen overlay. It consumes every touch that its child video view leaves unhandled, so
     * taps never fall through to the views beneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.transparent));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
