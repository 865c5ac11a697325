/*
 * Hosts a single WebView inside the base fragment's layout and turns the base pull-to-refresh
 * control off in initView. initView looks up the view, then initData hands it, the starting url
 * and the host activity to App for setup. initEvent installs a chrome client that ends the refresh
 * at full progress and forwards progress and title to optional listeners. Sticky login and logout
 * bus messages make the page run its matching callbacks, and the view is destroyed together with
 * the fragment's view.
 */
package net.sytazo.yuyueling.activity.main;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EventBusMessage;
import net.sytazo.yuyueling.EventBusRegister;
import net.sytazo.yuyueling.EventBusTag;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.base.BaseFragment;
import net.sytazo.yuyueling.base.NormalActivity;
import net.sytazo.yuyueling.common.IAction2;
import net.sytazo.yuyueling.controls.WebView;

import org.greenrobot.eventbus.Subscribe;

@EventBusRegister
public class BrowserFragment extends BaseFragment {

    private WebView web;
    private String url;
    private TextView textView_right;
    private TextView textView13;
    private TextView tv_result;

    public BrowserFragment() {
        this(false);
    }
    public BrowserFragment(String url) {
        this(false, url);
    }

    /**
     * url stays null for the no-argument and single-Boolean constructors, and initData passes it
     * on unchanged.
     */
    public BrowserFragment(Boolean contentNoPadding, String url) {
        this(contentNoPadding);
        this.url = url;
    }
    public BrowserFragment(Boolean contentNoPadding) {
        super(R.layout.browser_fragment, contentNoPadding);
    }

    @Override
    public void initData() {
        // Relies on initView having assigned web; the host activity must be a NormalActivity or
        // the cast throws ClassCastException.
        App.get().setWebView(web, url, (NormalActivity)getActivity());
    }

    public void loadUrl(String url) {
        this.web.loadUrl(url);
    }

    @Override
    public void initView() {
        web = (WebView) findViewById(R.id.web);
        disableRefreshControl();
    }

    @Override
    public void onDropdownRefresh() {
        super.onDropdownRefresh();
        web.reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        web.destroy();
    }

    @Override
    public void initEvent() {
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                if (i == 100) dropdownRefreshFinish();
                // Both listeners receive this fragment's web field rather than the engine's
                // webView argument, and each listener is optional.
                if (onProgressChanged != null) onProgressChanged.invoke(web, i);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onReceivedTitle != null) onReceivedTitle.invoke(web, title);
            }
        });
    }

    private IAction2<WebView, String> onReceivedTitle;
    public void setReceivedTitleListener(IAction2<WebView, String> onReceivedTitle) {
        this.onReceivedTitle = onReceivedTitle;
    }

    private IAction2<WebView, Integer> onProgressChanged;
    public void setProgressChangedListener(IAction2<WebView, Integer> onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
    }

    /**
     * Sticky, so a login or logout message posted before this fragment registers is still
     * delivered once it subscribes; other tags are ignored.
     */
    @Subscribe(sticky = true)
    @Override
    public void onMessageEvent(EventBusMessage msg) {
        if (msg.getBusTag() == EventBusTag.TAG_SESSION_USER_LOGIN) {
            web.loadLoginCallback();
        } else if (msg.getBusTag() == EventBusTag.TAG_SESSION_USER_LOGOUT) {
            web.loadLogoutCallback();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return web.dispatchKeyEvent(event);
    }
}
