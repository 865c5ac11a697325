/*
 * Base for objects exposed to page script. Subclasses add @JavascriptInterface methods, and this
 * class supplies CustomEvent dispatch, field injection after load, and a main-thread handler.
 * Every script string goes through loadJs on the shared WebView.
 */
package net.sytazo.common.jsBridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.reflect.Field;

import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.WebView;
import net.sytazo.common.core.IAction0;

public abstract class BaseJsBridgeInterface {


    protected final WebView webView;
    private final Handler mHandler;
    protected final NormalActivity activity;

    public BaseJsBridgeInterface(WebView webView, NormalActivity activity) {
        this.webView = webView;
        this.activity = activity;
        mHandler = new Handler(Looper.getMainLooper());
    }

    protected void triggerEvent(String name) {
        triggerEvent(name, null);
    }

    protected <T> void triggerEvent(String name, T eventArgs) {
        if (TextUtils.isEmpty(name) || webView == null) return;
        // For triggerEvent("plusready"), this builds a CustomEvent named plusready with detail {}
        // and dispatches it on document. A non-null argument is serialized by Gson as the detail.
        String str1 = "var myevent = new CustomEvent('" + name + "', {detail: " + (eventArgs != null ? GsonUtils.toJson(eventArgs) : "{}") + "});";
        String str2 = "document.dispatchEvent(myevent);";
        String js = str1 + str2;
        loadJs(js);
    }

    protected void loadJs(String js) {
        webView.loadJs(js, webView);
    }

    public void onLoaded() {
        final Class<? extends BaseJsBridgeInterface> clazz = getClass();
        for (Field field : clazz.getDeclaredFields()) {
            final JavascriptInterfaceMember member = field.getAnnotation(JavascriptInterfaceMember.class);
            if (member != null) {
                final String fieldName = field.getName();
                final char[] cs = fieldName.toCharArray();
                // Subtracting 32 upper-cases an ASCII lowercase letter, so the field
                // statusBarHeight maps to the getter getStatusBarHeight.
                cs[0] -= 32;
                final String methodName = "get" + String.valueOf(cs);
                try {
                    // getMethod finds public methods only. A field without such a getter prints
                    // the trace and is skipped.
                    clazz.getMethod(methodName);
                    loadJs(getInjectName() + "." + fieldName + "=" + getInjectName() + "." + methodName + "();");
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public String getInjectName() {
        // plusInterface is injected as "plus" and uniInterface as "uni".
        return getClass().getSimpleName().replace("Interface", "");
    }


    protected void postMainLooper(IAction0 callback) {
        mHandler.post(callback::invoke);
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

}
