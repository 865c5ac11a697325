package net.sytazo.common.jsBridge;

import android.webkit.JavascriptInterface;

/** A page reads a bridge object through its annotated methods only, not through its fields. */
public class SystemInfo {
    public int statusBarHeight;

    @JavascriptInterface
    public int getStatusBarHeight() {
        return statusBarHeight;
    }
}
