/*
 * Base for Java objects exposed to a WebView's JavaScript. Java reaches the page by running script
 * through loadJs, for example dispatching DOM CustomEvents with triggerEvent. Page calls into
 * @JavascriptInterface methods hop onto the main thread through postMainLooper before they touch
 * the WebView or activity. onLoaded copies getter results onto the page-side object named by
 * getInjectName for each field marked JavascriptInterfaceMember.
 */
package net.sytazo.yuyueling.jsBridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Field;

import net.sytazo.yuyueling.base.NormalActivity;
import net.sytazo.yuyueling.common.IAction0;
import net.sytazo.yuyueling.controls.WebView;

abstract public class BaseJsBridgeInterface {
    protected final NormalActivity activity;
    protected final WebView webView;
    private final Handler mHandler;

    public BaseJsBridgeInterface(WebView webView, NormalActivity activity) {
        this.webView = webView;
        this.activity = activity;
        mHandler = new Handler(Looper.getMainLooper());
    }

    protected void triggerEvent(String eventName) {
        triggerEvent(eventName, null);
    }

    protected <T> void triggerEvent(String eventName, T params) {
        if (!TextUtils.isEmpty(eventName) && webView != null) {
            // For example, triggerEvent("ready", a map holding a=1) runs var myevent = new
            // CustomEvent('ready', {detail: {"a":1}}). With null params the detail is {}.
            // eventName is placed between single quotes as is.
            String jsCode = "var myevent = new CustomEvent('" + eventName + "', {detail: " + (params != null ? GsonUtils.toJson(params) : "{}") + "});";
            jsCode += "document.dispatchEvent(myevent);";
            loadJs(jsCode);
        }
    }

    protected void loadJs(String js) {
        webView.loadJs(js,webView);
    }

    protected void postMainLooper(IAction0 task) {
        mHandler.post(task::invoke);
    }

    @JavascriptInterface
    public void navigateBack() {
        postMainLooper(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                activity.finish();
            }
        });
    }

    public void onLoaded() {
        Class<?> c = this.getClass();

        for (Field field : c.getDeclaredFields()) {
            JavascriptInterfaceMember ann = field.getAnnotation(JavascriptInterfaceMember.class);
            if (ann != null) {
                String fieldName = field.getName();
                char[] returnRx = fieldName.toCharArray();
                // Subtracting 32 upper-cases a lowercase ASCII first letter, so statusBarHeight
                // gives getStatusBarHeight. getMethod finds public getters only, and a field
                // without one is logged and skipped.
                returnRx[0] -= 32;
                String methodName = "get" + String.valueOf(returnRx);
                String jsStat = getInjectName() + "." + fieldName + "=" + getInjectName() + "." + methodName + "();";
                try {
                    c.getMethod(methodName);
                    loadJs(jsStat);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getInjectName() {
        return this.getClass().getSimpleName().replace("Interface", "");
    }
}
