/*
 * Hosts the app's main tabbed screen, a ViewPager2 of five fragments kept in step with a row of
 * tab views in a FlexboxLayout. Tab clicks, page selection and onNewIntent all go through
 * switchTab, so the tab index and the page index must stay the same. onCreate asks the server for
 * its latest version and compares it with compareVersion. When the user accepts an update,
 * loadNewVersionProgress downloads the APK on a background thread with getFileFromServer and
 * installs it only after isSignedAsThisApp has checked it. onResume sets the bottom padding for
 * the navigation bar and checks an app-op permission, and a "CHANGE_UNREAD_COUNT" broadcast
 * updates the count on the message tab.
 */
package net.sytazo.yuyueling.activity.main;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.launch.WelcomeActivity;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.base.SinkingActivity;
import net.sytazo.yuyueling.common.IAction2;
import net.sytazo.yuyueling.controls.DrawableTextView;
import net.sytazo.yuyueling.network.IndexApi;
import net.sytazo.yuyueling.util.DialogUtils;
import net.sytazo.yuyueling.util.StatusBarUtil;

public class MainActivity extends SinkingActivity {
    private FlexboxLayout tabLayout;
    /**
     * Static, so it points at the pager of whichever MainActivity last ran initView, and it keeps
     * that reference after the activity is gone.
     */
    public static ViewPager2 contentViewPager;
    private FrameLayout tvNavigationMsg;
    /**
     * Set only when the server marks an update as forced; the download thread reads it after
     * starting the installer to decide whether to show a further install prompt.
     */
    boolean forceUpdate = false;


    /**
     * Reads the Integer stored under "data" and shows it as the count on the tab at child index 3,
     * which is the MessageFragment page at pager position 3.
     */
    BroadcastReceiver broadcastReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int num = (Integer) intent.getExtras().get("data");
            DrawableTextView msgTab = (DrawableTextView) (MainActivity.this.tabLayout.getChildAt(3));
            msgTab.setNum(num);
        }
    };

    /**
     * Compares the usable display size with the real display size. If they are equal there is no
     * navigation bar. Otherwise it adds the navigation bar height to the usable height and returns
     * true only when the real height is at least that sum. Example: usable 1080x2160 and real
     * 1080x2280 with a bar of 120 gives 2280 >= 2280, so true; with a bar of 150 the sum is 2310
     * and the result is false.
     */
    public static boolean isHasNavigationBar(Activity base) {
        Point point = new Point();
        Point point1 = new Point();
        base.getWindowManager().getDefaultDisplay().getSize(point);  //设备截面大小（不包括虚拟导航部分）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //SDK版本17以上
            base.getWindowManager().getDefaultDisplay().getRealSize(point1);  //设备真实大小（包括虚拟导航）
        } else { //SDK版本17以下
            Display defaultDisplay = base.getWindowManager().getDefaultDisplay();
            Method mGetRawW = null;
            Method mGetRawH = null;
            try {
                mGetRawW = Display.class.getMethod("getRawWidth");
                mGetRawH = Display.class.getMethod("getRawHeight");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            // These stay 0 if the reflective calls throw, so the real size then compares as 0x0.
            int rawWidth = 0;
            int rawHeight = 0;
            try {
                rawWidth = (int) mGetRawW.invoke(defaultDisplay);
                rawHeight = (int) mGetRawH.invoke(defaultDisplay);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            point1.set(rawWidth, rawHeight);
        }

        if (point1.equals(point)) {//显示区域相当,没有导航栏
            return false;
        } else {
            point.y += BarUtils.getNavBarHeight();
            if (point1.y >= point.y) {  //真实高度不小于显示区域加导航栏高度
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Describes how the first argument of compareVersion relates to the second.
     */
    enum CompareResult {
        Equal, MoreThan, LessThan
    }

    /**
     * Splits both tags on dots and compares the segments as integers, in pairs, up to the shorter
     * length. The first nonzero difference decides the result. If all shared segments are equal,
     * any positive segment left over in the longer tag decides it, so trailing zeros are ignored.
     * Examples: "1.2.10" against "1.2.9" is MoreThan, "1.2" against "1.2.0" is Equal, and "1.2"
     * against "1.2.1" is LessThan. A segment that is not a number throws NumberFormatException.
     */
    public static CompareResult compareVersion(String verTag1, String verTag2) {
        //字符串相同
        if (verTag1.equals(verTag2)) return CompareResult.Equal;
        //.分割字符串
        String[] verTag1_array = verTag1.split("\\.");
        String[] verTag2_array = verTag2.split("\\.");
        int min_len = Math.min(verTag1_array.length, verTag2_array.length);
        int count = 0;
        Log.d("HomePageActivity", "verTag2=2222=" + verTag1_array[0]);
        // Declared outside the loop so that, when every shared segment matches, i ends at min_len
        // and the loops below scan only the leftover segments.
        int i = 0;
        for (; i < min_len; i++) {
            count = Integer.parseInt(verTag1_array[i]) - Integer.parseInt(verTag2_array[i]);
            if (count != 0) break;
        }
        // count is still 0 here only if the loop found no differing segment, because the loop
        // breaks on the first nonzero difference.
        if (count == 0) {
            for (int k = i; k < verTag1_array.length; k++) {
                if (Integer.parseInt(verTag1_array[k]) > 0) return CompareResult.MoreThan;
            }
            for (; i < verTag2_array.length; i++) {
                if (Integer.parseInt(verTag2_array[i]) > 0) return CompareResult.LessThan;
            }
            return CompareResult.Equal;
        } else {
            return count > 0 ? CompareResult.MoreThan : CompareResult.LessThan;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance through the shared State holder for other code to reach.
        State.mainActivity = this;

        // 获取服务器版本号
        try {
            // Sends the installed version name. The reply sets State.review from the string
            // "true". Only a server version strictly newer than the installed one starts an update
            // prompt. A forced update uses a one-button alert and sets forceUpdate, while an
            // optional one uses a confirm dialog. Both download from the reply's download URL when
            // accepted, and both fall back to the default text when the server's info is empty.
            IndexApi.getVersionNew(AppUtils.getAppVersionName()).then(version -> {
                State.review = version.getReview().equals("true");
                // 服务器版本比当前版本新
                if (compareVersion(version.getVersion(), AppUtils.getAppVersionName()) == CompareResult.MoreThan) {
                    boolean isForce = "true".equals(version.getForceUpdate());
                    String defaultInfo = "修复未知BUG，提升用户体验";
                    if (isForce) {
                        forceUpdate = true;
                        DialogUtils.alert(
                                "更新提醒",
                                !TextUtils.isEmpty(version.getInfo()) ? version.getInfo() : defaultInfo
                        ).then(bean -> {
                            loadNewVersionProgress(version.getDownloadUrl());
                        });
                    } else DialogUtils.confirm(!TextUtils.isEmpty(version.getInfo()) ? version.getInfo() : defaultInfo, "更新提醒").then(dialog -> {
                        loadNewVersionProgress(version.getDownloadUrl());
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When App reports it is not initialized, it starts WelcomeActivity and passes on the
        // launching intent's data Uri and any non-empty extras.
        if (!App.Initialized()) {
            Class<WelcomeActivity> clz = WelcomeActivity.class;
            Uri data = getIntent().getData();
            Bundle extras = getIntent().getExtras();
            startActivity(clz, intent -> {
                if (data != null) intent.setData(data);
                if (extras != null && extras.size() > 0) intent.putExtras(extras);
            });
        }
    }

    // 通过浏览器打开更新连接
    private void openBrowserUpdate(String host) {
        // Opens the given URL with the ACTION_VIEW action, which the system hands to an app that
        // can view it, such as a browser.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");

        Uri contentUrl = Uri.parse(host);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    // 打开通知管理
    private void setNotification(Context context) {
        // Opens the system notification settings for this app, identified by the "app_package" and
        // "app_uid" extras.
        Intent intent = new Intent();// 跳转到通知管理
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        context.startActivity(intent);
    }

    // 检测是否开启通知权限
    private void checkNotification(Context context) {
        // Asks only when notifications are found disabled, and opens the settings only if the user
        // confirms.
        if (!isNotificationEnabled(context)) {
            DialogUtils.confirm("你还未开启系统通知，将影响消息的接收，要去开启吗？", "温馨提示").then(dialog -> {
                setNotification(context);
            });
        }
    }

    // 查询是否开启通知权限
    private boolean isNotificationEnabled(Context context) {
        // Calls AppOpsManager.checkOpNoThrow through reflection, passing the OP_POST_NOTIFICATION
        // constant read from a declared field. It returns true only for MODE_ALLOWED. A null
        // result or any reflection failure gives false, which makes checkNotification show its
        // prompt.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class<?> appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            Object invoke = checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);
            if (invoke == null) return false;
            return ((Integer) invoke) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Every key event is handled by back2HomeFriendly from the base class, and its return
        // value is reported as the dispatch result.
        return back2HomeFriendly(event);
    }

    @Override
    public void initView() {
        // initEvent uses tabLayout and contentViewPager, so this method must run before it.
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tab_layout_view);
        contentViewPager = findViewById(R.id.viewpager_content_view);
        contentViewPager.setAdapter(getAdapter());
        contentViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // A limit of 5 pages on each side covers all five pages, so none of them is destroyed when
        // tabs switch.
        contentViewPager.setOffscreenPageLimit(5);
    }

    /**
     * Maps pager positions to fragments. The order must match the order of the children in
     * tabLayout, because switchTab uses one index for both. Any position outside 1 to 4 falls back
     * to HomeFragment.
     */
    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(final int position) {
                switch (position) {
                    case 1:
                        return new CourseFragment();
                    case 2:
                        return new ExpertFragment();
                    case 3:
                        return new MessageFragment();
                    case 4:
                        return new MineFragment(true);
                    case 0:
                    default:
                        return new HomeFragment();
                }
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        };
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getExtraData reads the new one. Empty extra data
        // selects tab 0; otherwise the string is parsed as a tab index, so "3" opens the message
        // tab.
        setIntent(intent);
        String extraData = this.getExtraData();
        switchTab(TextUtils.isEmpty(extraData) ? 0 : Integer.parseInt(extraData));
    }


    private String getVersionName() throws Exception {
        // Reads the installed package info and logs both its version code and name before
        // returning the name.
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        Log.e("TAG", "版本号" + packInfo.versionCode);
        Log.e("TAG", "版本名" + packInfo.versionName);
        return packInfo.versionName;
    }


    private int getVersionCode() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        Log.e("TAG", "版本号" + packInfo.versionCode);
        Log.e("TAG", "版本名" + packInfo.versionName);
        return packInfo.versionCode;
    }


    public void checkVersion() throws Exception {
        // Shows the installed version code as a toast, then shows a confirm dialog.
        ToastUtils.showLong(  getVersionCode());
        DialogUtils.confirm("更新版本到最新版本", "更新", "确定更新").then(dialog->{
            AppUtils.getAppVersionCode();
        });
    }

    private void loadNewVersionProgress(String fromDomain) {
        // The progress dialog cannot be cancelled, so it stays up until the download thread
        // dismisses it, after either success or failure.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(fromDomain, progressDialog);
                    // A downloaded APK whose package or signatures differ from the installed app
                    // is deleted. The SecurityException then falls into the catch below, which
                    // closes the dialog and shows the failure toast.
                    if (file != null && !isSignedAsThisApp(MainActivity.this, file)) {
                        file.delete();
                        throw new SecurityException("update package does not match installed app");
                    }
                    sleep(500);
                    AppUtils.installApp(file);
                    // For a forced update, an alert that does not dismiss itself stays up and
                    // starts the installer again each time it is confirmed.
                    if (forceUpdate)
                        DialogUtils.alert("请安装最新版本APP").then(bean -> {
                            bean.autoDismiss = false;
                            AppUtils.installApp(file);
                        });
                    progressDialog.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    progressDialog.dismiss();
                    ToastUtils.showLong("下载失败");
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns true only if the archive can be parsed, has this app's package name, and has the
     * same non-empty set of signatures as the installed package. Signatures are compared as sets,
     * so their order does not matter.
     */
    private static boolean isSignedAsThisApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) return false;
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] a = archive.signatures;
            Signature[] b = installed.signatures;
            if (a == null || b == null || a.length == 0 || b.length == 0) return false;
            return new HashSet<>(Arrays.asList(a)).equals(new HashSet<>(Arrays.asList(b)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns null when the internal cache directory, where the file is written, is not available.
     */
    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {

        //缓存目录可用时才下载
        if (App.get().getCacheDir() != null) {
            // Only the connect timeout is set, to 5 seconds. The dialog's maximum comes from
            // Content-Length, which is -1 when the server does not send it.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
                conn.setConnectTimeout(5000);
                //获取到文件的大小
                pd.setMax(conn.getContentLength());
                long l = System.currentTimeMillis();
                // The current time in milliseconds prefixes the name, so each download gets its
                // own file in the cache directory.
                File file = new File(App.get().getCacheDir(), l + "-update.apk");
                try (InputStream is = conn.getInputStream();
                     FileOutputStream fos = new FileOutputStream(file);
                     BufferedInputStream bis = new BufferedInputStream(is)) {
                    // Copies 1024 bytes at a time and sets the progress to the running byte total,
                    // on the same scale as the maximum. The try-with-resources block closes all
                    // three streams before the file is returned, and the finally block always
                    // disconnects.
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        //获取当前下载量
                        pd.setProgress(total);
                    }
                }
                return file;
            } finally {
                conn.disconnect();
            }
        } else {
            return null;
        }
    }


    /**
     * 安装apk文件
     */
    protected void installApk(File file) {
        // Asks the system to open the file as an APK through a file Uri and the package-archive
        // MIME type.
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }


    @Override
    public void initData() {
        // Checks notification permission once, during data setup.
        checkNotification(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the device has a navigation bar and it is showing, the content view is padded by
        // the bar's height so its bottom is not covered. When isHasNavigationBar is false but
        // StatusBarUtil reports a bar showing, the padding is reset to 0.
        if (isHasNavigationBar(this)) {//有导航栏的手机
            if (StatusBarUtil.hasNavigationBarShow(this)) {//导航栏已显示
                int bottomHeight = StatusBarUtil.getNavigationBarHeight(this);
                View contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
                contentView.setPadding(0, 0, 0, bottomHeight);
            }

        } else {
            if (StatusBarUtil.hasNavigationBarShow(this)) {//导航栏已显示
                View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                contentView.setPadding(0, 0, 0, 0);
            }
        }

        // Checked on every resume, so the alert comes back until the app-op is allowed. Choosing
        // it opens this app's details page in system settings.
        if (!isAllowed())
            DialogUtils.alert("请依次点击”权限管理>后台弹出界面“权限，并选择允许，否则渝悦灵可能无法正常运行").then(bean -> {
                AppUtils.launchAppDetailsSettings();
            });
    }

    @Override
    public void initEvent() {
        // Each tab's click selects the page with the same index.
        forEachTab((view, integer) -> view.setOnClickListener(view1 -> switchTab(integer)));
        contentViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(final int selectedPosition) {
                switchTab(selectedPosition);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Swiping is turned off, so pages change only through switchTab.
        contentViewPager.setUserInputEnabled(false);
        IntentFilter intentFilter = new IntentFilter("CHANGE_UNREAD_COUNT");
        // Registers the receiver that updates the unread count on the message tab.
        registerReceiver(broadcastReceivers, intentFilter);
    }

    /**
     * Passes each child of tabLayout to the callback along with its index. A child at index 9 is
     * taken as a FrameLayout whose first child is the tab; every other child is cast to
     * DrawableTextView directly.
     */
    private void forEachTab(IAction2<DrawableTextView, Integer> callback) {
        for (int i = 0; i < tabLayout.getChildCount(); i++)
            callback.invoke((i == 9 ? (DrawableTextView) ((FrameLayout) tabLayout.getChildAt(i)).getChildAt(0) : (DrawableTextView) tabLayout.getChildAt(i)), i);
    }

    /**
     * Resets every tab to black and unselected, then highlights the tab at index. The pager is
     * moved without animation, and only when its current page differs, which keeps the
     * onPageSelected callback from calling back into here for the same page. The index must be a
     * valid child index of tabLayout.
     */
    public void switchTab(final int index) {
        forEachTab((view, integer) -> {
            view.setTextColor(getResources().getColor(R.color.black));
            view.setSelected(false);
        });
        if (index != contentViewPager.getCurrentItem()) contentViewPager.setCurrentItem(index, false);
        DrawableTextView view = (DrawableTextView) tabLayout.getChildAt(index);
        view.setTextColor(getResources().getColor(R.color.primary));
        view.setSelected(true);
    }

    /**
     * Calls checkOpNoThrow through reflection with op code 10021, this process's uid and the
     * package name. It returns true only for MODE_ALLOWED, but when the reflective call throws it
     * returns true, so onResume shows no prompt.
     */
    private boolean isAllowed() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        try {
            int state = (Integer) appOpsManager.getClass().getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(appOpsManager, new Object[]{10021, Integer.valueOf(android.os.Process.myUid()), getPackageName()});
            return state == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e(_logTAG, "not support");
        }
        return true;
    }
}
