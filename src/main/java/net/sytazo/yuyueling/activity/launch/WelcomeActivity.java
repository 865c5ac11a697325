/*
 * Decides where the app goes at startup and routes launches that come from push notifications. If
 * App is already initialized, onCreate routes at once; otherwise initData loads base data through
 * MainApi, passes it to App.initDataCallback, then opens GuideActivity on first launch or
 * MainActivity, running AccountApi.fastLogin first for a valid user who is not yet initialized.
 * Every one-argument startActivity call goes through the override here: for an initialized user it
 * waits 1.5 s and then until the Rong IM connection is CONNECTED, then calls handlePush on the
 * main thread and finishes. handlePush reads the launch intent's rong URI or extras to open the
 * conversation list or a conversation.
 */
package net.sytazo.yuyueling.activity.launch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;

import java.util.concurrent.TimeUnit;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.SessionUser;
import net.sytazo.yuyueling.activity.main.MainActivity;
import net.sytazo.yuyueling.base.SinkingActivity;
import net.sytazo.yuyueling.entity.BasicSupportData;
import net.sytazo.yuyueling.network.AccountApi;
import net.sytazo.yuyueling.network.MainApi;
import net.sytazo.yuyueling.sqlite.PersonDaoImpl;
import net.sytazo.yuyueling.util.DialogUtils;

public class WelcomeActivity extends SinkingActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this is false nothing happens here, and _initData does the routing after the base
        // data loads.
        if (App.Initialized()) {
            if (!PersonDaoImpl.getInstance().isFirstLaunch()) {
                startActivity(MainActivity.class);
            } else {
                startActivity(GuideActivity.class);
            }
        }
    }

    /**
     * Returns null if the package lookup throws, because pi is still null when the catch runs.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_loading);
    }

    private void _initData(){
        // The callback checks App.Initialized() again because onCreate may already have routed;
        // only in the uninitialized case does it navigate.
        MainApi.getBaseCLass().then((baseClass) -> {
            if (!App.Initialized()) {
                App.initDataCallback((BasicSupportData) baseClass);
                if (PersonDaoImpl.getInstance().isFirstLaunch()) {
                    startActivity(GuideActivity.class);
                } else {
                    SessionUser user = App.get().getCurrentUser();
                    if (user.isValid()) {
                        if (!user.isInit()) {
                            // MainActivity is opened from fastLogin's complete callback rather
                            // than right away, so the login call finishes before the next screen
                            // starts.
                            AccountApi.fastLogin().complete(rsp -> {
                                startActivity(MainActivity.class);
                            });
                        } else {
                            startActivity(MainActivity.class);
                        }
                    } else {
                        startActivity(MainActivity.class);
                    }
                }
            } else {
                // onCreate has already navigated in this case, so only the data is passed on.
                App.initDataCallback((BasicSupportData) baseClass);
            }
        }).error(rsp -> {
            // On failure the only way forward is an app relaunch once the alert is answered.
            DialogUtils.alert("加载基础数据失败，请重试")
                    .then((dialog) -> {
                        AppUtils.relaunchApp();
                    });
        });
    }

    /**
     * Starts the target and then, only for an initialized user, schedules the push handling that
     * also finishes this screen.
     */
    @Override
    public <T> void startActivity(final Class<T> cls) {
        super.startActivity(cls);
        if (App.get().getCurrentUser().isInit()) {
            // doInBackground does nothing, so the task only serves as a 1500 ms timer whose
            // onSuccess runs on the main thread.
            ThreadUtils.executeByCachedWithDelay(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() {
                    return null;
                }

                @Override
                public void onSuccess(final Object result) {
                    // wait for the IM connection before handling the push intent
                    new Thread(() -> {
                        // Polls every 500 ms on a separate thread so the main thread is not
                        // blocked; an InterruptedException is printed and polling continues.
                        while (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // The work is posted back to the main looper with no delay because it
                        // starts activities; this finish() is the only call in this class that
                        // closes the screen.
                        invokeInMainLooper(() -> {
                            handlePush();
                            finish();
                        }, 0);
                    }).start();
                }
            }, 1500, TimeUnit.MILLISECONDS);

        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        _initData();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return back2HomeFriendly(event);
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    private Boolean handlePush() {
        try {
            Uri data = getIntent().getData();
            Bundle extras = getIntent().getExtras();
            if (data != null) {
                if ("rong".equals(data.getScheme())) {
                    if (data.getQueryParameter("isFromPush") != null) {
                        String path = data.getPath();
                        if (TextUtils.isEmpty(path)) {
                            path = "";
                        }

                        // Checked before the value of isFromPush, so any value opens the list;
                        // "/conversationlist" never matches "/conversation/" because of the slash
                        // after "conversation".
                        if (path.startsWith("/conversationlist")) {
                            // The two-argument overload is called, so this does not re-enter the
                            // override above.
                            startActivity(MainActivity.class, (intent) -> {
                                intent.putExtra("data", "3");
                            });
                            return true;
                        } else if ("true".equals(data.getQueryParameter("isFromPush"))) {
                            if (path.startsWith("/conversation/")) {
                                String targetId = data.getQueryParameter("targetId");
                                String title = data.getQueryParameter("title");
                                this.startConversationBuyPush(targetId, title);
                                return true;
                            } else {
                                // Only the rc object of the options JSON is used: tId is the
                                // conversation target, and a non-empty id triggers
                                // recordHWNotificationEvent before the conversation opens with no
                                // title.
                                String destSessionId = getIntent().getStringExtra("options");
                                if (destSessionId != null) {
                                    JsonObject apns = GsonUtils.fromJson(destSessionId, JsonObject.class);
                                    if (apns.has("appData")) {
                                    }


                                    if (apns.has("rc")) {
                                        apns = apns.get("rc").getAsJsonObject();
                                        String fromUserId = apns.get("tId").getAsString();
                                        String msgId = apns.get("id").getAsString();
                                        if (!TextUtils.isEmpty(msgId)) {
                                            RongPushClient.recordHWNotificationEvent(getIntent());
                                        }

                                        String pushPayload = null;
                                        if (apns.has("ext") && apns.get("ext") != null) {
                                            pushPayload = apns.get("ext").toString();
                                        }

                                        startConversationBuyPush(fromUserId, null);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached when the URI did not route: an rc extra holding JSON with fromUserId opens
            // that conversation, titled by fromUserName.
            if (extras != null) {
                String rc = extras.getString("rc");
                if (!TextUtils.isEmpty(rc)) {
                    JsonObject msg = GsonUtils.fromJson(rc, JsonObject.class);
                    String fromUserId = msg.get("fromUserId").getAsString();
                    String fromName = extras.getString("fromUserName");
                    startConversationBuyPush(fromUserId, fromName);
                    return true;
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key ends up here, and the method returns false without
            // routing.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Routes to the Rong conversation screen for targetId with extras carrying ROUTE_TYPE "1";
     * title may be null, as the options path passes.
     */
    private void startConversationBuyPush(String targetId, String title) {
        Bundle extras = new Bundle();
        extras.putString("ROUTE_TYPE", "1");
        RouteUtils.routeToConversationActivity(WelcomeActivity.this, targetId, title, extras);
    }
}
