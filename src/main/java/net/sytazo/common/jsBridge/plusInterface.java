/*
 * Bridge that fires "plusready" after base field injection. It exposes navigator and webview
 * sub-bridges, both built on the same WebView and activity.
 */
package net.sytazo.common.jsBridge;

import android.webkit.JavascriptInterface;

import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.WebView;

public class plusInterface extends BaseJsBridgeInterface {


    private final navigatorInterface navigator;
    private final webviewInterface webview;

    public plusInterface(WebView webView, NormalActivity activity) {
        super(webView, activity);
        this.navigator = new navigatorInterface(webView, activity);
        this.webview = new webviewInterface(webView, activity);
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // The event is queued after the injection scripts, so page handlers run once the injected
        // fields are assigned.
        triggerEvent("plusready");
    }

    @JavascriptInterface
    public webviewInterface getWebview() {
        return webview;
    }

    @JavascriptInterface
    public navigatorInterface getNavigator() {
        return navigator;
    }
}
