/*
 * Hosts a single BrowserFragment that shows a web page whose address is built from the intent
 * extras id, type and url. genUrl does the building: it turns a category type plus an optional id
 * into a page address, or cleans and rewrites a passed url. It then tags the result with an
 * identity query parameter. initView, initData and the fragment all use that result, and the page
 * title coming from the web view fills the toolbar. Key events reach the fragment first, and
 * State.browserActivity points at the live instance until it is destroyed.
 */
package net.sytazo.yuyueling.activity.base;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.hss01248.dialog.config.ConfigBean;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.BrowserFragment;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.base.SinkingActivity;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.util.DialogUtils;
import net.sytazo.yuyueling.util.StatusBarUtil;

public class BrowserActivity extends SinkingActivity {

    /**
     * Pages whose url extra equals one of these entries always get the native toolbar, whatever
     * their host.
     */
    static List<String> titleBarUrlList = Arrays.asList(
            EnvVariables.INSTANCE.getRES_URL_ABOUT(),
            EnvVariables.INSTANCE.getRES_URL_PrivacyPolicy(),
            EnvVariables.INSTANCE.getRES_URL_UserAgreement()
            );

    private FlexboxLayout mainToolbar;
    private BrowserFragment fBrowserFragment;
    private TextView tv_title;

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_base_browser);

        //键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // genUrl rereads the intent extras on every call, so the fragment address and pageUrl
        // below come from the same inputs.
        fBrowserFragment = new BrowserFragment(true, genUrl());


        mainToolbar= findViewById(R.id.mainToolbar);
        tv_title = findViewById(R.id.tv_title);

        String pageUrl = genUrl();
        Uri uri = Uri.parse(pageUrl == null ? "" : pageUrl);

        // The empty branch leaves the toolbar as the layout defines it, when the url extra is not
        // a listed resource page and the host matches one of the fixed hosts. Any other page,
        // including one with no host, takes the else branch and shows the toolbar.
        if (!titleBarUrlList.contains(getStringExtra("url")) && uri.getHost() != null && (uri.getHost().contains("app-main.example") || uri.getHost().contains("app-alt.example")
                || uri.getHost().contains("192.168.0") || uri.getHost().contains("203.0.113.49"))
        ) {

        }
        else {
            mainToolbar.setVisibility(View.VISIBLE);

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mainRelativeLayout);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
            // Below API level 30 the layout is pushed down by the status bar height and the
            // immersion bar is set up; from 30 on, the params are written back unchanged.
            if(DeviceUtils.getSDKVersionCode() < 30) {
                params.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
                ImmersionBar.with(this).init();///适配状态栏
            }

            relativeLayout.setLayoutParams(params);
        }


        // Runs only after the fragment's view has been created, so disableRefreshControl is called
        // when that view exists.
        fBrowserFragment.setViewCreatedListener(view -> {
            fBrowserFragment.disableRefreshControl();
        });

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frl_browser, fBrowserFragment);

        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // When the navigation bar takes its own space below the content (see isHasNavigationBar)
        // and is showing, the content view gets bottom padding equal to the bar height. When the
        // bar floats over the content, padding is reset to zero.
        if (isHasNavigationBar(this)) {

            if (StatusBarUtil.hasNavigationBarShow(this)) {
                //有导航栏     构建一个虚假的bar,确保contentview不被导航栏遮住,加padding

                int statusBarHeight = StatusBarUtil.getNavigationBarHeight(this);
                //设置状态栏占位大小
                getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0,0,statusBarHeight);
            }
        } else {
            if (StatusBarUtil.hasNavigationBarShow(this)) {
                //类似于全面屏,导航栏在下面悬浮展示,无需加padding
                getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0,0,0);

            }
        }



        // Checked on every resume, so the alert comes back each time the user returns without
        // granting the operation. Confirming it opens this app's system details page.
        if (!isAllowed()) {
            DialogUtils.alert("请依次点击”权限管理>后台弹出界面“权限，并选择允许，否则渝悦灵可能无法正常运行")
                    .then((ConfigBean config) -> {
                        AppUtils.launchAppDetailsSettings();

                    });
        }



    }


    /**
     * 是否有导航
     * @param mActivity 当前Activity
     * @return true 存在  false 不存在
     */
    public static boolean  isHasNavigationBar(Activity mActivity){
        // point1 is the display area available to the app and point2 the full physical display;
        // equal sizes mean no bar is taking space.
        Point point1 = new Point();
        Point point2 = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(point1);

        // API 17 and later expose getRealSize; older versions read the raw size through reflection
        // on Display.
        if(Build.VERSION.SDK_INT >= 17){
            mActivity.getWindowManager().getDefaultDisplay().getRealSize(point2);
        }else{
            Display display = mActivity.getWindowManager().getDefaultDisplay();
            Method mGetRawW = null;
            Method mGetRawH = null;
            try {
                mGetRawW = Display.class.getMethod("getRawWidth");
                mGetRawH = Display.class.getMethod("getRawHeight");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            int realWidth = 0, realHeight = 0;

            try {
                realWidth = (Integer) mGetRawW.invoke(display);
                realHeight = (Integer) mGetRawH.invoke(display);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            point2.set(realWidth,realHeight);
        }
        if (point2.equals(point1)) {
            return false;
        } else {

            // Otherwise the bar counts only if the real height is at least the app height plus the
            // navigation bar resource height. With app 1080x2160, real 1080x2340 and a 126 px bar,
            // 2340 is not below 2286, so the result is true; with a real height of 2200 it is
            // false.
            Point point3 = new Point();
            point3.set(point1.x,point1.y + getNavigationBarHeight(mActivity));
            if (point2.y < point3.y) {
                return false;
            } else {
                return true;
            }
        }
    }



    /**
     * Asks AppOpsManager, through reflection on checkOpNoThrow, for the mode of op 10021 for this
     * uid and package, and only MODE_ALLOWED counts. If the method is missing or the call throws,
     * allowed stays true and no alert is shown.
     */
    private boolean isAllowed() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        boolean allowed = true;
        try {
            Method method = appOpsManager.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) method.invoke(appOpsManager, 10021, android.os.Process.myUid(), getPackageName());
            allowed = mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e(_logTAG, "not support");
        }
        return allowed;

    }




    /**
     * 获取NavigationBar高度
     */
    public static int getNavigationBarHeight(Activity context) {
        // Reads the platform dimen navigation_bar_height in pixels; this is the resource size
        // whether or not a bar is actually shown.
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(identifier);
        return height;
    }


    /**
     * With a type extra, the category picks either a detail address built from the id or, when id
     * is empty, the category's channel page. Detail addresses use the H5 base, or the mobile base
     * for articles, and TOP_QA always gets its channel page. Unknown categories keep the url
     * extra. The result is then decoded, rewritten when no type was given, and tagged. It returns
     * null when neither type nor url yields an address.
     */
    private String genUrl() {
        String id = getStringExtra("id");
        String type = getStringExtra("type");
        String url = getStringExtra("url");
        // %s is filled with a relative path plus query, so id 7 with TOP_COURSE gives the H5 base
        // followed by course/course-view?id=7&.
        String baseUrl = EnvVariables.INSTANCE.getURL_H5() + "%s";
        String mobileUrl = EnvVariables.INSTANCE.getURL_MOBILE() + "%s";



        if (!TextUtils.isEmpty(type)) {
            // type must be a decimal integer string; parse returns null for unknown codes, leaving
            // url as passed.
            BasicCategoryTypeEnum typeEnum = BasicCategoryTypeEnum.parse(Integer.parseInt(type));

            if (typeEnum != null) {
                switch (typeEnum) {
                    case TOP_COURSE:
                            if (!TextUtils.isEmpty(id)) {//生成精确的课程地址
                                url = String.format(baseUrl, "course/course-view" + "?id=" + id + "&");
                            }
                            else {//生成栏目首页地址
                                url = EnvVariables.INSTANCE.getH5_URL_COURSE_CHANNEL();
                            }

                        break;
                    case TOP_CONSULT:
                        if (!TextUtils.isEmpty(id)) {//生成精确的咨询地址
                            url = String.format(baseUrl, "service/service-view" + "?code=" + id + "&");
                        }
                        else {//生成栏目首页地址
                            url = EnvVariables.INSTANCE.getH5_URL_CONSULT_CHANNEL();
                        }

                        break;
                    case TOP_QA:
                        //生成栏目首页地址
                        url = EnvVariables.INSTANCE.getH5_URL_FORUM_CHANNEL();

                        break;
                    case TOP_TEST:

                            if (!TextUtils.isEmpty(id)) {//生成精确的测评地址
                                url = String.format(baseUrl, "test/test-view" + "?id=" + id + "&");
                            }
                            else {//生成栏目首页地址
                                url = EnvVariables.INSTANCE.getH5_URL_TEST_CHANNEL();
                            }


                        break;
                    case TOP_ARTICLE:
                        if (!TextUtils.isEmpty(id)) {//生成精确的文章地址
                            url = String.format(mobileUrl, "/forum-details/forum-article/forum-article" + "?id=" + id + "&");
                        }
                        else {//生成栏目首页地址
                            url = EnvVariables.INSTANCE.getH5_URL_ARTICLE_CHANNEL();
                        }

                        break;
                    default:
                        break;
                }
            }
        }


        if (url != null) {
            try {
                // Decoding three times undoes up to three layers of percent-encoding: %25253F
                // becomes %253F, then %3F, then ?.
                url = new String(url.getBytes(), StandardCharsets.UTF_8);
                url = URLDecoder.decode(url, "utf-8");
                url = URLDecoder.decode(url, "utf-8");
                url = URLDecoder.decode(url, "utf-8");

                if (TextUtils.isEmpty(type)) {


                    // Only a directly passed url is rewritten. The regex takes the first query
                    // made of letter/dot keys and letter/digit/dot values, e.g. ?id=12 from
                    // .../course-view?id=12. That query is re-rooted onto the H5 base path for
                    // course, experts and test views, and a web-view link is replaced by its url
                    // parameter.
                    List<String> paramStr = RegexUtils.getMatches("\\?([a-zA-Z.]+=[a-zA-Z0-9.]+(&)?)+", url);

                    if (paramStr != null && paramStr.size() > 0) {
                        String id0 = paramStr.get(0);


                        if (url.contains("course-view")) {
                            url = String.format(baseUrl, "course/course-view" + id0);
                        } else if (url.contains("experts-view?")) {
                            url = String.format(baseUrl, "service/service-view" + id0);
                        } else if (url.contains("test-view?")) {
                            url = String.format(baseUrl, "test/test-view" + id0);
                        } else if (url.contains("web-view?")) {
                            url = getParamByUrl(url, "url");
                        }

                    }

                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // A malformed escape makes URLDecoder throw IllegalArgumentException; the url then
                // keeps whatever decoding had already completed.
                e.printStackTrace();
            }
        }


        // Null urls and paths ending in /search/detail or plate/opinion are returned untagged.
        // Others get the identity parameter after ? or &, depending on whether a query already
        // exists, e.g. .../channel becomes .../channel?identity=sq.yuyuelin.app.
        if (url == null || url.endsWith("/search/detail") || url.endsWith("plate/opinion")) {

        }
        else {
            url += ((!url.contains("?")) ? "?" : "&");
            url += "identity=sq.yuyuelin.app";
        }



        return  url;
    }

    @Override
    public void initData() {
        // Registers this instance globally; onDestroy clears the reference only if no newer
        // instance has replaced it.
        State.browserActivity = this;

        // A null or empty address means the extras could not form a page, so the activity shows a
        // toast and closes.
        if (TextUtils.isEmpty(genUrl())) {
            ToastUtils.showShort("参数错误");
            finish();
        }

    }

    @Override
    public void initEvent() {
        fBrowserFragment.setReceivedTitleListener((webView, s) -> {
            // The title received by the web view replaces the toolbar title text.
            tv_title.setText(s);
        });

        findViewById(R.id.iv_back).setOnClickListener(v -> {

            // The back icon sends a synthetic back key-up event through dispatchKeyEvent, so the
            // fragment can consume it before the activity handles it.
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
    }


    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void onDestroy() {
        if (State.browserActivity == this) {
            State.browserActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {

        // The fragment sees every key event first; the activity's default handling runs only when
        // the fragment reports it unhandled.
        boolean ret = fBrowserFragment.dispatchKeyEvent(event);

        if (ret) {
            return true;
        }
        else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void start() {
        // Opens LoginActivity from this page.
        startActivity(LoginActivity.class);
    }

    public void showToolbar() {
        mainToolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        mainToolbar.setVisibility(View.GONE);
    }

    /**
     * Finds the first value of paramName after ?, & or #, up to the next &. The appended & lets
     * the last parameter match, so .../web-view?url=abc&x=1 with "url" gives abc. When nothing
     * matches, the input is returned with the trailing & added.
     */
    public static String getParamByUrl(String url, String paramName) {

        url = url + "&";
        String regex = "[?&#]" + paramName + "=([^&]*)(?:&)?";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            if (matcher.groupCount() < 1) {
                return url;
            }
            return matcher.group(1);
        }

        return url;
    }


}
