/*
 * Hosts the chat screen for one conversation partner, whose id comes from the launching intent's
 * extra or URI query. onCreate sends the user to the welcome screen when the app is not
 * initialized. Otherwise it embeds Rong's ConversationFragment, fills the title from cached or
 * fetched user info, and registers a typing listener that posts codes to a main-thread Handler,
 * which shows or hides the typing hint. A popup menu leads to feedback, and onDestroy removes the
 * watcher and the listener and clears State.s, which onCreate set.
 */
package net.sytazo.yuyueling.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.launch.WelcomeActivity;
import net.sytazo.yuyueling.activity.main.MainActivity;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.activity.personalcenter.activity.FeedbackActivity;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.yuyueling.chat.entity.MyTextView;
import net.sytazo.yuyueling.network.RongCloudApi;

/**
 * 融云会话界面
 */
@Authentication
public class ConversationActivity extends FragmentActivity implements IRongCoreListener, View.OnClickListener {

    private static final String TAG = "s";
    /**
     * These codes travel as Message.what from sendMessageToThread to the handler below.
     */
    private static final int NOW_INPUT = 1;//如果值为1，那么代表的是“对方正在输入”
    private static final int NOW_VOICE = 2;//如果值为2，那么代表的是“对方正在讲话”
    private static final int NOW_NOTHING = 3;//如果值为3，那么代表的是“对方没有状态”
    private MyTextView tv_conversation_tip;
    private RongExtensionWatcher extensionWatcher;
    //      返回键
    private ImageView iv_return;
    private TextView tv_isnot_online_text;
    private PopupWindow popupWindow;
    private TextView tv_username_session;
    private ImageView consult_img;
    private ImageView iv_feedack;
    /**
     * Bound to the main looper, so typing callbacks update views only on the UI thread whatever
     * thread they arrive on. A what value other than the three codes is ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOW_INPUT: {
                    tv_isnot_online_text.setText("对方正在输入...");
                    tv_isnot_online_text.setVisibility(View.VISIBLE);
                    break;
                }
                case NOW_VOICE: {
                    tv_isnot_online_text.setText("对方正在讲话...");
                    tv_isnot_online_text.setVisibility(View.VISIBLE);
                    break;
                }
                case NOW_NOTHING: {
                    tv_isnot_online_text.setText("");
                    tv_isnot_online_text.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };


    /**
     * Copies the current intent's data URI and non-empty extras onto the new intent, so the target
     * id survives the redirect, and then closes this screen. Closing goes through the overridden
     * finish, so with ROUTE_TYPE "1" MainActivity is started as well.
     */
    public <T> void startActivity(final Class<T> cls) {
        final Intent intent = getIntent();
        final Intent start = new Intent(this, cls);
        final Uri uri = intent.getData();
        final Bundle args = intent.getExtras();
        if (null != uri) {
            start.setData(intent.getData());
        }
        if (null != args && args.size() > 0) {
            start.putExtras(intent.getExtras());
        }
        super.startActivity(start);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate even on this early exit, so it is called before
        // redirecting.
        if (!App.Initialized()) {//未初始化时不允许进入人员建立聊天会话
            //未初始化,启动启动页面
            super.onCreate(savedInstanceState);
            startActivity(WelcomeActivity.class);
            return;
        }
        // Set before the layout is built and cleared again in onDestroy.
        State.s = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        initView();
        initData();
        initEvent();

    }


    //    初始化控件
    private void initView() {
        // The light status bar flag exists from API 23 on, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        iv_return = findViewById(R.id.iv_return);
//        正在输入/讲话的状态提示
        tv_isnot_online_text = findViewById(R.id.tv_isnot_online_text);
//        标题
        tv_username_session = findViewById(R.id.tv_username_session);
        consult_img = findViewById(R.id.consult_img);
        tv_conversation_tip = findViewById(R.id.tv_conversation_tip);
        iv_feedack = findViewById(R.id.iv_feedack);

        // 可以自己加载聊天界面
        ConversationFragment fragment = new ConversationFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Puts the fragment in fl_chat_container. commit only schedules the transaction, so the
        // fragment is attached later.
        transaction.replace(R.id.fl_chat_container, fragment);
        transaction.commit();
        fragment.refreshViewModel();


    }

    /**
     * Prefers the targetId extra and falls back to the URI's targetId query parameter. When both
     * are empty it shows a toast and finishes, but it still returns the empty or null value to the
     * caller. Each of the several calls in initData and the typing listener repeats this lookup.
     */
    private String getTargetId() {// 获取 targetId
        String targetId = getIntent().getStringExtra("targetId");
        Uri intentData = getIntent().getData();
        if (TextUtils.isEmpty(targetId) && intentData != null) {
            targetId = intentData.getQueryParameter("targetId");
        }
        if (TextUtils.isEmpty(targetId)) {
            ToastUtils.showLong("页面参数错误");
            finish();
        }
        return targetId;
    }


    //    初始化数据
    private void initData() {

        // Created here so that initEvent, which runs next, can register it and onDestroy can
        // remove the same instance.
        this.extensionWatcher = new RongExtensionWatcher();


        // A null result leads either to the fixed system profile or to a server fetch for the
        // target.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(getTargetId());
        if (userInfo == null) {//没有这个用户，就去查询用户
            // For __system__, a fixed name and avatar are written into Rong's user info cache and
            // the tip is hidden.
            if ("__system__".equals(getTargetId())) {//系统消息
                tv_username_session.setText("系统通知");

                UserInfo userInfo1 = new UserInfo(getTargetId(), "系统通知",
                        Uri.parse("https://static.app.example/Public/static/images/__system__.png"));//设置系统消息的头像.
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo1);

                tv_conversation_tip.setVisibility(View.GONE);//不用显示了.
            } else {
                // The then callback sets the title and caches the fetched name and portrait under
                // the target id.
                RongCloudApi.getUserGet(getTargetId()).then(rongCloudUserEntity -> {

                    tv_username_session.setText(rongCloudUserEntity.getName());

                    UserInfo userInfo1 = new UserInfo(getTargetId(),
                            rongCloudUserEntity.getName(),
                            Uri.parse(rongCloudUserEntity.getPortrait()));//设置头像.
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo1);
                });
            }
        } else {//已有用户信息时显示名称
            tv_username_session.setText(userInfo.getName());
        }
        // Hides the tip for a cached user whose id is __system__ or __yuyueling__.
        if (userInfo != null &&
                (userInfo.getUserId().equals("__system__") || userInfo.getUserId().equals("__yuyueling__"))) {
            tv_conversation_tip.setVisibility(View.GONE);
        }
        // Runs whether or not the user was cached, so the system conversation always gets the
        // fixed title and avatar, even over an existing cache entry.
        if ("__system__".equals(getTargetId())) {//系统消息
            tv_username_session.setText("系统通知");

            UserInfo userInfo1 = new UserInfo(getTargetId(), "系统通知",
                    Uri.parse("https://static.app.example/Public/static/images/__system__.png"));//设置系统消息的头像.
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo1);
        }
    }

    @Override
    public void finish() {
        // The back arrow, a missing target id and the welcome redirect all close this screen
        // through this override.
        final Intent intent = this.getIntent();
        final Bundle params = intent.getExtras();
        final String routeType = params != null ? params.getString("ROUTE_TYPE") : null;
        if ("1".equals(routeType)) {
//          跳转到首页
            Intent jumpIntent = new Intent(this, MainActivity.class);
            // Calls the framework startActivity(Intent), not the Class overload above, which would
            // call finish again.
            startActivity(jumpIntent);
        }
        super.finish();
    }

    private void initEvent() {
        // Registered here and removed in onDestroy. The typing listener below is set through a
        // static client call, so onDestroy resets it to null.
        RongExtensionManager.getInstance().addExtensionEventWatcher(extensionWatcher);
        iv_return.setOnClickListener(view -> finish());

        //添加实时通讯的监听方法
        RongIMClient.setTypingStatusListener((type, targetId, typingStatusSet) -> {
            // Typing events for any conversation other than this target are ignored.
            if (TextUtils.equals(getTargetId(), targetId)) {
                if (typingStatusSet.size() > 0) {
                    // Only the first status in the set is checked. Its content type is compared
                    // with the MessageTag values of TextMessage and VoiceMessage to choose the
                    // typing or speaking hint. A type matching neither posts nothing, leaving the
                    // previous hint in place, while an empty set clears it.
                    String typingContentType = typingStatusSet.iterator().next().getTypingContentType();
                    Class<TextMessage> c1 = TextMessage.class;
                    Class<VoiceMessage> c2 = VoiceMessage.class;
                    MessageTag messageTag1 = c1.getAnnotation(MessageTag.class);
                    MessageTag messageTag2 = c2.getAnnotation(MessageTag.class);

                    if (typingContentType.equals(messageTag1.value())) {
                        sendMessageToThread(NOW_INPUT);
                    } else if (typingContentType.equals(messageTag2.value())) {
                        sendMessageToThread(NOW_VOICE);
                    }
                } else {
                    sendMessageToThread(NOW_NOTHING);
                }
            }
        });
        iv_feedack.setOnClickListener(view -> showPopupWindow());
    }

    private void showPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.menu_right, null, false);
        // A new popup is built on each tap, and passing true makes it focusable.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Button btn1 = contentView.findViewById(R.id.btn1);
        // btn1 clicks go to onClick, which opens the feedback screen.
        btn1.setOnClickListener(this);
        popupWindow.showAsDropDown(iv_feedack, 0, 0);

        // A touch that reaches the content view itself dismisses the popup on ACTION_DOWN and
        // clears the field. Returning false leaves the event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    //    通知UI更新
    private void sendMessageToThread(int flag) {
        // Posts the flag as msg.what to the main-looper handler, so callers on any thread can use
        // it.
        Message message = new Message();
        message.what = flag;
        handler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Undoes what initEvent and onCreate set up. On the uninitialized path onCreate returned
        // early, so extensionWatcher is still null when it is passed here.
        RongExtensionManager.getInstance().removeExtensionEventWatcher(extensionWatcher);
        RongIMClient.setTypingStatusListener(null);
        State.s = false;
        super.onDestroy();
    }

    @Override
    public void onClick(final View v) {
        // Opens feedback with type "message" through the framework startActivity(Intent), so
        // unlike the Class overload this screen stays open, and then dismisses the popup.
        if (v.getId() == R.id.btn1) {
            Intent intent = new Intent(ConversationActivity.this, FeedbackActivity.class);
            intent.putExtra("type", "message");
            startActivity(intent);
            popupWindow.dismiss();
        }
    }
}
