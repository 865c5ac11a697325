/*
 * Runs a login screen where the user signs in with a phone number and SMS code or through the WX
 * OAuth channel. Text and checkbox listeners call checkCanLogin, which enables the login button
 * only for a valid phone, a non-empty code and a ticked agreement. If the OAuth login call fails,
 * setLoginView switches the screen into bind-phone mode and stores the OAuth openid and token, so
 * the next phone login sends them with LoginType.Wx. Pressing back in that mode restores the
 * normal screen. initView must assign the lateinit views before any listener or setLoginView
 * touches them.
 */
package net.sytazo.yuyueling.activity

import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils

import net.sytazo.common.activity.SinkingActivity
import net.sytazo.common.controls.TextWatcherTmpl
import net.sytazo.common.enums.OAuthProvider
import net.sytazo.common.extensions.isPhone
import net.sytazo.common.integrated.IntegratedChannelFactory
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.TimeUtils
import net.sytazo.common.utils.ValidatorUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.core.AppConstant
import net.sytazo.yuyueling.model.Member
import net.sytazo.yuyueling.network.LoginType
import net.sytazo.yuyueling.network.SendMessageType
import net.sytazo.yuyueling.network.UserApi

/**
 * 登录
 */
class LoginActivity : SinkingActivity(R.layout.activity_login) {
    private lateinit var tv_privacy_policy: TextView;
    private lateinit var tv_service_agree: TextView;
    private lateinit var tv_get_sms_code: TextView;
    private lateinit var et_user_name: EditText;
    private lateinit var tv_btn_exec_login: TextView;
    private lateinit var cb_agree: CheckBox;
    private lateinit var et_sms_code: EditText;
    private lateinit var iv_btn_login_wx: ImageView;
    private lateinit var tv_title: TextView;
    private lateinit var cl_login_oauth_container: ConstraintLayout;

    /**
     * 获取用户名
     */
    private fun getUserName(): String = et_user_name.text.toString().trim()
    /**
     * Countdown length handed to TimeUtils.startCountdown each time a code is requested.
     */
    private val secondTime = 90;

    /**
     * Filled from the sendValidCode result; it stays empty until a send succeeds, and login passes
     * it on unchanged.
     */
    private var smsCodeId = ""
    /**
     * Together with openId and accessToken, this is changed only through setLoginView; Wx selects
     * the bind-phone SMS type and makes back return to the normal view.
     */
    private var loginType = LoginType.Phone
    private var accessToken = ""
    private var openId = ""
    private lateinit var textView228: TextView;

    /**
     * 设置登录页 UI
     */
    private fun setLoginView(isBindPhone: Boolean, loginType: LoginType = LoginType.Phone,
                             openid: String = "", accessToken: String = "") {
        tv_title.setText(if (isBindPhone) R.string.title_login_bind_phone else R.string.title_login)
        cb_agree.visibility = (if (isBindPhone) View.GONE else View.VISIBLE)
        tv_service_agree.visibility = cb_agree.visibility
        textView228.visibility = cb_agree.visibility
        tv_privacy_policy.visibility = cb_agree.visibility
        cl_login_oauth_container.visibility = cb_agree.visibility
        cl_login_oauth_container.visibility = cb_agree.visibility

        // The default arguments reset the mode to Phone with empty ids, which is how
        // setLoginView(false) from the back key clears the OAuth data.
        this.loginType = loginType
        this.openId = openid
        this.accessToken = accessToken
        // Setting this fires the checkbox listener, so the button state is recomputed; returning
        // to the normal view unticks it, so the user must agree again.
        cb_agree.isChecked = isBindPhone
    }

    override fun initEvent() {
        cb_agree.setOnCheckedChangeListener { buttonView, isChecked ->
            checkCanLogin()
            KeyboardUtils.hideSoftInput(this)
        };
        tv_btn_exec_login.setOnClickListener { login() }

        tv_get_sms_code.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Taps are ignored while this view is disabled.
            if (tv_get_sms_code.isEnabled) {
                if (getUserName().isPhone()) {
                    loginGetSmsCode(getUserName())
                } else if (getUserName().isEmpty()) {
                    ToastUtils.showShort("请输入手机号码");
                } else {
                    ToastUtils.showShort("输入手机号码格式不正确");
                }
            }
        }
        tv_service_agree.setOnClickListener {
            startBrowserActivity(AppConstant.getRES_URL_UserAgreement)
        }
        tv_privacy_policy.setOnClickListener {
            startBrowserActivity(AppConstant.getRES_URL_PrivacyPolicy)
        }

        iv_btn_login_wx.setOnClickListener {
            oAuthLogin(OAuthProvider.WX);
        }

        et_user_name.addTextChangedListener(object : TextWatcherTmpl() {
            override fun afterTextChanged(input: Editable) {
                // Only recolours the send-code text as a hint, using ValidatorUtils.isMobile;
                // whether login is allowed is decided by isPhone in checkCanLogin.
                val i = if (ValidatorUtils.isMobile(input.toString()))
                    R.color.primary else R.color.text2
                tv_get_sms_code.setTextColor(this@LoginActivity.getColor(i))
                checkCanLogin()
            }
        })
        et_sms_code.addTextChangedListener(object : TextWatcherTmpl() {
            override fun afterTextChanged(input: Editable) {
                checkCanLogin()
            }
        })
    }

    private fun loginGetSmsCode(phoneNumber: String) {
        if (!phoneNumber.isPhone()) {
            ToastUtils.showShort("手机号码格式不正确");
            return
        }
        val secondTime = this.secondTime
        // The countdown starts before the request, so it runs even if sending fails.
        TimeUtils.startCountdown(true, secondTime, tv_get_sms_code);
        val bean = DialogUtils.loading()
        // In Wx mode the code is requested for phone binding rather than for login.
        UserApi.sendValidCode(phoneNumber, if (loginType == LoginType.Wx)
            SendMessageType.BindPhone else SendMessageType.Login
        ).complete { bean.dismiss() }.then {
            ToastUtils.showShort("发送成功");
            this.smsCodeId = it
        }
    }

    private fun login() {
        // Rechecks the inputs here as well, in case login() is reached while the fields are
        // invalid.
        if (!checkCanLogin()) return

        val bean = DialogUtils.loading()
        UserApi.login(
            getUserName(), getSmsCode(), smsCodeId, this.loginType,
            this.openId, accessToken = this.accessToken
        ).complete { bean.dismiss() }.then { loginSuccess(it) }
    }

    /**
     * The returned member is not used; a successful login just closes the screen.
     */
    private fun loginSuccess(entity: Member?) {
        finish()
    }

    override fun initView() {
        tv_privacy_policy = findViewById<TextView>(R.id.tv_privacy_policy)
        tv_service_agree = findViewById<TextView>(R.id.tv_service_agree)
        tv_get_sms_code = findViewById<TextView>(R.id.tv_get_sms_code)
        et_user_name = findViewById<EditText>(R.id.et_user_name)
        tv_btn_exec_login = findViewById<TextView>(R.id.tv_btn_exec_login)
        cb_agree = findViewById<CheckBox>(R.id.cb_agree)
        et_sms_code = findViewById<EditText>(R.id.et_sms_code)
        iv_btn_login_wx = findViewById<ImageView>(R.id.iv_btn_login_wx)
        tv_title = findViewById<TextView>(R.id.tv_title)
        cl_login_oauth_container = findViewById<ConstraintLayout>(R.id.cl_login_oauth_container)
        textView228 = findViewById<TextView>(R.id.textView228)

        checkCanLogin()
    }

    override fun initData() {
    }

    /**
     * Trims every character up to the space character, which covers spaces and control characters.
     */
    private fun getSmsCode(): String = et_sms_code.text.toString().trim { it <= ' ' }

    private fun checkCanLogin(): Boolean {
        // For example, a valid phone and code "1234" with the box unticked gives false, and the
        // button stays disabled.
        val b = (getUserName().isPhone() && !TextUtils.isEmpty(getSmsCode())
                && cb_agree.isChecked);
        tv_btn_exec_login.setEnabled(b);
        return b;
    }

    private fun oAuthLogin(provider: OAuthProvider) {
        val oauthChannel = IntegratedChannelFactory.getOauthChannel(provider.name)
        val bean = DialogUtils.loading()

        // The loading dialog is closed if OAuth fails, or else after the login call completes. If
        // that login fails, the screen switches to bind mode and keeps this openid and token for
        // the phone login.
        oauthChannel.oAuth().then { data ->
            val access_token = data.access_token;
            val openid = data.openid

            UserApi.login(
                getUserName(), getSmsCode(), smsCodeId, LoginType.Wx,
                openid, accessToken = access_token
            )
                .complete { bean.dismiss() }
                .error { setLoginView(true, LoginType.Wx, openid, access_token) }
                .then { loginSuccess(it) }

        }.error { bean.dismiss() }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the back key's ACTION_UP in Wx mode is consumed; other events, including its
        // ACTION_DOWN, go to super.
        if (event != null && KeyEvent.KEYCODE_BACK == event.keyCode
            && event.action == KeyEvent.ACTION_UP && loginType == LoginType.Wx
        ) {
            // 如果在绑定页面，回到登录页面
            setLoginView(false);
            return true
        }

        return super.dispatchKeyEvent(event)
    }
}
