/*
 * Bridge that adds currentWebview, which returns a new webviewObject wrapping the Android view id
 * of the hosting WebView. Its onLoaded only delegates to the base injection.
 */
package net.sytazo.common.jsBridge;

import android.webkit.JavascriptInterface;

import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.WebView;

public final class webviewInterface extends BaseJsBridgeInterface {

    public webviewInterface(WebView webView, NormalActivity activity) {
        super(webView, activity);
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
    }

    @JavascriptInterface
    public webviewObject currentWebview() {
        return new webviewObject(this.webView.getId());
    }


    /**
     * Inner, non-static class, so each instance also holds a reference to its enclosing bridge.
     */
    public class webviewObject {

        public webviewObject(int id) {
            this.id = id;
        }

        private int id;
    }
}
