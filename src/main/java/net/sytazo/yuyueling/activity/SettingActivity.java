/*
 * Shows and edits the signed-in member's profile: nickname, sex, birthday, signature, hometown,
 * email, masked phone, real-name status and avatar, plus sign-out and account cancellation.
 * initView binds the views and builds the birthday picker, initData fills them from the session
 * member, and initEvent routes clicks to onClick, which opens bottom dialogs, pickers or
 * ChangeNcActivity with a ChangeTypeEnum type. Single-field edits go through initNetwork, which
 * calls ChangeNcActivity.editMember and then refreshes the session from getMemberDetail. A new
 * avatar is first uploaded with OkHttp in getuploap, then saved through editMember, after which
 * the session and the chat user cache are refreshed. Hometown values are resolved against the
 * bundled pca-code.json asset by getJson, both to show the stored district and to submit a picked
 * one.
 */
package net.sytazo.yuyueling.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lljjcoder.citypickerview.widget.CityPicker;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.common.auth.SessionUser;
import net.sytazo.yuyueling.activity.personalcenter.ChangeNcActivity;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.activity.personalcenter.entity.AddressEntity;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.enums.ChangeTypeEnum;
import net.sytazo.yuyueling.model.Member;
import net.sytazo.yuyueling.network.AccountApi;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.yuyueling.network.UserApi;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.TimeUtils;
import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.utils.datapicker.CustomDatePicker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Authentication
public class SettingActivity extends NormalActivity implements View.OnClickListener {
    public SettingActivity() {
        super(R.layout.activity_setting);
    }

    private static final MediaType FROM_DATA = MediaType.parse("multipart/form-data");
    ConstraintLayout exit;
    ImageView iv_usericon;
    TextView nickname;
    ActionBar title;
    ImageView nick_right;
    ImageView imageView3;
    TextView sex_setting;
    ImageView sex_setting_img;
    TextView tv_birsday;
    TextView sign_textview;
    TextView hometown;
    ImageView email_iamgeview;
    TextView email_textview;
    ImageView phone_imageview;
    TextView phone_textview;
    ImageView verified_imageview;
    TextView verified_textview;
    ImageView iv_sign;
    private ConstraintLayout logout;
    View view;
    TextView men;
    TextView women;
    private ConstraintLayout cl_cancle_sex;
    //从相册选区
    TextView fromAlbum;
    //查看当前头像
    TextView fromSystem;
    //自拍
    private TextView fromSystemPhoto;
    //退出
    private TextView tv_exit_selectimg;
    //用户数据
    private Member member, member1, member2;
    //生成日期选择器
    private CustomDatePicker customDatePicker;
    /**
     * Current time as "yyyy-MM-dd HH:mm", set once in DatePicker; it is the picker's upper bound
     * and the time the birthday picker opens at.
     */
    private String now;
    private CityPicker cityPicker;
    boolean isFlag1s = true;
    //相机回传码
    private static final int CAMERA_REQUEST_CODE = 11;
    /**
     * Written by requestReadExternalPermission: true only when read-storage permission was already
     * granted, which the album click checks right after the call.
     */
    boolean flag1 = false;
    /**
     * Request code for the system camera's ACTION_IMAGE_CAPTURE; both camera launch paths use it,
     * so their results land in the PICK branch of onActivityResult.
     */
    private final int PICK = 1;
    //权限请求码
    private static final int PERMISSION_CAMERA_REQUEST_CODE = 18;
    /**
     * Last picked or captured image; getuploap's success path draws this field into the avatar
     * view, so it must be set before an upload finishes.
     */
    private Bitmap bitmap;
    private String mCameraImagePath;
    private Uri mCameraUri;
    private Intent intent;
    /**
     * District name left by getJson with flag "0" and shown by initNetwork's HOMETOWN branch once
     * the edit succeeds.
     */
    private String quname;
    private Context mContext;
    /**
     * True on API level 29 and above.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= 29;

    @Override
    public void initView() {
        // Publishes this instance in a static slot so other code can reach the open settings
        // screen; onDestroy clears it.
        State.settingActivity = this;
        this.mContext = this;
        exit = findViewById(R.id.exit);
        iv_usericon = findViewById(R.id.iv_user_icon);
        tv_birsday = findViewById(R.id.tv_birsday);
        nickname = findViewById(R.id.nickname);
        title = findViewById(R.id.title_setting);
        nick_right = findViewById(R.id.nick_right);
        imageView3 = findViewById(R.id.imageView3);
        sex_setting = findViewById(R.id.sex_setting);
        sex_setting_img = findViewById(R.id.sex_setting_img);
        sign_textview = findViewById(R.id.sige_textview);
        hometown = findViewById(R.id.hometown);
        email_iamgeview = findViewById(R.id.email_imageview);
        email_textview = findViewById(R.id.email_textview);
        phone_imageview = findViewById(R.id.phone_imageview);
        phone_textview = findViewById(R.id.phone_textview);
        verified_imageview = findViewById(R.id.verified_imageview);
        verified_textview = findViewById(R.id.verified_textview);
        iv_sign = findViewById(R.id.iv_sign);
        logout = findViewById(R.id.logout);
        // Built here so that customDatePicker and now exist before any birthday click reaches
        // onClick.
        DatePicker();
    }

    @Override
    public void initData() {
        title.setTitleSize(18);

        //获取用户数据
        member2 = App.get().getCurrentUser().getMember();
        nickname.setText(member2.getNickName());
        sex_setting.setText(member2.getSex().getLabel());
        sign_textview.setText(member2.getAutograph());
        // The birthday is held as epoch milliseconds and shown as a date only.
        tv_birsday.setText(com.blankj.utilcode.util.TimeUtils.millis2String(member2.getBirthday(), "yyyy-MM-dd"));
        email_textview.setText(member2.getEmail());
        String phone = member2.getPhone();
        // The phone is masked to its first and last three characters, e.g. "13812345678" becomes
        // "138***678"; an empty or null phone leaves the view as laid out.
        if (!TextUtils.isEmpty(phone)) {
            String substring = phone.substring(0, 3);
            String substringEnd = phone.substring(phone.length() - 3);
            phone_textview.setText(substring + "***" + substringEnd);
        }
        // Flag "1" looks the stored town id up as a district code and only shows that district's
        // name; nothing is sent. A null town id returns at once.
        getJson("pca-code.json",member2.getTownId(),"1");
        try {
            // Any failure while loading the avatar is swallowed, leaving the icon as it was.
            LoadImageData.getInstance().roundImageUrl(member2.getHeadImage(), iv_usericon);
        } catch (Exception e) {
        }
        //判断实名认证
        if (!TextUtils.isEmpty(member2.getIdentityCard())) {
            verified_textview.setText("已实名");
            verified_textview.setOnClickListener(null);
            verified_imageview.setOnClickListener(null);
        } else {
            //跳认证页
            verified_textview.setText("去认证");
            verified_textview.setOnClickListener(this);
            verified_imageview.setOnClickListener(this);
        }
    }

    @Override
    public void initEvent() {
        exit.setOnClickListener(this);
        iv_usericon.setOnClickListener(this);
        tv_birsday.setOnClickListener(this);
        nickname.setOnClickListener(this);
        nick_right.setOnClickListener(this);
        sex_setting_img.setOnClickListener(this);
        sex_setting.setOnClickListener(this);
        sign_textview.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        hometown.setOnClickListener(this);
        email_textview.setOnClickListener(this);
        email_iamgeview.setOnClickListener(this);
        phone_textview.setOnClickListener(this);
        phone_imageview.setOnClickListener(this);
        verified_textview.setOnClickListener(this);
        verified_imageview.setOnClickListener(this);
        // After confirmation the toast, local logout and finish run first; the cancellation
        // request is sent afterwards and its result is not used.
        logout.setOnClickListener((v -> {
            //注销
            DialogUtils.INSTANCE.confirm("账号一旦注销后,您于本平台充值的悦币、已购买的服务等相关数据将全部清空且无法恢复。确定要注销账号吗？", "警告", "注销账号")
                .then((args) -> {
                    ToastUtils.showShort("注销成功");
                    SessionUser.logout();
                    finish();
                    UserApi.INSTANCE.cancellationAccount().then((envelope) -> {
                    });
                });
        }));
        // Left click closes the screen; the right action does nothing.
        title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Text views and their icons share cases, so either one triggers the same action. Nickname,
     * signature, email and verification all open ChangeNcActivity with the ChangeTypeEnum string
     * under "type", which selects the field that screen edits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                //退出登录
                DialogUtils.INSTANCE.confirm("确认要退出吗？")
                    .then((args) -> {
                        finish();
                        SessionUser.logout();
                        RongIM.getInstance().logout();
                    });
                break;
            case R.id.iv_user_icon:
                //头像修改
                intiDialog();
                break;
            case R.id.nickname:
            case R.id.nick_right:
                //昵称
                Intent intent = new Intent(this, ChangeNcActivity.class);
                intent.putExtra("type", ChangeTypeEnum.NICK_NAME.toString());
                startActivity(intent);
                break;
            case R.id.sex_setting:
            case R.id.sex_setting_img:
                //性别
                initSexDialog();
                break;
            case R.id.tv_birsday:
                //出生日期
                customDatePicker.show(now);
                break;
            case R.id.sige_textview:
            case R.id.iv_sign:
                //个性签名
                Intent intent1 = new Intent(this, ChangeNcActivity.class);
                intent1.putExtra("type", ChangeTypeEnum.SIGNATURE.toString());
                startActivity(intent1);
                break;
            case R.id.hometown:
                //籍贯
                initCityPicker();
                cityPicker.show();
                break;
            case R.id.email_textview:
            case R.id.email_imageview:
                //邮箱
                Intent intent2 = getNewIntent(ChangeNcActivity.class);
                intent2.putExtra("type", ChangeTypeEnum.EMAILE.toString());
                startActivity(intent2);
                break;
            case R.id.verified_imageview:
            case R.id.verified_textview:
                //认证
                Intent intent3 = getNewIntent(ChangeNcActivity.class);
                intent3.putExtra("type", ChangeTypeEnum.VERIFIED.toString());
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The three checks below are independent ifs, not else-ifs, so one result can pass through
        // more than one of them. super is called only when data is non-null.
        if (data != null) {
            // "select_result" comes from MultiImageSelectorActivity (request 10001); up to 9 paths
            // may come back, but only the first is decoded and uploaded.
            ArrayList<String> selects = data.getStringArrayListExtra("select_result");
            if (selects != null) {
                bitmap = BitmapFactory.decodeFile(selects.get(0));
                member1 = App.get().getCurrentUser().getMember();
                getuploap(selects.get(0));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        // The capture intent returns only a small thumbnail Bitmap under "data"; it is saved to a
        // file for upload and shown in the avatar at once, before the upload completes.
        if (requestCode == PICK && resultCode == RESULT_OK) {
            //头像回传
            Bundle extras = data.getExtras();
            bitmap = (Bitmap) extras.get("data");
            File file = TimeUtils.saveBitmap(bitmap, this);
            if (file != null) getuploap(file.getAbsolutePath());
            isFlag1s = false;
            LoadImageData.getInstance().loadbitmapround(iv_usericon, new BitmapDrawable(getResources(), bitmap));
        }
        // Uploads the file behind mCameraUri's encoded path on success; any other result shows a
        // cancel toast.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                isFlag1s = true;
                //自拍回传
                String encodedPath = mCameraUri.getEncodedPath();
                getuploap(encodedPath);
            } else {
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Bottom sheet for sex: "M" or "F" is sent as a SEX edit, and the label is set right away
     * without waiting for the server.
     */
    private void initSexDialog() {
        //性别
        Dialog dialog = new Dialog(this, R.style.BottomDialogStyle);
        view = LayoutInflater.from(this).inflate(R.layout.sex_dialog, null);
        men = view.findViewById(R.id.nan);
        women = view.findViewById(R.id.women);
        cl_cancle_sex = view.findViewById(R.id.cl_cancle_sex);
        men.setOnClickListener((v -> {
            initNetwork("M", ChangeTypeEnum.SEX.toString());
            sex_setting.setText("男");
            dialog.dismiss();
        }));
        women.setOnClickListener((v -> {
            sex_setting.setText("女");
            initNetwork("F", ChangeTypeEnum.SEX.toString());
            dialog.dismiss();
        }));
        cl_cancle_sex.setOnClickListener((v -> {
            dialog.dismiss();
        }));
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans 95% of the screen width, e.g. 1080 px gives 1026 px, and sits 20 px
        // above the bottom edge.
        params.width = (int) (width * 0.95);
        params.y = 20;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Bottom action sheet for the avatar with four choices: album, view current, camera and
     * cancel; it uses the same 95% width placement as the sex dialog.
     */
    private void intiDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialogStyle);
        view = LayoutInflater.from(this).inflate(R.layout.dialog, null);
        fromAlbum = view.findViewById(R.id.from_album_text);
        fromSystem = view.findViewById(R.id.from_icon_text);
        fromSystemPhoto = view.findViewById(R.id.from_system_text);
        tv_exit_selectimg = view.findViewById(R.id.tv_exit_selectimg);
        fromAlbum.setOnClickListener(v -> {
            // The permission check runs synchronously and sets flag1. When permission is missing,
            // the selector is started from the rationale branch or from the grant callback
            // instead, so at most one of the three paths starts it.
            requestReadExternalPermission();
            if (flag1) {
                Intent intent = getNewIntent(MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 9);
                // 选择模式
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, 10001);
            }
            dialog.dismiss();
        });
        fromSystem.setOnClickListener(v -> {
            //下载当前头像并在大图页显示
            iv_usericon.setDrawingCacheEnabled(true);
            // A one-element array lets the background lambda store its result, since captured
            // locals must be effectively final.
            final Bitmap[] bitm = {null};
            // getBitmap blocks on the network, so the download runs on a new thread.
            Thread thread1 = new Thread(() -> {
                bitm[0] = getBitmap(member2.getHeadImage());
                iv_usericon.setDrawingCacheEnabled(false);
                if (bitm[0] == null) {
                    ToastUtils.showShort("头像加载失败");
                    return;
                }
                Intent intent = new Intent(this, PhotoActivity.class);
                ByteArrayOutputStream bitmapByte = new ByteArrayOutputStream();
                // PNG is a lossless format, the quality value is ignored
                bitm[0].compress(Bitmap.CompressFormat.PNG, 0, bitmapByte);
                // The PNG bytes are left in the static State.img rather than in the intent; the
                // "bitmap" extra holds only a fixed string.
                State.img = bitmapByte.toByteArray();
                intent.putExtra("bitmap", "bitmapByte");
                startActivity(intent);
            });
            thread1.start();
            // The sheet closes at once, before the download has finished.
            dialog.dismiss();
        });
        fromSystemPhoto.setOnClickListener(v -> {
            // 检测是否有拍照的权限
            checkPermissionAndCamera();
            dialog.dismiss();
        });
        tv_exit_selectimg.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * 0.95);
        params.y = 20;
        window.setAttributes(params);
        dialog.show();
    }

    private void DatePicker() {
        // 日期格式为yyyy-MM-dd HH:mm
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The picker allows times from 1990-01-01 00:00 to now. The handler keeps the part before
        // the first space, e.g. "1995-06-15 00:00" gives "1995-06-15", which is shown and sent as
        // a BIRTHDAY edit.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                Log.d("yyyyy", time);
                tv_birsday.setText(time.split(" ")[0]);
                initNetwork(time.split(" ")[0], ChangeTypeEnum.BIRTHDAY.toString());
            }
        }, "1990-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    public void initCityPicker() {
        // Builds a three-level picker with province, city and district. onSelected reads the
        // province, city, district and district code from its varargs in that order.
        cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .title("地址选择")
                .backgroundPop(-0x60000000)
                .titleBackgroundColor("#2dc8c6")
                .titleTextColor("#000000")
                .backgroundPop(-0x60000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("xx省")
                .city("xx市")
                .district("xx区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                String province = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[2];
                String code = citySelected[3];
                // The picker's district code is looked up, since a district name can recur in
                // other provinces and cities.
                getJson("pca-code.json",code,"0");
            }
            @Override
            public void onCancel() {
            }
        });
    }

    private void requestReadExternalPermission() {
        // When permission is missing and a rationale is due, the selector is opened directly
        // without requesting; otherwise the request goes out with code 0, handled in
        // onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            flag1 = false;
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Intent intent = getNewIntent(MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 9);
                // 选择模式
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, 10001);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        } else {
            flag1 = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the storage request and reopens the image selector; 18 is the camera request
        // and starts capture with PICK. An empty grantResults, as on a cancelled request, starts
        // nothing.
        switch (requestCode) {
            case 0:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = getNewIntent(MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    // 最大图片选择数量
                    intent.putExtra("max_select_count", 9);
                    // 选择模式
                    intent.putExtra("select_count_mode", 0);
                    startActivityForResult(intent, 10001);
                }
                break;
            case 18:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 调用系统相机
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, PICK);
                }
                break;
            default:
                break;
        }
    }

    private void checkPermissionAndCamera() {
        // With permission granted, the camera starts right away; otherwise the grant callback
        // starts it, and both routes use PICK.
        int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            // 调用系统相机
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, PICK);
        } else {
            // 没有权限，向系统请求权限
            ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CAMERA }, PERMISSION_CAMERA_REQUEST_CODE);
        }
    }

    private void initNetwork(String value, String type) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("type", type);
        params.put("value", value);
        // type must be a numeric string, since it is parsed as an int to choose the enum; a
        // non-numeric ChangeTypeEnum string would throw before any request is sent.
        ChangeTypeEnum changeTypeEnum1 = ChangeTypeEnum.parse(Integer.parseInt(type));
        // Only after the edit succeeds does the session refresh start; the toast does not wait for
        // that refresh.
        ChangeNcActivity.editMember(type, value).then((args) -> {
            MemberApi.INSTANCE.getMemberDetail(null).then(m -> { SessionUser.refresh(m); });
            switch (changeTypeEnum1) {
                // Only HOMETOWN updates its label here, from quname; the other callers set their
                // labels themselves before calling.
                case HOMETOWN:
                    hometown.setText(quname);
                    break;
            }
            ToastUtils.showShort("修改成功！");
        });
    }
    /** Downloads a picture (blocking: off the main thread); null on any failure. */
    private Bitmap getBitmap(String http) {
        // try-with-resources closes the URL stream whether decoding succeeds or fails.
        try (java.io.InputStream is = new java.net.URL(http).openStream()) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Encodes the bitmap as PNG. Closing a ByteArrayOutputStream has no effect, so toByteArray
     * still returns all the bytes afterwards.
     */
    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
    //OKHTTP3对头像进行修改
    public void getuploap(String uri) {
        // A new client is built for each upload; the compression step below runs on the calling
        // thread before the request is queued.
        OkHttpClient client = new OkHttpClient();

        MediaType MEDIA_TYPE_OCTET_STREAM = MediaType.parse("application/octet-stream");
        File file = new File(uri);
        try {
            // The file passed to compressedCopy with a 1,048,576-byte argument is what gets
            // uploaded; on IOException a failure toast is shown and nothing is sent.
            file = compressedCopy(file, 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("上传失败");
            return;
        }
        member1 = App.get().getCurrentUser().getMember();
        // 创建一个 RequestBody
        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_OCTET_STREAM, file);
        // The multipart form has an "image" part with the file's name and an octet-stream body,
        // plus the session token as a "token" field.
        MultipartBody.Builder body = new MultipartBody.Builder()
                .addFormDataPart("image", file.getName(), fileBody)
                .addFormDataPart("token", App.get().getCurrentUser().getToken())
                .setType(MultipartBody.FORM);
        Request request = new Request.Builder()
                .url(EnvVariables.INSTANCE.getURL_BASE() + "api/member/upload_image")
                .post(body.build())
                .build();
        // enqueue returns at once; OkHttp calls the callbacks on its own thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("上传失败，请检查网络是否联通");
                Log.i("失败", "onFailure: 失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a string for both the parse and
                // the log below.
                String string = response.body().string();
                try {
                    // The response must carry data.image. A missing key throws a JSONException,
                    // which is only printed, so no edit is sent; the raw body is still logged.
                    JSONObject jsonObject = new JSONObject(string);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String image = jsonObject1.getString("image");
                    Map<String, Object> params = new LinkedHashMap<>();
                    params.put("type", ChangeTypeEnum.AVATAR.toString());
                    params.put("value", image);
                    //向服务器发送请求进行修改个人资料
                    ChangeNcActivity.editMember(ChangeTypeEnum.AVATAR.toString(), image).then((args) -> {
                        // Shows the bitmap field set in onActivityResult for the picked or
                        // captured image, not the uploaded file.
                        LoadImageData.getInstance().loadbitmapround(iv_usericon, new BitmapDrawable(bitmap));
                        //获取头像后重新获取个人资料，将头像刷新
                        MemberApi.INSTANCE.getMemberDetail(null).then((args2)->{
                            SessionUser.refresh(args2);
                            // Built from the just-refreshed session, so the chat cache gets the
                            // new head image together with the current code and nickname.
                            UserInfo userInfo = new UserInfo(App.get().getCurrentUser().getMember().getMemberCode(),App.get().getCurrentUser().getMember().getNickName(),
                                App.get().getCurrentUser().getMember().getHeadImageUri());
                            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                            ToastUtils.showShort("修改成功");
                        });
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("aa", "onResponse: " + string);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Compared by identity so that a newer instance that has already registered itself is left
        // in place.
        if (State.settingActivity == this) {
            State.settingActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 文件超过目标大小时，将图像宽高逐次减半并以JPEG重新编码，结果写回原文件
     * @param file 图像文件
     * @param targetSize 目标大小，单位：字节
     */
    public void compressBmpFileToTargetSize(File file, long targetSize) {
        // Files at or below the target are left untouched, e.g. 900 KB against a 1 MiB target.
        if (file.length() <= targetSize) {
            return;
        }
        // 图像大过目标容量，进行压缩
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return;
        }
        // These are filled by the full decode above, so they are the source's pixel size.
        int totalWidth = options.outWidth;
        int totalHeight = options.outHeight;
        // Each side is halved but kept at least 1 px, e.g. 4000x3000 becomes 2000x1500 and 1x1
        // stays 1x1.
        int expectWidth = Math.max(totalWidth / 2, 1);
        int expectHeight = Math.max(totalHeight / 2, 1);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap tempBmp = generateScaledBmp(bitmap, expectWidth, expectHeight, baos, 100);
        // 仍大于目标容量时继续减半压缩，最多再压缩11次
        int count = 0;
        // The first halving happens before the loop, and count runs from 0 to 10, so at most 11
        // more passes follow, 12 halvings in all. A side never drops below 1 pixel.
        while (baos.size() > targetSize && count <= 10) {
            // Both sides are divided by the same ratio, so the aspect is kept up to integer
            // rounding: 2000x1500, 1000x750, 500x375, 250x187.
            int widthRatio = 2;
            int heightRatio = widthRatio;
            count++;
            expectWidth = Math.max(expectWidth / widthRatio, 1);
            expectHeight = Math.max(expectHeight / heightRatio, 1);
            // Reset before each pass so that the size check measures only the newest encoding.
            baos.reset();
            tempBmp = generateScaledBmp(tempBmp, expectWidth, expectHeight, baos, 100);
        }
        // The bytes go to a sibling ".tmp" file first so a failed write does not truncate the
        // original. If the rename fails, the temp file is removed and the original is kept.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (FileOutputStream outputs = new FileOutputStream(tmp)) {
                outputs.write(baos.toByteArray());
                outputs.flush();
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (Exception e) {
            tmp.delete();
            e.printStackTrace();
        }

    }

    /**
     * 根据指定的宽、高、质量来得到一张压缩图片
     * @param srcBmp 原bmp图像
     * @param expectWidth 宽
     * @param expectHeight 高
     * @param baos 将expectWidth宽，expectHeight高的图像输出到baos中
     * @param quality 指定输出baos中图像的质量
     * @return 生成的新的bitmap
     */
    private Bitmap generateScaledBmp(Bitmap srcBmp, int expectWidth, int expectHeight, ByteArrayOutputStream baos, int quality) {
        // Draws the whole source stretched into the target size, since a null source rect means
        // the entire bitmap, and then encodes it as JPEG into baos.
        Bitmap tempBmp = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tempBmp);
        canvas.drawBitmap(srcBmp,null, new Rect(0, 0, tempBmp.getWidth(), tempBmp.getHeight()), null);
        // The source is recycled here, so callers must not touch srcBmp afterwards; the returned
        // bitmap becomes the next pass's source.
        if (!srcBmp.isRecycled()) {
            srcBmp.recycle();
        }
        // Output is appended to baos, which is not reset here; callers reset it between passes.
        tempBmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return tempBmp;
    }

    /**
     * 读取本地地区json，flag为"0"时按区县编码查找并提交籍贯编码，否则按编码查找并显示区县名称
     * @param fileName assets中的文件名
     * @param names 区县编码
     * @param flag 查找方式
     * @return 读取到的文件内容
     */
    public String getJson(String fileName, String names, String flag) {
        // A null code returns null before the asset is opened.
        if(names == null)
            return null;
        StringBuilder stringBuilder = new StringBuilder();
        AddressEntity entity = new AddressEntity();
        try {
            //获取assets资源管理器
            AssetManager assetManager = getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Each line must hold a complete JSON array of provinces, each with code, name and
            // "children" cities, whose "children" are districts with name and code. Only
            // IOException is caught, so a malformed line throws out of the method.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
                JsonParser parser = new JsonParser();
                JsonArray element = parser.parse(line).getAsJsonArray();
                for(int i = 0 ; i<element.size();i++){
                    JsonObject asJsonObject = element.get(i).getAsJsonObject();
                    JsonArray children = asJsonObject.get("children").getAsJsonArray();
                    String code0 = asJsonObject.get("code").getAsString();
                    // Breaking out of cities ends the scan of the current province only. Later
                    // provinces are still checked, but a district code belongs to one province
                    // only, so with flag "0" one HOMETOWN request is sent.
                    cities:
                    for(int j=0 ;j<children.size();j++){
                        JsonArray children1 = children.get(j).getAsJsonObject().get("children").getAsJsonArray();
                        for(int k=0 ;k<children1.size();k++){
                            String name = children1.get(k).getAsJsonObject().get("name").getAsString();
                            String s = children1.get(k).getAsJsonObject().get("code").getAsString();
                            // With flag "0" a district code is looked up and submitted. With any
                            // other flag a district code is looked up and only its name is shown.
                            // Nothing is sent in that case.
                            if(flag.equals("0")){
                                // The submitted code03 is the matched district code, so it equals
                                // names. quname is set first so that the success callback in
                                // initNetwork can show it.
                                if(names.equals(s)){
                                    String code01 = asJsonObject.get("code").getAsString();
                                    String code02 = children.get(j).getAsJsonObject().get("code").getAsString();
                                    String code03 = children1.get(k).getAsJsonObject().get("code").getAsString();
                                    quname = name;
                                    initNetwork(code03,ChangeTypeEnum.HOMETOWN.toString());
                                    break cities;
                                }
                            }else if(names.equals(s)){
                                String name01 = asJsonObject.get("name").getAsString();
                                String name02 = children.get(j).getAsJsonObject().get("name").getAsString();
                                String name03 = children1.get(k).getAsJsonObject().get("name").getAsString();
                                hometown.setText(name03);
                                break cities;
                            }
                        }
                    }
                }
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // All lines read are joined and returned; the callers here ignore the return value.
        return stringBuilder.toString();
    }
}
