/*
 * Signs a user in with a mobile number and SMS code, or through a third-party OAuth provider.
 * Requesting a code stores phoneToken, which Login sends along with the number and code. An OAuth
 * attempt whose error data carries token_buffer stores it in tokenBuffer and switches the page to
 * bind-phone mode, so the next phone login sends that buffer too. While tokenBuffer is set, finish
 * leaves bind mode instead of closing. After a successful login the activity opens a checked
 * source page or MainActivity when extras are present, and otherwise just closes.
 */
package net.sytazo.yuyueling.activity.base;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.main.MainActivity;
import net.sytazo.yuyueling.base.SinkingActivity;
import net.sytazo.yuyueling.base.Validator;
import net.sytazo.yuyueling.base.enums.OAuthProviderEnum;
import net.sytazo.yuyueling.controls.TextWatcherTmpl;
import net.sytazo.yuyueling.entity.MemberEntity;
import net.sytazo.yuyueling.integrated.IOauthChannel;
import net.sytazo.yuyueling.integrated.IntegratedChannelFactory;
import net.sytazo.yuyueling.integrated.OauthResult;
import net.sytazo.yuyueling.network.AccountApi;
import net.sytazo.yuyueling.util.DialogUtils;
import net.sytazo.yuyueling.util.TimeUtils;

public class LoginActivity extends SinkingActivity {

    private TextView tv_title;
    private TextView tv_get_sms_code;
    private TextView tv_btn_exec_login;

    private EditText et_user_name;
    private EditText et_sms_code;
    private CheckBox cb_agree;

    /**
     * Token returned by the SMS code request; Login passes it, and it is null if no code has been
     * requested yet.
     */
    private String phoneToken;
    private TextView tv_privacy_policy;
    private TextView tv_service_agree;
    private ImageView iv_btn_login_wx;

    /**
     * 第三方登录后需绑定手机号时的凭证
     */
    private String tokenBuffer;
    /**
     * 第三方登录区域
     */
    private ConstraintLayout cl_login_oauth_container;

    /**
     * Length in seconds of the countdown started on the get-code button.
     */
    private final int secondTime = 60;//倒计时秒数


    private String getUserName() {
        return et_user_name.getText().toString().trim();
    }



    @Override
    public void initEvent() {
        // The login button's look is refreshed whenever the agreement box changes, as it is for
        // the two text fields in initListener.
        cb_agree.setOnCheckedChangeListener((view, isChecked) -> {
            checkCanLogin();
        });
        tv_btn_exec_login.setOnClickListener(v -> {
            // The click always reaches Login, which returns early when checkCanLogin fails.
            Login();
        });
        tv_get_sms_code.setOnClickListener(buttonView -> {

            App.get().hideKeyboard(LoginActivity.this);

            // A code is requested only for a valid mobile number while the button is enabled; the
            // countdown starts before the request is sent.
            if (Validator.isMobile(getUserName()) && tv_get_sms_code.isEnabled()) {

                TimeUtils.startCountdown(true, secondTime, tv_get_sms_code);
                LoginGetCode(getUserName());
            }
        });
        tv_service_agree.setOnClickListener(v -> {
            startBrowserActivity(EnvVariables.INSTANCE.getRES_URL_UserAgreement());
        });
        tv_privacy_policy.setOnClickListener(v -> {
            startBrowserActivity(EnvVariables.INSTANCE.getRES_URL_PrivacyPolicy());
        });

        initListener();



        iv_btn_login_wx.setOnClickListener(v -> {


                oAuthLogin(OAuthProviderEnum.WX);


        });

        //点击协议勾选框时收起键盘
        cb_agree.setOnClickListener(v -> KeyboardUtils.hideSoftInput(getWindow()));

    }

    private void initListener() {
        //用户名
        et_user_name.addTextChangedListener(new TextWatcherTmpl() {
            @Override
            public void afterTextChanged(Editable s) {

                // The get-code text takes the primary color only while the field holds a valid
                // mobile number.
                tv_get_sms_code.setTextColor(getResColor(Validator.isMobile(s.toString()) ? R.color.primary : R.color.gray2));
                checkCanLogin();
            }
        });
        //验证码
        et_sms_code.addTextChangedListener(new TextWatcherTmpl() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCanLogin();
            }
        });
    }


    private void LoginGetCode(String mUserPhoneNumber) {


        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", mUserPhoneNumber);
        // type is sent as the fixed value 3, with parameters kept in insertion order.
        params.put("type", "3");

        AccountApi.getPhoneVerifyCode(params)
                .then(msg -> {
                    phoneToken = msg.getPhone_token();
                });
    }


    private void Login() {

        if (!checkCanLogin()) {
            return;
        }

        Dialog loading = DialogUtils.loading();

        // tokenBuffer is null in a plain login and set in bind mode; complete dismisses the
        // loading dialog after the request ends.
        AccountApi.Login(getUserName(), getSmsCode(), phoneToken, tokenBuffer)
                .then((MemberEntity entity) -> {
                    loginSuccess(entity);
                })
                .complete(r -> loading.dismiss());

    }


    /**
     * 登录成功后
     */
    private void loginSuccess(MemberEntity entity) {

        // Cleared first so the finish calls below really close the activity, instead of the
        // overridden finish turning them into a return to the normal login page.
        tokenBuffer = null;
        Bundle bundle = getIntent().getExtras();
        //若有来源页再回到该页面
        if (bundle != null) {
            // The saved src_data intent is reused only when src_page is non-empty and the intent
            // passes restrictToOwnPackage; otherwise MainActivity is opened.
            Intent intent = TextUtils.isEmpty(bundle.getString("src_page")) ? null :
                    restrictToOwnPackage((Intent) bundle.getParcelable("src_data"));
            if (intent == null) {
                intent = getNewIntent(MainActivity.class);
            }

            startActivity(intent);
            finish();
        } else {
            finish();
        }


    }


    /**
     * 来源页必须是本应用内的页面，且不携带 URI 授权标志
     */
    private Intent restrictToOwnPackage(Intent src) {
        if (src == null) {
            return null;
        }
        // Resolves which activity would handle the intent, and rejects it when nothing resolves or
        // the target belongs to another package.
        ComponentName component = src.resolveActivity(getPackageManager());
        if (component == null || !getPackageName().equals(component.getPackageName())) {
            return null;
        }
        // Pins the resolved component so the intent stays explicit, and clears the four URI grant
        // flags while keeping every other flag.
        src.setComponent(component);
        src.setFlags(src.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return src;
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        tv_service_agree = findViewById(R.id.tv_service_agree);
        tv_get_sms_code = findViewById(R.id.tv_get_sms_code);
        et_user_name = findViewById(R.id.et_user_name);
        tv_btn_exec_login = findViewById(R.id.tv_btn_exec_login);
        cb_agree = findViewById(R.id.cb_agree);
        et_sms_code = findViewById(R.id.et_sms_code);
        iv_btn_login_wx = findViewById(R.id.iv_btn_login_wx);
        tv_title = findViewById(R.id.tv_title);
        cl_login_oauth_container = findViewById(R.id.cl_login_oauth_container);
    }

    @Override
    public void initData() {

    }


    private String getSmsCode() {
        return et_sms_code.getText().toString().trim();
    }


    private boolean checkCanLogin() {
        // Login needs a valid mobile number, a non-empty code and the agreement checked; each call
        // also sets the button background to match the result.
        boolean canLogin = Validator.isMobile(getUserName()) &&
                !TextUtils.isEmpty(getSmsCode()) &&
                cb_agree.isChecked();

        if (canLogin) {
            tv_btn_exec_login.setBackgroundResource(R.drawable.login_button_success);
        } else {
            tv_btn_exec_login.setBackgroundResource(R.drawable.login_button);
        }

        return canLogin;
    }


    private void oAuthLogin(OAuthProviderEnum oAuthProvider) {

        // The provider's enum name selects the channel from the factory.
        IOauthChannel oAuthChannel = IntegratedChannelFactory.getOauthChannel(oAuthProvider.name());

        Dialog loading = DialogUtils.loading();
        // The loading dialog is dismissed on every outcome: provider failure, server success and
        // server error.
        oAuthChannel.oAuth()
                .then((OauthResult result) -> {

                    AccountApi.oAuthLogin(result.access_token, result.openid, oAuthProvider)
                            .then(entity -> {
                                loginSuccess(entity);
                                loading.dismiss();
                            })
                            .error(o -> {
                                // A server error whose data holds a non-empty token_buffer means
                                // the OAuth account needs a phone number bound. The buffer is kept
                                // and the page switches to bind mode, where the next phone login
                                // sends it.
                                if(o.getData() instanceof JsonObject) {
                                    JsonObject param = o.getData();
                                    if(param.has("token_buffer") && !TextUtils.isEmpty(param.get("token_buffer").getAsString())) {
                                        tokenBuffer = param.get("token_buffer").getAsString();
                                        ToastUtils.showShort(R.string.title_login_bind_phone);
                                        initPageShow();
                                    }

                                }
                                loading.dismiss();
                            });

                })
                .error(o -> loading.dismiss());
    }


    @Override
    public void finish() {

        //如果有bufferToken，点击返回时退回正常登陆页
        if(!TextUtils.isEmpty(tokenBuffer)) {
            // In bind mode, back or finish only clears the buffer and restores the normal login
            // page; a second finish then closes the activity.
            tokenBuffer = null;
            initPageShow();
        } else {
            super.finish();
        }

    }


    /**
     * 根据三方登陆授权号判断切换页面样式
     */
    private void initPageShow()
    {
        //若有tokenBuffer则表示需要输入绑定手机号进行登录
        if(!TextUtils.isEmpty(tokenBuffer))
        {
            // Bind mode hides the third-party login area and retitles the page; normal mode shows
            // the area again.
            cl_login_oauth_container.setVisibility(View.GONE);
            tv_title.setText(R.string.title_login_bind_phone);
        }
        else
        {
            cl_login_oauth_container.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.title_login);
        }
    }
}
