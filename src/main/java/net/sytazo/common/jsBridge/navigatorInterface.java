/*
 * Navigation bridge: it switches fullscreen on the UI thread and reports the status bar height in
 * dp. Its onLoaded is overridden empty, so it neither injects fields nor fires an event.
 */
package net.sytazo.common.jsBridge;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.WebView;

public final class navigatorInterface extends BaseJsBridgeInterface {


    public navigatorInterface(WebView webView, NormalActivity activity) {
        super(webView, activity);
    }

    @Override
    public void onLoaded() {

    }

    @JavascriptInterface
    public void isFullscreen() {

    }

    @JavascriptInterface
    public void setFullscreen(boolean iFullscreen) {
        postMainLooper(() -> {
            if (iFullscreen) {
                ScreenUtils.setFullScreen(this.activity);
            } else {
                ScreenUtils.setNonFullScreen(this.activity);
            }
        });
    }

    @JavascriptInterface
    public int getStatusbarHeight() {
        // The pixel height is converted to dp; for example, 72 px at density 3 gives 24.
        return ConvertUtils.px2dp(BarUtils.getStatusBarHeight());
    }
}
