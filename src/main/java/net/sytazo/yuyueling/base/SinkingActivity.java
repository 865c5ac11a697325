/*
 * Makes the content draw under the status bar once NormalActivity's onCreate has run the init
 * hooks, and picks the status bar icon colour by night mode. setStatusBarHeight pads a given view
 * down by the status bar height so the bar does not cover it.
 */
package net.sytazo.yuyueling.base;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 应用封装沉浸式的Activity
 */

public abstract class SinkingActivity extends NormalActivity {

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStatusBarImmersive();

    }

    protected void setStatusBarHeight(int viewId) {
        findViewById(viewId).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    protected void setStatusBarImmersive() {
        Window w = getWindow();
        // From SDK 30 ImmersionBar sets up the bars; below that, the window flags let content
        // extend under the status bar.
        if (DeviceUtils.getSDKVersionCode() >= 30) {
            ImmersionBar.with(this).init();
        } else {
            w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }


        int uiMode = getApplicationContext().getResources().getConfiguration().uiMode;
        // An exact match with night-yes plus normal type, so a night configuration with any other
        // type bits falls through to the light-icon branch.
        if (uiMode == (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL)) {
            // 模式_黑夜
            ToastUtils.showShort("深色模式");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 模式_非黑夜，状态栏使用深色图标
            View decorView = w.getDecorView();
            // ORs with the current flags, keeping those set earlier, and switches to dark status
            // bar icons.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
