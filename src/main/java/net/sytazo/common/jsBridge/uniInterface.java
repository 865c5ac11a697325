/*
 * Bridge that fires "UniAppJSBridgeReady" after base field injection. It holds its own navigator
 * sub-bridge and uses it to answer getSystemInfoSync.
 */
package net.sytazo.common.jsBridge;

import android.webkit.JavascriptInterface;

import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.WebView;

public class uniInterface extends BaseJsBridgeInterface {
    /**
     * This is a separate instance from the one plusInterface creates. It is also returned to
     * script through getNavigator.
     */
    private final navigatorInterface navigator;

    public uniInterface(WebView webView, NormalActivity activity) {
        super(webView, activity);
        this.navigator = new navigatorInterface(webView, activity);
    }


    @Override
    public void onLoaded() {
        super.onLoaded();
        triggerEvent("UniAppJSBridgeReady");
    }

    @JavascriptInterface
    public navigatorInterface getNavigator() {
        return navigator;
    }

    @JavascriptInterface
    public void navigateTo(String str) {

    }

    @JavascriptInterface
    public void postMessage() {

    }

    @JavascriptInterface
    public void switchTab(Object o) {

    }

    @JavascriptInterface
    public SystemInfo getSystemInfoSync() {
        // A fresh SystemInfo is built on each call. The page reads statusBarHeight through its
        // getter, in dp as produced by navigatorInterface.
        SystemInfo info = new SystemInfo();
        info.statusBarHeight = navigator.getStatusbarHeight();
        return info;
    }
}
