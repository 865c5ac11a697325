/*
 * Edits one profile field of the signed-in member, chosen by the numeric type extra: nickname,
 * email, signature, or a real-name verification form. initData picks the mode, either filling the
 * text box with the current value or showing the form, and sets the flags that onClick reads
 * later. For text fields, the action bar's right button opens a bottom confirm dialog. Confirming
 * checks length or email format, sends the change through editMember, then reloads the member and
 * closes. Verification sends the name and ID number together with an SMS code and the phoneToken
 * returned when the code was requested, and the result opens VerticalActivity.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.common.auth.SessionUser;
import net.sytazo.yuyueling.activity.personalcenter.activity.VerticalActivity;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.Validator;
import net.sytazo.yuyueling.base.enums.ChangeTypeEnum;
import com.google.gson.JsonElement;
import net.sytazo.common.network.ApiPromise;
import net.sytazo.yuyueling.model.Member;
import net.sytazo.yuyueling.model.MemberInput;
import net.sytazo.yuyueling.model.MemberSex;
import net.sytazo.yuyueling.model.OssFile;
import net.sytazo.yuyueling.network.EditMemberType;
import net.sytazo.yuyueling.network.SendMessageType;
import net.sytazo.yuyueling.network.UserApi;
import net.sytazo.yuyueling.network.AccountApi;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.yuyueling.util.SizeUtils;
import net.sytazo.yuyueling.util.TimeUtils;
import net.sytazo.common.controls.ActionBar;

public class ChangeNcActivity extends NormalActivity implements View.OnClickListener {
    public ChangeNcActivity() {
        super(R.layout.activity_change_nc);
    }



    ActionBar title;
    EditText nick_input, et_sms_code;
    ConstraintLayout verified_conlayout;
    TextView getcode_textview;

    EditText edittext_id_numbers, edittext_username, edittext_phone_idcard;

    TextView tv_sure_idcard;

    Context mContext;
    private Dialog bgSetDialog;

    /**
     * Shown after a successful text-field edit (修改成功, changed successfully).
     */
    String mReturnMessage = "修改成功";

    /**
     * Holds ChangeTypeEnum.toString() of the chosen mode. editMember later runs Integer.parseInt
     * on it, so that string must be the enum's numeric code. It stays empty in verification mode.
     */
    String type1 ="";
    /**
     * Set when the SMS request succeeds. It is null until then, and Verified sends an empty string
     * in its place.
     */
    private String phoneToken;



    /**
     * Length of the get-code countdown, in seconds.
     */
    int secondTime=60;
    /**
     * Starts true, so any type that initData's switch does not handle leaves the confirm button
     * routed to Verified.
     */
    boolean isChangeVerified =true;

    /**
     * Set true only in the SIGNATURE branch, which makes the confirm button skip the 20-character
     * limit.
     */
    boolean isNickName=false;

    @Override
    public void initView() {
        mContext = this;
        title = findViewById(R.id.title);
        nick_input = findViewById(R.id.nick_input);
        verified_conlayout = findViewById(R.id.verified_conlayout);
        getcode_textview = findViewById(R.id.getcode_textview);
        edittext_id_numbers =findViewById(R.id.edittext_id_numbers);
        edittext_username=findViewById(R.id.edittext_username);
        et_sms_code = findViewById(R.id.et_sms_code);
        edittext_phone_idcard =findViewById(R.id.edittext_phone_idcard);

        // The hint masks the middle of the number and keeps the first and last three characters,
        // so 13812345678 becomes 138***678. A non-empty phone must have at least three characters.
        String phone = getCurrentMember().getPhone();
        if(!TextUtils.isEmpty(phone)){
            String substring = phone.substring(0, 3);
            String substring1 = phone.substring(phone.length() - 3);
            edittext_phone_idcard.setHint(substring + "***" + substring1);
        }

        // The phone field is read-only; the code is always requested for the member's stored
        // number.
        edittext_phone_idcard.setEnabled(false);
        tv_sure_idcard =findViewById(R.id.tv_sure_idcard);
        intiStatus();
    }

    private void intiStatus() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= 23) {

            View decorView = getWindow().getDecorView();
            //设置状态栏为亮色模式，字体颜色为黑色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    @Override
    public void initData() {
        title.setTitleSize(18);

        // The caller must pass type as a numeric string; a missing or non-numeric extra throws
        // NumberFormatException here.
        ChangeTypeEnum cte = ChangeTypeEnum.parse (Integer.parseInt(getIntent().getStringExtra("type")));

        // Types other than the four cases below change nothing, so both views keep their layout
        // state and isChangeVerified stays true.
        switch (cte) {
            case NICK_NAME:
                type1 = ChangeTypeEnum.NICK_NAME.toString();
                nick_input.setText(getCurrentMember().getNickName());
                nick_input.setSelection(nick_input.getText().length());
                title.setTitle("修改昵称");

                verified_conlayout.setVisibility(View.GONE);
                nick_input.setVisibility(View.VISIBLE);
                isChangeVerified = false;
                break;
            case EMAILE:
                type1 = ChangeTypeEnum.EMAILE.toString();
                nick_input.setText(getCurrentMember().getEmail());
                nick_input.setSelection(nick_input.getText().length());
                title.setTitle("修改邮箱");

                verified_conlayout.setVisibility(View.GONE);
                nick_input.setVisibility(View.VISIBLE);
                isChangeVerified =false;
                break;

            case SIGNATURE:
                type1 = ChangeTypeEnum.SIGNATURE.toString();
                nick_input.setText(getCurrentMember().getAutograph());

                title.setTitle("修改个性签名");

                verified_conlayout.setVisibility(View.GONE);
                nick_input.setVisibility(View.VISIBLE);
                nick_input.setSelection(nick_input.getText().length());
                // The signature box is made taller: 150 dp converted to pixels.
                nick_input.setHeight(SizeUtils.dip2px(150));

                isChangeVerified =false;
                isNickName =true;
                break;

            case VERIFIED:
                verified_conlayout.setVisibility(View.VISIBLE);
                nick_input.setVisibility(View.GONE);
                isChangeVerified =true;
                // The right text is blank here, but the right button still opens the confirm
                // dialog, and its confirm goes to Verified because isChangeVerified is true.
                title.setRightText(" ");
                break;

        }


    }

    @Override
    public void initEvent() {
        // The form's own submit button skips the confirm dialog and calls Verified directly.
        tv_sure_idcard.setOnClickListener(v->{
            Verified();
        });

        title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                KeyboardUtils.hideSoftInput(ChangeNcActivity.this);
                initDialog();
            }
        });

        getcode_textview.setOnClickListener(this);
    }


    private SessionUser<Member> getCurrentUser() {
        return App.get().getCurrentUser();
    }

    private void initDialog() {
        // A new dialog is built on every right-button tap. bgSetDialog keeps the latest one so
        // that onClick and onDestroy can dismiss it.
        bgSetDialog = new Dialog(mContext, R.style.BottomDialogStyle);
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.sure_change_dialog, null);

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView sure = dialog.findViewById(R.id.sure);
        // Both buttons route to onClick, where their ids choose between cancel and submit.
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);

        bgSetDialog.setContentView(dialog);
        Window dialogWindow = bgSetDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        int width = display.getWidth();
        // The dialog is 95% of the display width; for example, 1080 px gives 1026 px. With bottom
        // gravity, y = 20 lifts it 20 px off the bottom edge.
        layoutParams.width = (int) (width * 0.95);
        layoutParams.y = 20;
        dialogWindow.setAttributes(layoutParams);
        bgSetDialog.show();


    }

    private void initNetwork(String changeValue) {
        // Posted with zero delay, so the work runs on the main thread after the current click
        // handling returns.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Map<String, Object> body = new LinkedHashMap<>();

            // Only email values are format-checked. An invalid one shows a toast and nothing is
            // sent.
            if (type1.equals(ChangeTypeEnum.EMAILE.toString())) {
                boolean email = Validator.isEmail(changeValue);
                if (!email) {
                    ToastUtils.showShort("请输入正确的邮箱");
                    return;
                }
            }

            body.put("type", type1);
            body.put("value", changeValue);

            // On success, fastLogin reloads the member and closes this screen. No failure handler
            // is attached here.
            editMember(type1, changeValue).then(unused -> {
                fastLogin();
                ToastUtils.showShort(mReturnMessage);
            });

        }, 0L);
    }

    private void Verified() {

        // The checks run in order and stop at the first failure: non-empty name, an ID number that
        // Validator.isIDCard accepts, then a non-empty SMS code.
        if(TextUtils.isEmpty(edittext_username.getText().toString().trim())){
            ToastUtils.showShort("请填写真实姓名");
            return;
        }

        boolean idCard = Validator.isIDCard(edittext_id_numbers.getText().toString());
        if(!idCard){
            ToastUtils.showShort("请确认身份证号码是否正确");
            return;
        }
        if(TextUtils.isEmpty(et_sms_code.getText().toString().trim())){
            ToastUtils.showShort("请填写验证码");
            return;
        }



        Map<String, Object> body = new LinkedHashMap<>();
        body.put("firstname",edittext_username.getText().toString().trim());
        body.put("idCard",edittext_id_numbers.getText().toString().trim());
        body.put("phone_token",phoneToken);
        body.put("smscode", et_sms_code.getText().toString());

        Intent intent = new Intent(this, VerticalActivity.class);

        final Dialog dialog = DialogUtils.loading();
        MemberInput input = new MemberInput();
        input.setMemberName(edittext_username.getText().toString().trim());
        input.setIdentityCard(edittext_id_numbers.getText().toString().trim());
        // Sends the trimmed name and ID number, the raw SMS code and the phoneToken. On success
        // the member is fetched again and the session refreshed before VerticalActivity opens with
        // state 1; on error it opens with state 0. The loading dialog is dismissed in complete,
        // whichever way the call ends.
        MemberApi.INSTANCE.editorMemberDetail(EditMemberType.Certification, input, et_sms_code.getText().toString(), phoneToken == null ? "" : phoneToken).then(s -> {
            ToastUtils.showShort(String.valueOf(s));
            MemberApi.INSTANCE.getMemberDetail(null).then(unused -> {
                SessionUser.refresh(unused);
                intent.putExtra("state","1");
                startActivity(intent);
            });
        }).error(rsp -> {
            intent.putExtra("state","0");
            startActivity(intent); }).complete(unused->dialog.dismiss());


    }

    /**
     * Fetches the member again, stores it in the session and closes this screen. It then asks the
     * settings screen, if one is open, to reload its data.
     */
    private void fastLogin() {

        MemberApi.INSTANCE.getMemberDetail(null).then(unused -> {
            SessionUser.refresh(unused);
            finish();
            if (State.settingActivity != null) State.settingActivity.initData();
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.cancel:
                // Cancel closes the dialog and also leaves the screen without saving.
                bgSetDialog.dismiss();
                finish();
                break;

            case R.id.sure:
                if(isChangeVerified){
                    Verified();
                }else{
                    if (isNickName) {
                        initNetwork(nick_input.getText().toString());

                    } else {
                        // Email and nickname share the same 20-character limit and differ only in
                        // their toast. Over the limit, for example a 21-character nickname, the
                        // dialog closes and nothing is sent.
                        if (type1.equals(ChangeTypeEnum.EMAILE.toString())) {
                            if (nick_input.getText().length() > 20) {
                                ToastUtils.showLong("邮箱不能超过20字");
                                bgSetDialog.dismiss();
                                return;
                            }

                        }else{
                            if (nick_input.getText().length() > 20) {
                                ToastUtils.showLong("昵称不能超过20字");
                                bgSetDialog.dismiss();
                                return;
                            }
                        }

                        initNetwork(nick_input.getText().toString());

                    }
                }
                break;

            case R.id.getcode_textview:
                App.get().hideKeyboard(this);
                // The 60-second countdown on the button starts as soon as it is tapped, before the
                // code request returns.
                TimeUtils.startCountdown(true, secondTime, getcode_textview);

                LoginGetCode(getCurrentMember().getPhone());
                break;

        }
    }

    private void LoginGetCode(String mUserPhoneNumber) {


        // The request uses SendMessageType.BindPhone, and the returned token is kept for Verified.
        UserApi.INSTANCE.sendValidCode(mUserPhoneNumber, SendMessageType.BindPhone).then(entity -> {
            phoneToken = entity;
        });
    }

    /**
     * An old (type, value) profile change, sent as the current MemberApi.editorMemberDetail with the
     * matching field set.
     */
    public static ApiPromise<JsonElement> editMember(String type, String value) {
        MemberInput input = new MemberInput();
        // NickName is the fallback. A type without a case below, such as VERIFIED, sends an empty
        // input under this edit type.
        EditMemberType editType = EditMemberType.NickName;
        switch (ChangeTypeEnum.parse(Integer.parseInt(type))) {
            case NICK_NAME: input.setNickName(value); break;
            // Only the exact string M means male; any other value, including null, becomes female.
            case SEX: input.setSex("M".equals(value) ? MemberSex.Male : MemberSex.Female); editType = EditMemberType.Sex; break;
            case AVATAR: input.setFilerecord(new OssFile(value)); editType = EditMemberType.HeadImg; break;
            // The value must be in yyyy-MM-dd form, such as 1990-05-01, to be parsed into
            // milliseconds.
            case BIRTHDAY: input.setBirthday(com.blankj.utilcode.util.TimeUtils.string2Millis(value, "yyyy-MM-dd")); editType = EditMemberType.Birthday; break;
            case HOMETOWN: input.setTownId(value); editType = EditMemberType.BirthPlace; break;
            case SIGNATURE: input.setAutograph(value); editType = EditMemberType.Sign; break;
            case EMAILE: input.setEmail(value); editType = EditMemberType.Mail; break;
            case PHONE: input.setPhone(value); editType = EditMemberType.Phone; break;
            default: break;
        }
        // These edits need no SMS code or phone token, so both are sent as empty strings.
        return MemberApi.INSTANCE.editorMemberDetail(editType, input, "", "");
    }

    private Member getCurrentMember() {
        return getCurrentUser().getMember();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TimeUtils.startCountdown(false, secondTime, getcode_textview);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps an open confirm dialog from outliving the activity's window.
        if (bgSetDialog != null) {
            bgSetDialog.dismiss();
        }
        super.onDestroy();
        nick_input.setVisibility(View.VISIBLE);
        verified_conlayout.setVisibility(View.VISIBLE);


    }
}
