/*
 * Collects an expert application on one screen and sends it. Text fields, bottom-sheet pickers
 * (sex, education, ID type, address, graduation date) and four single-image slots feed fields of
 * the activity. Each picked image is uploaded at once, and the server's image name lands in s1,
 * CardPositive, CardNegative or Diploma. Skills, qualifications and training entries live in lists
 * on State, which this screen shares with the screens it opens. commit checks the inputs in order
 * and copies them into State's member, education, specialist and card objects; expertDto then
 * turns those into a RequestExpertDto for ExpertApi.applyBecomeExpert, and success opens
 * CertificationActivity.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.giftedcat.picture.lib.selector.MultiImageSelector;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.itheima.wheelpicker.WheelPicker;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.mine.util.NineGridAdapter;
import net.sytazo.yuyueling.activity.personalcenter.activity.CertificationActivity;
import net.sytazo.yuyueling.activity.personalcenter.adapter.QuacertAdapter;
import net.sytazo.yuyueling.activity.personalcenter.entity.AddressEntity;
import net.sytazo.yuyueling.activity.personalcenter.entity.Quacert;
import net.sytazo.yuyueling.activity.personalcenter.entity.Zizhi;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.Validator;
import net.sytazo.yuyueling.model.ExpertQualificationFile;
import net.sytazo.yuyueling.model.ExpertSkill;
import net.sytazo.yuyueling.model.MemberSex;
import net.sytazo.yuyueling.model.OssFile;
import net.sytazo.yuyueling.network.ExpertApi;
import net.sytazo.yuyueling.network.RequestExpertDto;
import net.sytazo.common.utils.RequiredTextView;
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

/**
 * The layout is passed to the NormalActivity constructor. The activity is its own click listener
 * for the expertise icon and for the cancel text of the option dialog.
 */
public class AddExpertActivity extends NormalActivity implements View.OnClickListener {
    public AddExpertActivity() {
        super(R.layout.activity_add_expert);
    }

    /**
     * Image names returned by the upload endpoint: Diploma comes from the rv_images3 slot,
     * CardPositive from rv_images1 and CardNegative from rv_images2. They start null and are
     * written on OkHttp's callback thread in getuploap, so commit passes its card checks only
     * after both card uploads have answered.
     */
    public String Diploma;
    public String CardPositive;
    public String CardNegative;
    RequiredTextView requiredTextView13;
    private RecyclerView rvRecyclerView;
    public QuacertAdapter quacertAdapter;
    private Context context;
    private List<Zizhi> list;
    private EditText et_IDCard;
    private List<Zizhi> list_exp;
    private TextView tv_card_type;
    RecyclerView rvImages;
    RecyclerView rvImages1;
    RecyclerView rvImages2;
    RecyclerView rvImages3;
    private WheelPicker wp_cardtype;
    private TextView sureCardType;
    private static final int REQUEST_IMAGE = 2;   //系统相册返回码
    NineGridAdapter adapter;
    List<String> mSelectList;

    private static final int REQUEST_IMAGE_CODE_ONE = 3;
    private static final int REQUEST_IMAGE_CODE_TWO = 4;
    private static final int REQUEST_IMAGE_CODE_CERTIFICATE = 5;
    NineGridAdapter adapter1;
    List<String> mSelectList1;

    NineGridAdapter adapter2;
    List<String> mSelectList2;

    NineGridAdapter adapter3;
    List<String> mSelectList3;

    private AddExpertActivity addExpertActivity;
    private TextView tv_biye_time;
    private TextView tv_jiyu;
    private Dialog sexDialog;
    private TextView tvSexDialogCancel;
    private TextView chanceCancel;
    private TextView maleOption;
    private TextView femaleOption;
    private TextView tv_select_sex;
    private CityPicker cityPicker;
    private EditText et_practice_background;
    private EditText et_style;
    private EditText et_jiyu;
    private EditText et_unitname;
    private EditText et_invite_code;
    private TextView tv_consult_address;
    private TextView tv_zixun_style;
    private CheckBox cb_agree_add_expert;
    private String now;
    ActionBar tv_title_expert;
    private TextView tv_agree_apply;
    private ImageView iv_expert;
    private EditText et_consult_phone;
    private EditText et_consult_name;
    private TextView tv_bg_detail;
    private ImageView iv_addexp;
    private ImageView iv_add_Quacert;
    private String sheng;
    private String shi;
    private String qu;
    private String allAddress;
    private TextView tvExpertiseAreas;
    private String gender;
    private TextView tv_consult_add_protocol;
    public String uploadImgPath;
    /**
     * Image name returned for the picture in the rv_images slot.
     */
    public String s1;
    private RecyclerView rv_course_collection_exp;
    public RecyclerViewAdapter<Zizhi> sessionListAdapter_exp;
    /**
     * The {name, id} pair from the education dialog. It is the same array the wheel listener
     * writes into, so it changes as the wheel settles, even before confirm is tapped.
     */
    private String[] strings;
    private TextView tv_culture;
    /**
     * Picture cap for the rv_images slot; the other three slots pass 1 directly.
     */
    private final int maxNum = 1;
    private Map<String, String> map = new HashMap<>();
    private Map<String, String> mapCard = new HashMap<>();
    /**
     * Built once in initAllData. Wheel positions index straight into these lists, so their order
     * must match the order of the names handed to the wheel.
     */
    private List<Quacert> listCulture = new ArrayList<>();
    private List<Quacert> listCard = new ArrayList<>();
    /**
     * Tells the confirm button which dialog is open: 2 for education, 3 for ID type. The click
     * handler sets it right after initOneOptionDialog returns, and confirm reads it when tapped.
     */
    private int flag = 1;
    /**
     * The {name, id} pair from the ID-type dialog; commit sends only index 1, the id.
     */
    private String[] stringsCard;
    private String valueall;
    private CustomDatePicker customDatePicker;
    private List<String> CardAttr = new ArrayList<>();
    private List<String> BiyeAttr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The four lists must exist before init to init3 hand them to the picture adapters.
        // initview must find the views before initdata and initevent wire them. DatePicker runs
        // last, and only the date field's click uses the picker it builds.
        super.onCreate(savedInstanceState);
        mSelectList = new ArrayList<>();
        mSelectList1 = new ArrayList<>();
        mSelectList2 = new ArrayList<>();
        mSelectList3 = new ArrayList<>();
        context = this;
        addExpertActivity = this;
        // Publishes this instance through State; the click handlers that open
        // AreasOfExpertiseActivity and QuacertActivity set it again just before starting those
        // screens.
        State.addExpertActivity = addExpertActivity;
        initAllData();
        initview();
        initdata();
        initevent();
        init();         //相册
        init1();         //相册
        init2();         //相册
        init3();         //相册
        DatePicker();
    }


    /**
     * Shows the chosen expertise titles from State.list_result, each with a leading '#', joined by
     * '、'; titles A and B give "#A、#B". A null or empty list hides the text, and then iv_expert is
     * the remaining way to open the expertise screen.
     */
    public void notifyData() {
        if (State.list_result == null || State.list_result.isEmpty()) {
            tvExpertiseAreas.setVisibility(View.GONE);
        } else {
            List<String> list = new ArrayList<>();
            for (Quacert entity : State.list_result) {
                list.add("#" + entity.getTitle());
            }
            String str = TextUtils.join("、", list);
            tvExpertiseAreas.setVisibility(View.VISIBLE);
            tvExpertiseAreas.setText(str);
        }
    }

    /**
     * Turns the education and ID-type maps from App's support data into Quacert lists, with the
     * key as id and the value as name, in each map's entry-set order. Each entry is also printed
     * to standard output. The lists are only appended to, so a second call would list every entry
     * twice.
     */
    private void initAllData() {
        map = App.getSupportData().getCulture();
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        Quacert quacert;
        for (Map.Entry<String, String> entry : entrySet) {
            System.out.println("Key = " + entry.getKey() +
                    ", Value = " + entry.getValue());
            quacert = new Quacert();
            quacert.setId(entry.getKey());
            quacert.setName(entry.getValue());
            listCulture.add(quacert);
        }
        mapCard = App.getSupportData().getIdType();
        Set<Map.Entry<String, String>> entrySetCard = mapCard.entrySet();
        for (Map.Entry<String, String> entry : entrySetCard) {
            System.out.println("Key = " + entry.getKey() +
                    ", Value = " + entry.getValue());
            quacert = new Quacert();
            quacert.setId(entry.getKey());
            quacert.setName(entry.getValue());
            listCard.add(quacert);
        }
    }

    /**
     * The action bar's left button closes the screen and its right button does nothing. The
     * expertise icon goes through onClick, while the expertise text opens the same screen
     * directly.
     */
    private void initevent() {
        tv_title_expert.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        iv_expert.setOnClickListener(this);
        tvExpertiseAreas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                State.addExpertActivity = addExpertActivity;
                startActivity(AreasOfExpertiseActivity.class);
            }
        });
    }


    /**
     * Reads every field, stops at the first failed check with a toast, and only then writes State
     * and sends. When a check fails, nothing in State changes, so the shared objects keep whatever
     * they held before.
     */
    private void commit() {
        String name = et_consult_name.getText().toString();
        String phone = et_consult_phone.getText().toString();
        // This local shadows the gender field set by the sex dialog and is rebuilt from the shown
        // text: "男" gives "M" and any other non-empty text gives "F". Empty text leaves it null,
        // which fails the check below.
        String gender = null;
        if (!TextUtils.isEmpty(tv_select_sex.getText().toString())) {
            if (tv_select_sex.getText().toString().equals("男")) {
                gender = "M";
            } else {
                gender = "F";
            }
        }
        String address = tv_consult_address.getText().toString();
        String culture = tv_culture.getText().toString();
        String schoolTime = tv_biye_time.getText().toString();
        String cardtype = tv_card_type.getText().toString();
        String idcard = et_IDCard.getText().toString();
        String practiceBc = et_practice_background.getText().toString();
        String style = et_style.getText().toString();
        String jiyu = et_jiyu.getText().toString();
        String invite_code = et_invite_code.getText().toString();
        String unitname = et_unitname.getText().toString();
        if (name.length() == 0) {
            ToastUtils.showLong("请填写姓名");
            return;
        }
        if (!Validator.isMobile(phone)) {
            ToastUtils.showLong("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            ToastUtils.showLong("请选择性别");
            return;
        }
        if (address.length() == 0) {
            ToastUtils.showLong("请选择地址");
            return;
        }
        if (cardtype.length() == 0) {
            ToastUtils.showShort("请选择证件类型");
            return;
        }
        if (idcard.length() == 0) {
            ToastUtils.showShort("请填写身份证号码");
            return;
        }
        // The same ID-number check runs whatever ID type was chosen in the dialog.
        if (!Validator.checkIdNumber(idcard)) {
            ToastUtils.showShort("身份证号码格式错误");
            return;
        }
        // These checks fail until the upload callbacks for the front and back card photos have
        // stored names, so a submit right after picking a photo can stop here.
        if (TextUtils.isEmpty(CardPositive)) {
            ToastUtils.showLong("请选择身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(CardNegative)) {
            ToastUtils.showLong("请选择身份证反面照片");
            return;
        }
        if (culture.length() == 0) {
            ToastUtils.showLong("请选择学历信息");
            return;
        }
        if (schoolTime.length() == 0) {
            ToastUtils.showLong("请选择学历时间");
            return;
        }
        if (practiceBc.length() == 0) {
            ToastUtils.showShort("请填写咨询背景");
            return;
        }
        if (style.length() == 0) {
            ToastUtils.showShort("请填写咨询风格");
            return;
        }
        if (jiyu.length() == 0) {
            ToastUtils.showLong("请填写咨询寄语");
            return;
        }
        // Any character in U+4E00 to U+9FA5 rejects the code. An empty invite code passes, so the
        // field is optional.
        if (isContainChinese(invite_code)) {
            ToastUtils.showLong("邀请码不能输入中文字符");
            return;
        }
        // CardAttr and BiyeAttr are cleared so that repeated submits send exactly the two card
        // images, positive first, and the current diploma.
        CardAttr.clear();
        CardAttr.add(CardPositive);
        CardAttr.add(CardNegative);
        BiyeAttr.clear();
        BiyeAttr.add(Diploma);
        // expertDto later reads these State objects, not the views, so this block is the only path
        // from the form to the request.
        State.member.setFirstname(name);
        State.member.setPhone(phone);
        State.member.setGender(gender);
        State.member.setProvince(sheng);
        State.member.setCity(shi);
        State.member.setArea(qu);
        // A non-empty culture text means the education dialog's confirm ran, and that is what
        // fills strings; the cardtype check does the same for stringsCard. The reads of index 0
        // and 1 here rely on those two earlier checks.
        State.education.setName(strings[0]);
        State.education.setType_id(strings[1]);
        // value keeps the picked date text and start_time holds its epoch seconds from getTime;
        // expertDto sends start_time multiplied by 1000.
        State.education.setValue(schoolTime);
        State.education.setStart_time(getTime(schoolTime));
        State.education.setAtts(BiyeAttr);
        // The expertise list goes into the specialist object as it is, while expertDto builds the
        // skills from State.list_result directly.
        State.specialist.setCategory_id(State.list_result);
        State.specialist.setPractice_background(practiceBc);
        State.specialist.setStyle(style);
        State.specialist.setSend_words(jiyu);
        State.specialist.setUnit_name(unitname);
        // Only the ID type's id is stored; its display name in stringsCard[0] is not sent.
        State.card.setType_id(stringsCard[1]);
        State.card.setCode(idcard);
        State.card.setAtts(CardAttr);
        initNetwork();
    }

    /**
     * Parses "yyyy-MM-dd" in the device's default time zone and returns the epoch seconds, for
     * example 1600000000000 ms gives "1600000000". Text that does not parse gives null.
     */
    public static String getTime(String user_time) {
        // SimpleDateFormat is lenient by default and parses from the start of the text, so an
        // out-of-range day rolls into the next month, and trailing text such as a time is ignored
        // rather than failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String re_time = null;
        Date d = null;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            re_time = String.valueOf(l / 1000);
        } catch (ParseException e) {
        }
        return re_time;
    }

    /**
     * Builds the DTO from State and sends it. The callback given to then opens
     * CertificationActivity with the extra type "1"; no failure handler is passed here.
     */
    private void initNetwork() {
        ExpertApi.INSTANCE.applyBecomeExpert(expertDto()).then(s -> {
            Intent intent = new Intent(context, CertificationActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });
    }

    /** The application kept in State, as the current ExpertApi.applyBecomeExpert takes it. */
    private static RequestExpertDto expertDto() {
        RequestExpertDto dto = new RequestExpertDto();
        dto.setExpertName(State.member.getFirstname());
        dto.setPhone(State.member.getPhone());
        // Any gender other than "M", null included, is sent as Female; commit lets through only
        // "M" or "F".
        dto.setSex("M".equals(State.member.getGender()) ? MemberSex.Male : MemberSex.Female);
        // Province, city and district are the six-digit padded codes that getJson stored. toInt
        // turns a null or non-numeric value into 0, so an address never resolved from the asset
        // goes out as id 0.
        dto.setProvinceId(toInt(State.member.getProvince()));
        dto.setCityId(toInt(State.member.getCity()));
        dto.setTownId(toInt(State.member.getArea()));
        dto.setGraduationSchool(State.education.getName());
        dto.setEducationId(toInt(State.education.getType_id()));
        // start_time holds epoch seconds as text; for example, "1600000000" parses to 1600000000,
        // and the long multiply gives 1600000000000 ms. A null start_time, or seconds above
        // 2147483647, become 0.
        dto.setGraduationTime(toInt(State.education.getStart_time()) * 1000L);
        // Index 0 of the education attachments is the diploma. The card list holds the front image
        // at index 0 and the back at index 1, the order in which commit adds them.
        dto.setAddGraduationCertificate(file(State.education.getAtts(), 0));
        dto.setPapersNum(State.card.getCode());
        dto.setAddPapersFont(file(State.card.getAtts(), 0));
        dto.setAddPapersBack(file(State.card.getAtts(), 1));
        dto.setPracticeBackground(State.specialist.getPractice_background());
        dto.setConsultingStyle(State.specialist.getStyle());
        dto.setConsultingMessage(State.specialist.getSend_words());
        dto.setSellerName(State.specialist.getUnit_name());
        // Each chosen expertise becomes a skill, with its id parsed to int (0 when non-numeric),
        // its title as the skill name and its detail.
        List<ExpertSkill> skills = new ArrayList<>();
        for (Quacert q : State.list_result) {
            ExpertSkill skill = new ExpertSkill();
            skill.setSkillId(toInt(q.getId()));
            skill.setSkillName(q.getTitle());
            skill.setDetail(q.getDetail());
            skills.add(skill);
        }
        dto.setSkilles(skills);
        List<ExpertQualificationFile> qualifications = new ArrayList<>();
        // Qualifications come from State.list, the list that quacertAdapter shows. An entry
        // without attachments is still sent, with its name and no URL.
        for (Zizhi z : State.list) {
            ExpertQualificationFile q = new ExpertQualificationFile();
            q.setQualificationsName(z.getIdname());
            OssFile f = file(z.getAtts(), 0);
            if (f != null) q.setFullPathURL(f.getFullPathURL());
            qualifications.add(q);
        }
        dto.setAddQualifications(qualifications);
        return dto;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so each
     * of those gives 0; "042" gives 42.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Gives null when the list is null or has no element at i, so a missing attachment hands null
     * to the DTO setter instead of throwing. Otherwise it wraps the i-th string in an OssFile.
     */
    private static OssFile file(List<String> atts, int i) {
        return atts != null && atts.size() > i ? new OssFile(atts.get(i)) : null;
    }

    /**
     * These three overrides of NormalActivity's hooks are empty; the setup runs from the
     * lower-case methods that onCreate calls.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * Finds the form's views and attaches all their listeners. onCreate calls it before initdata
     * and initevent, which use the views found here.
     */
    private void initview() {

        tv_jiyu = findViewById(R.id.tv_jiyu);
        et_jiyu = findViewById(R.id.et_jiyu);
        et_invite_code = findViewById(R.id.et_invite_code);
        et_style = findViewById(R.id.et_style);
        et_practice_background = findViewById(R.id.et_practice_background);
        et_consult_phone = findViewById(R.id.et_consult_phone);
        tv_title_expert = findViewById(R.id.tv_title_expert);
        rvRecyclerView = findViewById(R.id.recyclerView3);
        iv_expert = findViewById(R.id.iv_expert);
        tv_agree_apply = findViewById(R.id.tv_agree_apply);
        tv_consult_address = findViewById(R.id.tv_consult_address);
        tv_select_sex = findViewById(R.id.tv_select_sex);
        tv_culture = findViewById(R.id.tv_culture);
        tv_biye_time = findViewById(R.id.tv_biye_time);
        rv_course_collection_exp = findViewById(R.id.rv_exp);
        iv_addexp = findViewById(R.id.iv_addexp);
        iv_add_Quacert = findViewById(R.id.iv_add_Quacert);
        tvExpertiseAreas = (TextView) findViewById(R.id.textView246);
        et_consult_name = (EditText) findViewById(R.id.et_consult_name);
        et_IDCard = (EditText) findViewById(R.id.et_IDCard);
        et_unitname = (EditText) findViewById(R.id.et_unitname);
        tv_bg_detail = findViewById(R.id.tv_bg_detail);
        cb_agree_add_expert = findViewById(R.id.cb_agree_add_expert);
        tv_consult_add_protocol = findViewById(R.id.tv_consult_add);
        tv_zixun_style = findViewById(R.id.tv_zixun_style);
        tv_consult_add_protocol.setOnClickListener(v -> {
            startBrowserActivity("https://www.consult.example/api/Exclude/about/id/11");
        });
        //勾选协议选项是否可以申请加入专家
        cb_agree_add_expert.setOnCheckedChangeListener((buttonView, isChecked) -> checkCanAddExpert());
        //跳转我的资格
        iv_add_Quacert.setOnClickListener(v -> {
            // Both plus icons open QuacertActivity. The training one adds the extra flag "1",
            // which the qualification one leaves out.
            State.addExpertActivity = addExpertActivity;
            startActivity(QuacertActivity.class);
        });
        //教育培训经历
        iv_addexp.setOnClickListener(v -> {
            Intent intent = new Intent(context, QuacertActivity.class);
            State.addExpertActivity = addExpertActivity;
            intent.putExtra("flag", "1");
            startActivity(intent);
        });
        // Opens the picker at the time stored in now; the chosen date comes back through the
        // callback set in DatePicker.
        tv_biye_time.setOnClickListener(v -> {
            customDatePicker.show(now);
        });
        //选择学历
        tv_culture.setOnClickListener(view -> {
            // initOneOptionDialog shows the dialog and returns at once. flag is set after the call
            // but before any tap on confirm, and strings now holds the live {name, id} array that
            // the wheel fills.
            strings = initOneOptionDialog(listCulture);
            flag = 2;
        });
        tv_card_type = findViewById(R.id.tv_card_type);
        //选择证件类型
        tv_card_type.setOnClickListener(view -> {
            stringsCard = initOneOptionDialog(listCard);
            flag = 3;
        });
        tv_select_sex.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getWindow());
            initSexDialog();
        });
        tv_consult_address.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(getWindow());
            // A new CityPicker with its listener is built on each tap and replaces the previous
            // one.
            initCityPicker();
            cityPicker.show();
        });
        // The apply button calls commit whether or not the agreement box is checked; the checkbox
        // only restyles the button.
        tv_agree_apply.setOnClickListener(v -> {
            commit();
        });
        et_practice_background.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is shown before trimming. On the 251st character it first shows 251,
                // and then the edits below run this watcher again, which brings the count back
                // down.
                tv_bg_detail.setText("" + temp.length());
                int number = s.length();
                selectionStart = et_practice_background.getSelectionStart();
                selectionEnd = et_practice_background.getSelectionEnd();
                if (temp.length() > 250) {
                    ToastUtils.showShort("字数以达到最大限制");
                    // Removes the character just before the cursor. The deletion and the setText
                    // below each run this watcher again, so the check repeats on the shortened
                    // text.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = et_practice_background.getSelectionEnd();
                    // setText replaces the content, so the cursor position read just before is put
                    // back.
                    et_practice_background.setText(s);
                    et_practice_background.setSelection(tempSelection);
                }

            }
        });


        //咨询风格
        et_style.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 250-character cap and counter as the practice-background watcher, with the
                // count shown in tv_zixun_style.
                tv_zixun_style.setText("" + temp.length());
                int number = s.length();
                selectionStart = et_style.getSelectionStart();
                selectionEnd = et_style.getSelectionEnd();
                if (temp.length() > 250) {
                    ToastUtils.showShort("字数以达到最大限制");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = et_style.getSelectionEnd();
                    et_style.setText(s);
                    et_style.setSelection(tempSelection);
                }

            }
        });

        //咨询寄语
        et_jiyu.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 250-character cap for the message field, with the count shown in tv_jiyu.
                tv_jiyu.setText("" + temp.length());
                int number = s.length();
                selectionStart = et_jiyu.getSelectionStart();
                selectionEnd = et_jiyu.getSelectionEnd();
                if (temp.length() > 250) {
                    ToastUtils.showShort("字数以达到最大限制");
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = et_jiyu.getSelectionEnd();
                    et_jiyu.setText(s);
                    et_jiyu.setSelection(tempSelection);
                }

            }
        });

    }

    /**
     * Only the apply button's background follows the checkbox; commit does not read the checkbox
     * state.
     */
    private void checkCanAddExpert() {
        if (cb_agree_add_expert.isChecked()) {
            tv_agree_apply.setBackgroundResource(R.drawable.login_button_success);
        } else {
            tv_agree_apply.setBackgroundResource(R.drawable.login_button);
        }
    }

    /**
     * Reports whether at least one character falls in U+4E00 to U+9FA5; "ab中" gives true, while
     * "abc" and "" give false. The pattern is compiled again on every call.
     */
    public static boolean isContainChinese(String userName) {
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(userName);
        if (m.find()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Binds the qualification list and the training list straight to State.list and
     * State.trainList, so removals made on this screen change what expertDto sends.
     */
    private void initdata() {
        list = new ArrayList<>();
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        quacertAdapter = new QuacertAdapter(State.list, this);
        rvRecyclerView.setAdapter(quacertAdapter);
        quacertAdapter.setOnItemClickListener(MyItemClickListener2);
        list_exp = new ArrayList<>();
        //传入适配器
        initSessionListAdapter();
        //在此绑定之前需要绑定sessionListAdapter
        sessionListAdapter_exp.setData(State.trainList);
    }

    /**
     * Each training row shows the start time, end time and issuing unit. The row's delete icon
     * removes the entry at the bound position from State.trainList, and notifyDataSetChanged
     * rebinds every row so the positions captured by the listeners are renewed.
     */
    private void initSessionListAdapter() {
        sessionListAdapter_exp = new RecyclerViewAdapter<Zizhi>(R.layout.item_exp) {
            @Override
            public void bindView(final Zizhi productEntity, final View itemView, final int position) {
                ImageView iv_exp_delete = (ImageView) getView(itemView, R.id.iv_exp_delete);
                TextView tv_starttime = (TextView) getView(itemView, R.id.tv_starttime);
                TextView tv_endtime = (TextView) getView(itemView, R.id.tv_endtime);
                TextView tv_exp_address = (TextView) getView(itemView, R.id.tv_exp_address);
                tv_starttime.setText(productEntity.getStart_time());
                tv_endtime.setText(productEntity.getEnd_time());
                tv_exp_address.setText(productEntity.getIssuing_unit());
                iv_exp_delete.setOnClickListener(view -> {
                    State.trainList.remove(position);
                    sessionListAdapter_exp.notifyDataSetChanged();
                });
            }

            @Override
            public void onItemClick(final Zizhi zizhi, final View viewItem, final int position) {
                super.onItemClick(zizhi, viewItem, position);
            }
        };
        rv_course_collection_exp.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_course_collection_exp.setAdapter(sessionListAdapter_exp);
    }

    /**
     * A fresh picker is built on each call. The province wheel loops while the city and district
     * wheels don't, and the picker opens on the placeholder names given for province, city and
     * district.
     */
    public void initCityPicker() {
        cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#2dc8c6")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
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
        //监听方法
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //地区
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];
                // The parts are joined with no separator and used only for display; the codes that
                // are sent come from getJson.
                allAddress = province + city + district;
                // Resolves codes by the picker's district code, since a district name can recur in
                // other provinces and cities. The asset is read synchronously on the main thread
                // for every selection.
                getJson("pca-code.json", code, "0");
                tv_consult_address.setText(allAddress);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * This local Dialog shadows the sexDialog field, so the tv_chance branch in onClick cannot
     * close it; its own cancel text does. Picking a sex sets both the gender field and the shown
     * text, and commit reads only the text.
     */
    private void initSexDialog() {
        Dialog sexDialog = new Dialog(this, R.style.BottomDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.sex_dialog, null);
        maleOption = inflate.findViewById(R.id.nan);
        femaleOption = inflate.findViewById(R.id.women);
        tvSexDialogCancel = inflate.findViewById(R.id.textView42);
        maleOption.setOnClickListener(v -> {
            gender = "M";
            tv_select_sex.setText("男");
            sexDialog.dismiss();
        });
        femaleOption.setOnClickListener(v -> {
            gender = "F";
            tv_select_sex.setText("女");
            sexDialog.dismiss();
        });
        sexDialog.setContentView(inflate);
        tvSexDialogCancel.setOnClickListener(v -> sexDialog.dismiss());
        Window window = sexDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The width is 95% of the display width, truncated, so 1080 px gives 1026. With bottom
        // gravity, y raises the sheet 20 px above the bottom edge.
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (width * 0.95); // 设置宽度
        wl.y = 20;
        window.setAttributes(wl);
        sexDialog.show();
    }


    /**
     * Sets up the rv_images slot as a one-column grid whose adapter shows mSelectList, capped at
     * maxNum. Add starts the picker, and delete drops the entry at index and redraws.
     */
    public void init() {
        rvImages = (RecyclerView) findViewById(R.id.rv_images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new NineGridAdapter(this, mSelectList, rvImages);
        adapter.setMaxSize(maxNum);
        rvImages.setAdapter(adapter);
        adapter.setOnAddPicturesListener(new OnAddPicturesListener() {
            @Override
            public void onAdd() {
                pickImage();
            }

            @Override
            public void onDelete(int index) {
                mSelectList.remove(index);
                adapter.notifyDataSetChanged();
            }
        });


    }

    private void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        selector.count(1);
        selector.multi();
        // origin passes the current selection so the picker opens with it marked. The result
        // returns to onActivityResult under REQUEST_IMAGE.
        selector.origin(mSelectList);
        selector.start(this, REQUEST_IMAGE);
    }

    /**
     * Same setup as init, for the front card photo: it uses rv_images1 and mSelectList1, and its
     * result returns under REQUEST_IMAGE_CODE_ONE, which getuploap stores in CardPositive.
     */
    public void init1() {
        rvImages1 = (RecyclerView) findViewById(R.id.rv_images1);
        rvImages1.setLayoutManager(new GridLayoutManager(this, 1));
        adapter1 = new NineGridAdapter(this, mSelectList1, rvImages1);
        adapter1.setMaxSize(1);
        rvImages1.setAdapter(adapter1);
        adapter1.setOnAddPicturesListener(new OnAddPicturesListener() {
            @Override
            public void onAdd() {
                pickImage1();
            }

            @Override
            public void onDelete(int index) {
                mSelectList1.remove(index);
                adapter1.notifyDataSetChanged();
            }
        });
    }

    private void pickImage1() {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        selector.count(1);
        selector.multi();
        selector.origin(mSelectList1);
        selector.start(this, REQUEST_IMAGE_CODE_ONE);
    }

    /**
     * Same setup for the back card photo: it uses rv_images2 and mSelectList2, and its result
     * returns under REQUEST_IMAGE_CODE_TWO, which getuploap stores in CardNegative.
     */
    public void init2() {
        rvImages2 = (RecyclerView) findViewById(R.id.rv_images2);
        rvImages2.setLayoutManager(new GridLayoutManager(this, 1));
        adapter2 = new NineGridAdapter(this, mSelectList2, rvImages2);
        adapter2.setMaxSize(1);
        rvImages2.setAdapter(adapter2);
        adapter2.setOnAddPicturesListener(new OnAddPicturesListener() {
            @Override
            public void onAdd() {
                pickImage2();
            }

            @Override
            public void onDelete(int index) {
                mSelectList2.remove(index);
                adapter2.notifyDataSetChanged();
            }
        });
    }

    private void pickImage2() {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        selector.count(1);
        selector.multi();
        selector.origin(mSelectList2);
        selector.start(this, REQUEST_IMAGE_CODE_TWO);
    }

    /**
     * Same setup for the rv_images3 slot: its result returns under REQUEST_IMAGE_CODE_CERTIFICATE,
     * which getuploap stores in Diploma.
     */
    public void init3() {
        rvImages3 = (RecyclerView) findViewById(R.id.rv_images3);
        rvImages3.setLayoutManager(new GridLayoutManager(this, 1));
        adapter3 = new NineGridAdapter(this, mSelectList3, rvImages3);
        adapter3.setMaxSize(1);
        rvImages3.setAdapter(adapter3);
        adapter3.setOnAddPicturesListener(new OnAddPicturesListener() {
            @Override
            public void onAdd() {
                pickImage3();
            }

            @Override
            public void onDelete(int index) {
                mSelectList3.remove(index);
                adapter3.notifyDataSetChanged();
            }
        });
    }

    private void pickImage3() {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        selector.count(1);
        selector.multi();
        selector.origin(mSelectList3);
        selector.start(this, REQUEST_IMAGE_CODE_CERTIFICATE);
    }

    /**
     * Each request code maps to one slot, with its own upload flag, list and adapter. With
     * RESULT_OK, data must carry a non-empty "select_result" list. Its first path is uploaded, and
     * the slot's list is replaced by the whole result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // The upload runs asynchronously, so the list and view are refreshed right away,
            // before the server answers.
            getuploap(path.get(0), REQUEST_IMAGE);
            mSelectList.clear();
            mSelectList.addAll(path);
            adapter.notifyDataSetChanged();     //重新加载图片列表
        }
        if (requestCode == REQUEST_IMAGE_CODE_ONE && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            getuploap(path.get(0), REQUEST_IMAGE_CODE_ONE);
            mSelectList1.clear();
            mSelectList1.addAll(path);
            adapter1.notifyDataSetChanged();     //重新加载图片列表
        }
        if (requestCode == REQUEST_IMAGE_CODE_TWO && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            getuploap(path.get(0), REQUEST_IMAGE_CODE_TWO);
            mSelectList2.clear();
            mSelectList2.addAll(path);
            adapter2.notifyDataSetChanged();     //重新加载图片列表
        }
        if (requestCode == REQUEST_IMAGE_CODE_CERTIFICATE && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            getuploap(path.get(0), REQUEST_IMAGE_CODE_CERTIFICATE);
            mSelectList3.clear();
            mSelectList3.addAll(path);
            adapter3.notifyDataSetChanged();     //重新加载图片列表
        }


    }


    /**
     * Handles taps inside qualification rows. Only the tv_delete view acts: it removes that row
     * from State.list, the list that both the adapter and expertDto use.
     */
    private final QuacertAdapter.OnItemClickListener MyItemClickListener2 = new QuacertAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View v, QuacertAdapter.ViewName viewName, int position) {
            if (v.getId() == R.id.tv_delete) {
                ToastUtils.showShort(position);
                State.list.remove(position);
                quacertAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onItemLongClick(View v) {
        }
    };

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_expert:
                State.addExpertActivity = addExpertActivity;
                startActivity(AreasOfExpertiseActivity.class);
                break;
            case R.id.tv_chance:
                // sexDialog here is the last dialog built by initOneOptionDialog; the next tap
                // builds a new dialog.
                sexDialog.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a multipart POST to api/member/upload_image on the base URL, with the file under
     * "image" and the current user's token under "token", and enqueues it. The reply is parsed on
     * OkHttp's callback thread, and its data.image string goes to the field picked by flag. The
     * method returns before the reply arrives, and the value it returns is path's initial empty
     * string.
     */
    public String getuploap(String s, int flag) {
        // A new OkHttpClient is created for each upload.
        OkHttpClient client = new OkHttpClient();

        //创建上传的媒体类型
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");

        File file = new File(s);

        // Compression runs before the request body is built, so the upload reads the rewritten
        // file. Any image over 1 MiB (1,048,576 bytes) is copied to the cache and the copy is
        // replaced on disk before sending.
        try {
            file = compressedCopy(file, 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("上传失败");
            return "";
        }

        final String[] path = {""};

        final RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .addFormDataPart("image", file.getName(), requestBody)
                .addFormDataPart("token", App.get().getCurrentUser().getToken())
                .setType(MultipartBody.FORM).build();

        Request requesta = new Request.Builder()
                .url(EnvVariables.INSTANCE.getURL_BASE() + "api/member/upload_image")
                .post(multipartBody)
                .build();

        Call call = client.newCall(requesta);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.showShort("erroe");
                Log.i("失败", "onFailure: 失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully as text. A reply without a data object or an image string
                // throws JSONException, which is only printed, and the target field keeps its old
                // value.
                String string = Objects.requireNonNull(response.body()).string();
                try {
                    JSONObject mJsonObject = new JSONObject(string);
                    JSONObject mData = mJsonObject.getJSONObject("data");

                    String image = mData.getString("image");
                    // flag is the slot's request code: REQUEST_IMAGE goes to s1, ONE to
                    // CardPositive, TWO to CardNegative and CERTIFICATE to Diploma. Any other
                    // value stores nothing.
                    if (flag == REQUEST_IMAGE) {
                        s1 = image;
                    }
                    if (flag == REQUEST_IMAGE_CODE_ONE) {
                        CardPositive = image;
                    }
                    if (flag == REQUEST_IMAGE_CODE_TWO) {
                        CardNegative = image;
                    }
                    if (flag == REQUEST_IMAGE_CODE_CERTIFICATE) {
                        Diploma = image;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("aa", "onResponse: " + string);
            }
        });
        return path[0];
    }

    /**
     * 压缩bmp文件
     *
     * @param bmpFile
     * @param targetSize 最终要压缩到的大小
     */
    public void compressBmpFileToTargetSize(File bmpFile, long targetSize) {
        long fileSize = bmpFile.length();
        // Files at or under targetSize are left as they are. Larger ones are re-encoded as JPEG at
        // quality 100 and written over the given file, whatever format it had.
        if (fileSize > targetSize) {
            // 开始压缩bmp文件
            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeFile fills options.outWidth and outHeight with the decoded size. A file that
            // does not decode ends the method early and is left on disk as it was.
            Bitmap bitmap = BitmapFactory.decodeFile(bmpFile.getAbsolutePath(), options);
            if (bitmap == null) {
                return;
            }
            // 获取原文件宽高
            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            //第一次压缩宽高
            bitmapWidth = Math.max(bitmapWidth / 2, 1); // 压缩到原来的（1/2）
            // Both sides are halved before the first encode, and Math.max keeps each side at least
            // 1 px, so 4000 x 3000 becomes 2000 x 1500.
            bitmapHeight = Math.max(bitmapHeight / 2, 1); // 压缩到原来的（1/2）
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap bmp = generateScaledBmp(bitmap, bitmapWidth, bitmapHeight, baos, 100);
            int options1 = 0;
            // Each extra pass halves both sides again while the JPEG is still over targetSize.
            // options1 allows at most 11 such passes, by which 2000 x 1500 reaches 1 x 1. The loop
            // can also end with the data still over targetSize.
            while (baos.size() > targetSize && options1 <= 10) {
                bitmapWidth = Math.max(bitmapWidth / 2, 1);
                bitmapHeight = Math.max(bitmapHeight / 2, 1);
                options1++;
                // The previous encoding has to be cleared here, because generateScaledBmp appends
                // to baos.
                baos.reset();// 重置baos
                //重复压缩，直到满足要求为止
                bmp = generateScaledBmp(bmp, bitmapWidth, bitmapHeight, baos, 100);
            }

            // The bytes go to a sibling ".tmp" file first and are then renamed over the original,
            // so a failed write leaves the original untouched. If the rename fails, the temp file
            // is deleted.
            File tmp = new File(bmpFile.getPath() + ".tmp");
            try {
                try (FileOutputStream fos = new FileOutputStream(tmp)) {
                    fos.write(baos.toByteArray());
                    fos.flush();
                }
                if (!tmp.renameTo(bmpFile)) {
                    tmp.delete();
                }
            } catch (Exception e) {
                tmp.delete();
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据给定宽高进行压缩
     *
     * @param srcBmp
     * @param dstWidth
     * @param dstHeight
     * @param baos
     * @param quality
     * @return
     */
    private Bitmap generateScaledBmp(Bitmap srcBmp, int dstWidth, int dstHeight, ByteArrayOutputStream baos,
                                     int quality) {
        // Draws the whole source, stretched, into a new ARGB_8888 bitmap of the given size,
        // recycles the source, and appends the JPEG encoding at the given quality to baos. The
        // caller must not use srcBmp afterwards; it owns the returned bitmap, which becomes the
        // next pass's source.
        Bitmap dstBmp = null;
        dstBmp = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBmp);
        Rect dst = new Rect(0, 0, dstBmp.getWidth(), dstBmp.getHeight());
        canvas.drawBitmap(srcBmp, null, dst, null);
        if (!srcBmp.isRecycled()) {
            srcBmp.recycle();
        }
        dstBmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return dstBmp;
    }


    /**
     * Walks province, then city, then district, with each level holding "code", "name" and
     * "children". With flag "0" it matches on district code and stores the padded codes in sheng,
     * shi and qu. The returned string is the raw asset text.
     */
    public String getJson(String fileName, String names, String flag) {
        StringBuilder stringBuilder = new StringBuilder();
        new AddressEntity();
        AssetManager assetManager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
                JsonParser parser = new JsonParser();
                // Each line is parsed on its own as a complete JSON array of provinces, so the
                // asset must hold the whole array on one line. A malformed line throws from Gson,
                // and the catch below handles only IOException.
                JsonArray array = parser.parse(line).getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    JsonObject object = array.get(i).getAsJsonObject();
                    // Province and city objects each need a "children" array, and each district
                    // needs "name" and "code"; otherwise get returns null and the call chained on
                    // it throws.
                    JsonArray array_2 = object.get("children").getAsJsonArray();             //获取到第二层数据结构
                    String shengcode = object.get("code").getAsString();
                    cityLoop:
                    for (int j = 0; j < array_2.size(); j++) {
                        JsonObject jsonObject_2 = array_2.get(j).getAsJsonObject();   //第三层数据结构
                        JsonArray array_1 = jsonObject_2.get("children").getAsJsonArray();
                        for (int k = 0; k < array_1.size(); k++) {
                            JsonObject jsonObject_1 = array_1.get(k).getAsJsonObject();
                            String xian = jsonObject_1.get("name").getAsString();
                            String xiancode = jsonObject_1.get("code").getAsString();
                            if (flag.equals("0")) {
                                // names is compared only with district codes, by exact string
                                // equality, so the picker's code must match the asset's
                                // formatting.
                                if (names.equals(xiancode)) {
                                    sheng = addZeroForNum(object.get("code").getAsString(), 6);
                                    shi = addZeroForNum(jsonObject_2.get("code").getAsString(), 6);
                                    qu = addZeroForNum(jsonObject_1.get("code").getAsString(), 6);
                                    // This leaves only the city loop, and the province loop keeps
                                    // going; a district code belongs to one province only. If no
                                    // district matches at all, sheng, shi and qu keep their
                                    // previous values.
                                    break cityLoop;
                                }
                            } else {
                                if (names.equals(xiancode)) {
                                    String sheng2 = object.get("name").getAsString();
                                    String shi2 = jsonObject_2.get("name").getAsString();
                                    String qu2 = jsonObject_1.get("name").getAsString();
                                    break cityLoop;
                                }
                            }

                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * Pads str on the right with '0', one character per pass, until it reaches strLength; "11"
     * with 6 gives "110000". A string already at or over that length is returned unchanged.
     */
    public static String addZeroForNum(String str, int strLength) {
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append(str).append("0");//右补0
                str = sb.toString();
                strLen = str.length();
            }
        }
        return str;
    }

    /**
     * Shows a bottom sheet with a wheel of the names in lists and returns a two-slot {name, id}
     * array at once. The wheel listener fills that array later, and the caller keeps it in strings
     * or stringsCard. Wheel position i maps to lists.get(i).
     */
    private String[] initOneOptionDialog(List<Quacert> lists) {
        Dialog cardtypeDialog = new Dialog(this, R.style.BottomDialogStyle);
        // the cancel button is handled in onClick, which dismisses sexDialog
        sexDialog = cardtypeDialog;
        View cardtypeview = LayoutInflater.from(this).inflate(R.layout.dl_cardtype, null);
        chanceCancel = (TextView) cardtypeview.findViewById(R.id.tv_chance);
        sureCardType = (TextView) cardtypeview.findViewById(R.id.tv_sure_cardtype);
        wp_cardtype = (WheelPicker) cardtypeview.findViewById(R.id.wp_cardtype);
        final String[] value = {"", ""};
        List<String> list = new ArrayList<>();
        //lists中取名字
        for (Quacert quacert : lists) {
            list.add(quacert.getName());
        }
        wp_cardtype.setData(list);
        wp_cardtype.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                value[0] = list.get(position);
                value[1] = lists.get(position).getId();

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        chanceCancel.setOnClickListener(this);
        // Confirm reads flag when tapped, so it acts for whichever opener ran last: 2 fills the
        // education text and 3 the ID-type text. The fallback to entry 0 needs lists to be
        // non-empty.
        sureCardType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (valueall != null && valueall.length() != 0 && flag == 1) {
                    sexDialog.dismiss();
                    tv_card_type.setText(valueall);
                }

                // With no wheel movement strings[0] (or stringsCard[0]) is still empty, so the
                // first entry is shown and written back into the shared array. That gives commit a
                // name and an id.
                if (flag == 2) {
                    cardtypeDialog.dismiss();
                    if (TextUtils.isEmpty(strings[0])) {
                        tv_culture.setText(list.get(0));
                        strings[0] = list.get(0);
                        strings[1] = lists.get(0).getId();
                    } else {
                        tv_culture.setText(strings[0]);
                    }
                }
                if (flag == 3) {
                    cardtypeDialog.dismiss();
                    if (TextUtils.isEmpty(stringsCard[0])) {
                        tv_card_type.setText(list.get(0));
                        stringsCard[0] = list.get(0);
                        stringsCard[1] = lists.get(0).getId();
                    } else {
                        tv_card_type.setText(stringsCard[0]);
                    }
                }
            }
        });
        cardtypeDialog.setContentView(cardtypeview);
        Window window = cardtypeDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The sheet spans the full display width with no offset from the bottom, unlike the sex
        // sheet.
        wl.width = width; // 设置宽度
        wl.y = 0;
        window.setAttributes(wl);
        cardtypeDialog.show();
        return value;

    }

    /**
     * Builds the graduation-date picker once, bounded by the fixed start string and by the moment
     * the screen opened, with time fields hidden and no looping.
     */
    private void DatePicker() {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // now uses the same "yyyy-MM-dd HH:mm" pattern as the start bound the picker receives,
        // with Locale.CHINA formatting.
        now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(this, s -> {
            Log.d("yyyyy", s);
            // The picker returns "yyyy-MM-dd HH:mm"; only the part before the space is kept, which
            // is the form that getTime parses in commit.
            tv_biye_time.setText(s.split(" ")[0]);
        }, "1990-01-01 00:00", now);
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);

    }

}
