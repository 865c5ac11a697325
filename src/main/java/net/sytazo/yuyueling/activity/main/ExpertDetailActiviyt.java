/*
 * Shows one expert's detail page. The page reads an expert code from the launching intent and
 * fetches that expert's detail. It converts the detail into the older SpecialistDetailEntity
 * shape, keeps it in _data, and fills the header, stats, tags, score bar, address, service list,
 * detail sections, follow button, comments and service entries from it. Every fill method called
 * from the detail callback reads _data, so none of them can run before that request succeeds. The
 * booking dialogs build TestBean rows from the fetched product list and pass the chosen product id
 * and expert code to BuyServiceActivity, setting the static State.FLAGA and State.TYPE_SERVICE on
 * the way. Following the expert goes through MemberApi, and liking a comment goes through MallApi.
 */
package net.sytazo.yuyueling.activity.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.consult.BuyServiceActivity;
import net.sytazo.yuyueling.activity.main.course.likebutton.LikeButton;
import net.sytazo.yuyueling.activity.main.course.likebutton.OnLikeListener;
import net.sytazo.yuyueling.activity.main.course.utils.RadioBUtton;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.activity.personalcenter.advisory.AddCommentAdvisoryActivity;
import net.sytazo.yuyueling.adapter.CouponAdapter;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.SinkingActivity;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.bean.TestBean;
import net.sytazo.yuyueling.entity.CommentEntity;
import net.sytazo.yuyueling.entity.ServiceListEntity;
import net.sytazo.yuyueling.entity.SpecialistDetailEntity;
import net.sytazo.yuyueling.model.Comment;
import net.sytazo.yuyueling.model.CommentBusinessType;
import net.sytazo.yuyueling.model.ExpertForDetail;
import net.sytazo.yuyueling.model.ExpertSkill;
import net.sytazo.yuyueling.model.ExpertTrainsFile;
import net.sytazo.yuyueling.model.MemberCollectionType;
import net.sytazo.yuyueling.network.CommentApi;
import net.sytazo.yuyueling.network.ExpertApi;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.yuyueling.network.MallApi;
import net.sytazo.yuyueling.util.AnimationUtil;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.SizeUtils;
import net.sytazo.yuyueling.util.TimeUtils;

/**
 * Activity whose layout is handed to SinkingActivity through the constructor; initView, initData
 * and initEvent override hooks of that base class and are not called from this class.
 */
@Authentication
public class ExpertDetailActiviyt extends SinkingActivity implements OnLikeListener {
    /**
     * Supplies the layout resource to SinkingActivity, which owns inflating it.
     */
    public ExpertDetailActiviyt() {
        super(R.layout.activity_expert_detail_activiyt);
    }

    /**
     * Product id of the service row whose booking button was tapped last; the type-2 dialog's
     * confirm action reads it when the tap happens, not when the dialog opens.
     */
    private String id;
    /**
     * Region name written by getJson when a code matches; null until then, and the address text
     * falls back to the raw province when it is null.
     */
    private String city;
    /**
     * Product list from the last non-empty service-list response; stays null when the list is
     * empty or missing, and initDatas then yields no dialog rows.
     */
    private List<ServiceListEntity> listEntities;
    private RadioGroup rg_service_type;
    /**
     * Set by the type-1 confirm action: true when at least one dialog row was selected at that
     * moment.
     */
    private boolean flag = false;

    //定义父布局控件
    private ConstraintLayout ll_top_container, cl_d;
    //定义指示器
    private LinearLayout ll_biaoqian;
    //scollview
    private NestedScrollView scollview_expert_detail;
    //返回,私聊,私聊upic
    private ImageView iv_no_sliding_title, iv_privates_letter, iv_portrait_detail,
            iv_pack_up, iv_share_expert, iv_yuyue_need_know, imageView95, imageView106,
            imageView107, iv_shop_img, imageView97;
    private RoundedImageView iv_user_heading;
    //文本view
    private TextView tv_no_sliding_title, tv_sliding_title, tv_consultant_address, tv_consultant_name,
            tv_consultant_zizhi, tv_service_year, tv_service_help_number, tv_service_time,
            tv_pack_up, tv_service_vedio, tv_service_audio, tv_title_vedio, tv_self_introduce, tv_good_at_filed_title,
            tv_good_at_filed, tv_professional_background, tv_advisory_message, textView300,
            tv_personal_title, tv_counselling_style_title, tv_educational_background_title,
            tv_professional_background_title, tv_advisory_message_title, textView284, tv_yuyue_need_know,
            tv_title_audo,tv_shop_name, tv_shop_address, tv_shop_phone,tv_counselling_style,tv_educational_background;
    //recyclerview
    private RecyclerView rv_course_collection, rv_consult_comment_list, mRv;
    //横线
    private View view9;
    //textvie
    private TextView tv_now_appointment,tv_face_to_face;

    private ConstraintLayout cl_vedio_service, cl_auto_service, cl_face_to_face_service, cl_no_sliding, cl_fenshu;

    /**
     * Expert code taken from the intent's "data" extra; left null when the extra is missing or
     * empty, and the detail request then sends an empty string.
     */
    private String spcode;
    private LinearLayout textView285;
    /**
     * Radio buttons of the most recently opened booking dialog; reassigned on each open, so aVoid
     * acts only on the latest dialog and needs one to have been opened.
     */
    private RadioBUtton dsss, dsss1;
    /**
     * Adapter of the latest booking dialog; iin notifies it after clearing selections.
     */
    private CouponAdapter adapter;
    private RadioButton desss2;
    private ImageView iv_to_comment, iv_personal_detai, iv_counselling_style, iv_educational_background,
            iv_good_at_filed, iv_professional_background, iv_advisory_message;
    private RecyclerViewAdapter<ServiceListEntity> sessionListAdapter;
    private RecyclerViewAdapter<CommentEntity> sessionListAdapterComment;

    /**
     * Dialog rows rebuilt by initDatas on every dialog open and shared by the adapter, iin and the
     * confirm loop.
     */
    private List<TestBean> datas;

    /**
     * Replaced by the evidence zizhi list in _initCenterDetailData before it is read.
     */
    List<SpecialistDetailEntity.zizhi> listZizhi = new ArrayList<>();
    /**
     * Null until the detail request succeeds; the share and private-message clicks check for null
     * because they can be tapped earlier.
     */
    private SpecialistDetailEntity _data;
    /**
     * Numeric expert id from the detail response, used by the comment request and by the follow
     * and unfollow calls.
     */
    private int expertId;
    private LikeButton thumbButton;

    /**
     * Wires the back, private-message and booking entries; the dialog mode passed in decides what
     * the dialog shows.
     */
    private void initClick() {
        iv_no_sliding_title.setOnClickListener(v -> {
            finish();
        });
        iv_privates_letter.setOnClickListener(v -> {
            initPrivateLetter();
        });
        tv_now_appointment.setOnClickListener(v -> {
            // Mode 1 shows the product selection list first, then the notice.
            initNowAppointment(1);

        });
        tv_yuyue_need_know.setOnClickListener(v -> {
            // Mode 3 shows only the notice text with a single acknowledge button.
            initNowAppointment(3);

        });
        iv_yuyue_need_know.setOnClickListener(v -> {
            initNowAppointment(3);
        });
    }

    /**
     * Only replaces spcode when the extra holds text, so an empty string is treated like a missing
     * extra.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String code = intent.getStringExtra("data");
            if (!TextUtils.isEmpty(code)) this.spcode = code;
        }
    }

    /**
     * Fetches the detail and, on success, runs every fill step in order; a failure only reaches
     * the empty complete handler, so the page stays unfilled.
     */
    private void iniSpecialistDetailData() {
        ExpertApi.INSTANCE.getExpertDetail(0, spcode == null ? "" : spcode)
                .then(expert -> {
                    // expertId and _data must both be set before the fill calls below, since
                    // initComment and initCollection send expertId and all of them read _data.
                    expertId = expert.getExpertId();
                    _data = toSpecialistDetail(expert);
                    initTopTitle();
                    _initCenterDetailData();
                    loadImage();
                    initServiceList();
                    initDetailInfo();
                    initCollection();
                    initComment();
                    initNormalService();
                }).complete(any -> {

                });
    }

    /**
     * Requests page 1 with up to 10 comments for this expert and rebuilds each one as JSON with
     * the legacy CommentEntity keys so the shared adapter can bind it.
     */
    private void initComment() {
        CommentApi.INSTANCE.getCommentListByBusiness(expertId, CommentBusinessType.Expert, 1, 10)
                .then(data -> {
                    List<CommentEntity> list = new ArrayList<>();
                    for (Comment comment : data) {
                        JsonObject json = new JsonObject();
                        json.addProperty("id", String.valueOf(comment.getCommentId()));
                        json.addProperty("nickname", comment.getNickName());
                        json.addProperty("headimg", comment.getHeadImage());
                        json.addProperty("content", comment.getContent());
                        // Milliseconds become seconds, for example 1700000000000 gives
                        // "1700000000", which is the unit the adapter's date formatting receives.
                        json.addProperty("addtime", String.valueOf(comment.getCreateTime() / 1000));
                        // The boolean is written as "1" or "0" because bindView checks the like
                        // state by comparing with "1".
                        json.addProperty("is_like", comment.isLikes() ? "1" : "0");
                        json.addProperty("like_count", String.valueOf(comment.getLikes()));
                        list.add(GsonUtils.fromJson(json.toString(), CommentEntity.class));
                    }
                    // Appends to whatever the adapter already holds; nothing clears it before a
                    // later call.
                    sessionListAdapterComment.appendData(list);
                });
    }

    /**
     * 当前专家详情(ExpertApi)转为本页使用的旧版专家详情
     */
    private static SpecialistDetailEntity toSpecialistDetail(ExpertForDetail expert) {
        // Builds JSON under the legacy key names and lets GsonUtils map it onto
        // SpecialistDetailEntity, so a key that matches no field of that class leaves the field
        // unset without an error.
        JsonObject json = new JsonObject();
        json.addProperty("code", expert.getExpertCode());
        // 私信的会话对象: 专家的聊天用户即专家编号
        json.addProperty("rce_useid", expert.getExpertCode());
        json.addProperty("firstname", expert.getExpertName());
        json.addProperty("portrait", expert.getHeadImage());
        json.addProperty("headimg", expert.getHeadImage());
        json.addProperty("practice_background", expert.getPracticeBackground());
        json.addProperty("style", expert.getConsultingStyle());
        json.addProperty("send_words", expert.getIntroduction());
        json.addProperty("services_number", String.valueOf(expert.getConsultCount()));
        json.addProperty("services_duration", String.valueOf(expert.getConsultTimeCount()));
        json.addProperty("service_score", String.valueOf(expert.getScore()));
        json.addProperty("province", expert.getProvinceName());
        json.addProperty("city", expert.getCityName());
        // Produces "true" or "false"; initCollection treats only the exact text "false" as not
        // followed.
        json.addProperty("is_focus", String.valueOf(expert.isCollection()));
        json.addProperty("shop_name", expert.getSellerName());
        json.addProperty("shop_address", expert.getSellerAddress());
        json.addProperty("shop_contract_number", expert.getSellerPhone());
        JsonArray specialty = new JsonArray();
        JsonArray category = new JsonArray();
        // Each skill becomes one specialty item carrying its id, name and remark, and its id is
        // also added to _category.
        for (ExpertSkill skill : expert.getExpertSkill()) {
            category.add(String.valueOf(skill.getSkillId()));
            JsonObject item = new JsonObject();
            item.addProperty("category_id", String.valueOf(skill.getSkillId()));
            item.addProperty("category", skill.getSkillName());
            item.addProperty("remark", skill.getRemark());
            specialty.add(item);
        }
        json.add("specialty", specialty);
        json.add("_category", category);
        // 从业年限: 资质开始时间 = 现在 - jobTime 年
        JsonObject zizhi = new JsonObject();
        zizhi.addProperty("type_id", "");
        // Converts years of work into a start time in seconds; jobTime 3 gives now minus 3 × 365 ×
        // 24 × 3600 = now minus 94,608,000 s. The 365L keeps the product in long arithmetic, and
        // leap days are ignored.
        zizhi.addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 - expert.getJobTime() * 365L * 24 * 3600));
        JsonArray zizhiList = new JsonArray();
        zizhiList.add(zizhi);
        JsonArray train = new JsonArray();
        for (ExpertTrainsFile file : expert.getExpertTrainList()) {
            JsonObject item = new JsonObject();
            item.addProperty("remark", file.getTrainName());
            // Train start and stop times are turned from milliseconds into seconds, which
            // initTrainedExperience formats as dates.
            item.addProperty("start_time", String.valueOf(file.getStartTime() / 1000));
            item.addProperty("end_time", String.valueOf(file.getStopTime() / 1000));
            train.add(item);
        }
        JsonObject culture = new JsonObject();
        // The culture name is stored as type_id, and initDetailInfo later looks it up among the
        // culture map keys.
        culture.addProperty("type_id", expert.getCultureName());
        JsonArray cultureList = new JsonArray();
        cultureList.add(culture);
        // The evidence always holds exactly one zizhi entry, one culture entry and one train item
        // per training file.
        JsonObject evidence = new JsonObject();
        evidence.add("zizhi", zizhiList);
        evidence.add("train", train);
        evidence.add("culture", cultureList);
        json.add("_evidence_atts", evidence);
        return GsonUtils.fromJson(json.toString(), SpecialistDetailEntity.class);
    }

    /**
     * Sets up the follow button for this expert; this activity is its listener, so taps reach
     * liked and unLiked.
     */
    private void initCollection() {
        //收藏

        thumbButton = findViewById(R.id.like);
        usingCustomIcons();
        // Shown as followed unless is_focus is exactly "false"; empty or any other text counts as
        // followed.
        if (TextUtils.isEmpty(_data.getIs_focus()) || !"false".equals(_data.getIs_focus()))
            thumbButton.setLiked(true);
        else thumbButton.setLiked(false);
        // The listener is attached only after the initial state has been set.
        thumbButton.setOnLikeListener(this);


    }

    /**
     * Opens a private RongIM conversation whose target is rce_useid, which toSpecialistDetail
     * fills with the expert code, titled with the expert's name; it does nothing before the detail
     * has loaded.
     */
    private void initPrivateLetter() {
        if (_data == null) return;
        String firstname = _data.getFirstname();
        String uid = _data.getRce_useid();
        RongIM.getInstance().startConversation(ExpertDetailActiviyt.this,
                Conversation.ConversationType.PRIVATE, uid, firstname);
    }

    /**
     * Builds a fresh list every call, one TestBean per product with its sales count, title, price,
     * spare value and id; the good-opinion text is always "99%".
     */
    public List<TestBean> initDatas() {
        datas = new ArrayList<TestBean>();
        if (listEntities != null) {
            for (int i = 0; i < listEntities.size(); i++) {
                TestBean bean = new TestBean();
                bean.setNumber(listEntities.get(i).getDeal_success_count());
                bean.setName(listEntities.get(i).getTitle());
                bean.setPrice(listEntities.get(i).getMall_price());
                bean.setTime(listEntities.get(i).getSpare_value());
                bean.setCode(listEntities.get(i).getId());
                bean.setGood_opinion("99%");
                datas.add(bean);
            }
        }
        return datas;
    }

    /**
     * The adapter is created before the request so the success callback has something to append
     * to.
     */
    private void initServiceList() {
        initSessionListAdapter();
        MallApi.getProductListMap(_data.getCode(), "107")
                .then(data -> {
                    // An empty or missing list returns early, leaving listEntities at its previous
                    // value, which is null on first load.
                    if (data.getList() == null || data.getList().size() == 0) {
                        return;
                    }
                    sessionListAdapter.appendData(data.getList());
                    listEntities = new ArrayList<>();
                    listEntities = data.getList();
                }).complete(any -> {
        });
    }

    /**
     * Binds each product row with a type icon, title, price, spare value and sales count, and a
     * booking button that opens the mode-2 dialog.
     */
    private void initSessionListAdapter() {
        sessionListAdapter = new RecyclerViewAdapter<ServiceListEntity>(R.layout.item_consult_service) {
            @Override
            public void bindView(final ServiceListEntity productEntity, final View itemView, final int position) {
                TextView tv_service_title = getView(itemView, R.id.tv_service_title);
                TextView tv_service_price = getView(itemView, R.id.tv_service_price);
                TextView tv_service_times = getView(itemView, R.id.tv_service_times);
                TextView tv_sales = getView(itemView, R.id.tv_sales);
                TextView tv_yuyue = getView(itemView, R.id.tv_yuyue);
                ImageView iv_type = getView(itemView, R.id.iv_type);
                // consult_type is a comma-separated list of codes; a single code picks the audio,
                // video or face-to-face icon, and any other single code leaves the icon unchanged.
                String[] ss = productEntity.getConsult_type().split(",");
                if (ss.length > 0) {
                    if (ss.length == 1) {
                        switch (ss[0]) {
                            case "1":
                                iv_type.setImageResource(R.mipmap.auto_service);
                                break;
                            case "3":
                                iv_type.setImageResource(R.mipmap.video_service);
                                break;
                            case "4":
                                iv_type.setImageResource(R.mipmap.face_to_face);
                                break;
                        }


                    } else {
                        {
                            // With several codes, "1" and "3" together choose auto_vedio and any
                            // other mix chooses face_auto_vedio; for example "1,4" sets b1 only
                            // and gives face_auto_vedio.
                            boolean b1 = false;
                            boolean b2 = false;
                            for (String a : ss) {
                                switch (a) {
                                    case "1":
                                        b1 = true;
                                        break;
                                    case "3":
                                        b2 = true;
                                        break;
                                }
                            }
                            if (b1 && b2) iv_type.setImageResource(R.mipmap.auto_vedio);
                            else iv_type.setImageResource(R.mipmap.face_auto_vedio);
                        }
                    }
                }
                tv_service_title.setText(productEntity.getTitle());
                tv_service_price.setText(productEntity.getMall_price());
                tv_service_times.setText("/" + productEntity.getSpare_value());
                tv_sales.setText(productEntity.getDeal_success_count());
                // Stores this row's product id in the id field before opening the dialog, because
                // the mode-2 confirm action reads that field.
                tv_yuyue.setOnClickListener(v -> {
                    id = productEntity.getId();
                    initNowAppointment(2);
                });
            }

            @Override
            public void onItemClick(final ServiceListEntity productEntity, final int position) {

            }
        };
        rv_course_collection.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_course_collection.setAdapter(sessionListAdapter);
    }

    /**
     * Fills qualification, years of work, people served, hours, name, tag chips, score bar and
     * address from _data.
     */
    private void _initCenterDetailData() {

        listZizhi = _data.get_evidence_atts().getZizhi();
        if (listZizhi != null && listZizhi.size() > 0) {
            // Looks for the support-data qualification entry whose key equals the first zizhi
            // type_id; if none matches, the text keeps its layout value.
            Map<String, String> map = App.getSupportData().getZizhi();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey().equals(listZizhi.get(0).getType_id())) {
                    tv_consultant_zizhi.setText(entry.getValue());
                }
            }
        }

        // toSpecialistDetail always adds exactly one zizhi entry, so index 0 exists for details
        // built there.
        String year = TimeUtils.diffTimestampToYearWithNow(_data.get_evidence_atts().getZizhi().get(0).getStart_time());
        // A start time in the future gives a negative year count, which is shown as "0 年".
        if (Double.parseDouble(year) >= 0.0) {
            tv_service_year.setText(year + " 年");
        } else {
            tv_service_year.setText("0 年");
        }
        tv_service_help_number.setText(_data.getServices_number() + " 人");
        if (!TextUtils.isEmpty(_data.getServices_duration())) {
            // Formats hours to one decimal, for example "12.34" gives "12.3"; String.format uses
            // the default locale, so the decimal mark can differ between devices.
            String duration = String.format("%.1f", Double.parseDouble(_data.getServices_duration()));
            tv_service_time.setText(duration + " h");
        }
        tv_consultant_name.setText(_data.getFirstname());
        // Each tag becomes a white 10 sp chip appended to ll_biaoqian, which is not cleared
        // beforehand.
        _data.foreachTag((tag, isLast) -> {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Only chips that are not last get side and bottom margins, so the last one sits flush
            // with the row's end.
            if (!isLast) {
                params.setMargins(SizeUtils.dip2px(5), 0, SizeUtils.dip2px(5), 10);
            }

            TextView textView = new TextView(ExpertDetailActiviyt.this);

            // 设置 TextView 的文本内容
            textView.setText(tag);

            // 设置 TextView 的文本大小
            textView.setTextSize(10);

            // 设置 TextView 的文本颜色
            textView.setTextColor(Color.parseColor("#ffffff"));

            // 设置 TextView 的背景
            textView.setBackgroundResource(R.drawable.bg_detail_zizhi);
            textView.setPadding(SizeUtils.dip2px(8), SizeUtils.dip2px(3), SizeUtils.dip2px(8), SizeUtils.dip2px(3));
            textView.setLayoutParams(params);


            ll_biaoqian.addView(textView);
        });
        // Converts the 0–5 service score into a bar width of up to 60 dp. For example, "4.5" gives
        // 4.5 / 5 = 0.9, then 0.9 × 60 = 54 dp, and scores above 5 are capped at 60 dp.
        float current = Float.parseFloat(_data.getService_score()) / 5.0F;
        float v = (current > 1 ? 1.0F : current) * 60;
        ViewGroup.LayoutParams layoutParams = cl_fenshu.getLayoutParams();
        layoutParams.width = SizeUtils.dip2px((int) v);
        // A score of 0 would give width 0, so the width is raised to at least 1 px.
        layoutParams.width = layoutParams.width != 0 ? layoutParams.width : 1;
        cl_fenshu.setLayoutParams(layoutParams);
        String province = _data.getProvince();
        if (!TextUtils.isEmpty(province)) {
            // Names of four or more characters are cut to their first two characters; shorter
            // names are left as they are.
            if (province.length() >= 4) {
                province = province.substring(0, 2);
            }
        }
        // getJson sets the city field as a side effect, so it must run before the address text is
        // read on the next line. If the province is null, getJson returns early and city keeps its
        // previous value. The current detail gives the province's name, which matches no region
        // code, so that name is shown as it is.
        getJson("pca-code.json", province, "1");
        tv_consultant_address.setText(city != null ? city : _data.getProvince());
    }

    private void loadImage() {
        // Loads the portrait into the large header image through loadImageGauss and into the round
        // avatar through loadImage.
        LoadImageData.getInstance().loadImageGauss(_data.getPortrait(), iv_portrait_detail, iv_portrait_detail.getRootView(), 1);
        LoadImageData.getInstance().loadImage(_data.getPortrait(), iv_user_heading, iv_user_heading.getRootView());
    }

    /**
     * Binds every view field used by the other methods; any of them that runs before this finds
     * its views null.
     */
    @Override
    public void initView() {
        // Exposes this instance through the static State.expertDetailActiviyt field until destroy.
        State.expertDetailActiviyt = this;
        // view
        ll_top_container = findViewById(R.id.ll_top_container);
        scollview_expert_detail = findViewById(R.id.scollview_expert_detail);
        iv_no_sliding_title = findViewById(R.id.iv_no_sliding_title);
        tv_no_sliding_title = findViewById(R.id.tv_no_sliding_title);
        tv_sliding_title = findViewById(R.id.tv_sliding_title);
        cl_no_sliding = findViewById(R.id.cl_no_sliding);
        iv_portrait_detail = findViewById(R.id.iv_portrait_detail);
        iv_user_heading = findViewById(R.id.iv_user_heading);
        ll_biaoqian = findViewById(R.id.ll_biaoqian);
        cl_fenshu = findViewById(R.id.cl_fenshu);
        tv_consultant_address = findViewById(R.id.tv_consultant_address);
        tv_consultant_name = findViewById(R.id.tv_consultant_name);
        tv_consultant_zizhi = findViewById(R.id.tv_consultant_zizhi);
        tv_service_year = findViewById(R.id.tv_service_year);
        tv_service_help_number = findViewById(R.id.tv_service_help_number);
        tv_service_time = findViewById(R.id.tv_service_time);
        iv_pack_up = findViewById(R.id.iv_pack_up);
        tv_pack_up = findViewById(R.id.tv_pack_up);
        rv_course_collection = findViewById(R.id.recyclerView2);
        cl_d = findViewById(R.id.cl_d);
        imageView97 = findViewById(R.id.imageView97);
        tv_self_introduce = findViewById(R.id.tv_self_introduce);
        tv_counselling_style = findViewById(R.id.tv_counselling_style);
        tv_educational_background = findViewById(R.id.tv_educational_background);
        tv_good_at_filed = findViewById(R.id.tv_good_at_filed);
        tv_professional_background = findViewById(R.id.tv_professional_background);
        tv_advisory_message = findViewById(R.id.tv_advisory_message);
        textView285 = findViewById(R.id.textView285);
        iv_to_comment = findViewById(R.id.iv_to_comment);
        iv_privates_letter = findViewById(R.id.iv_privates_letter);
        rv_consult_comment_list = findViewById(R.id.rv_consult_comment_list);
        tv_now_appointment = findViewById(R.id.tv_now_appointment);
        tv_yuyue_need_know = findViewById(R.id.tv_yuyue_need_know);
        iv_yuyue_need_know = findViewById(R.id.iv_yuyue_need_know);
        iv_share_expert = findViewById(R.id.iv_share_expert);
        tv_service_vedio = findViewById(R.id.tv_service_vedio);
        tv_service_audio = findViewById(R.id.tv_service_audio);
        tv_title_audo = findViewById(R.id.tv_title_audo);
        tv_title_vedio = findViewById(R.id.tv_title_vedio);
        iv_personal_detai = findViewById(R.id.iv_personal_detail);
        tv_personal_title = findViewById(R.id.tv_personal_title);
        iv_counselling_style = findViewById(R.id.iv_counselling_style);
        tv_counselling_style_title = findViewById(R.id.tv_counselling_style_title);
        iv_educational_background = findViewById(R.id.iv_educational_background);
        tv_educational_background_title = findViewById(R.id.tv_educational_background_title);
        iv_good_at_filed = findViewById(R.id.iv_good_at_filed);
        tv_good_at_filed_title = findViewById(R.id.tv_good_at_filed_title);
        tv_professional_background_title = findViewById(R.id.tv_professional_background_title);
        iv_professional_background = findViewById(R.id.iv_professional_background);
        tv_advisory_message_title = findViewById(R.id.tv_advisory_message_title);
        iv_advisory_message = findViewById(R.id.iv_advisory_message);
        imageView95 = findViewById(R.id.imageView95);
        textView284 = findViewById(R.id.textView284);
        cl_vedio_service = findViewById(R.id.cl_vedio_service);
        cl_auto_service = findViewById(R.id.cl_auto_service);
        cl_face_to_face_service = findViewById(R.id.cl_face_to_face_service);
        tv_face_to_face = findViewById(R.id.tv_face_to_face);
        iv_shop_img = findViewById(R.id.iv_shop_img);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        tv_shop_phone = findViewById(R.id.tv_shop_phone);
        imageView106 = findViewById(R.id.imageView106);
        imageView107 = findViewById(R.id.imageView107);
        view9 = findViewById(R.id.view9);
        textView300 = findViewById(R.id.textView300);

    }

    /**
     * Installs the collapse and expand handlers for the detail block cl_d.
     */
    private void packUp() {
        iv_pack_up.setOnClickListener(v -> {
            // Collapsing shows the expand text and icon so the user can reopen the block.
            AnimationUtil.collapse(cl_d);
            tv_pack_up.setVisibility(View.VISIBLE);
            imageView97.setVisibility(View.VISIBLE);
        });
        tv_pack_up.setOnClickListener(v -> {
            // cl_d is made visible before expand runs so the animation has a shown view to grow.
            cl_d.setVisibility(View.VISIBLE);
            AnimationUtil.expand(cl_d);
            iv_pack_up.setVisibility(View.VISIBLE);
            tv_pack_up.setVisibility(View.INVISIBLE);
            imageView97.setVisibility(View.INVISIBLE);
        });


    }

    /**
     * The code must be read before the request, and the comment adapter must exist before it
     * because initComment appends to it.
     */
    @Override
    public void initData() {
        getIntentData();
        initSessionListAdapterComment();
        iniSpecialistDetailData();
    }

    /**
     * Shows or hides each detail section based on its data; hiding uses setGone so the icon, title
     * and body disappear together.
     */
    private void initDetailInfo() {
        tv_self_introduce.setText("暂无个人介绍");
        // The personal introduction section is always hidden, whatever the expert data holds.
        setGone(iv_personal_detai, tv_personal_title, tv_self_introduce);

        if (TextUtils.isEmpty(_data.getStyle())) {
            setGone(iv_counselling_style, tv_counselling_style_title, tv_counselling_style);
        } else {
            tv_counselling_style.setText(_data.getStyle());
        }

        // The education section is hidden only when the support culture map is empty; otherwise
        // the first culture entry's type_id is looked up among its keys.
        if (App.getSupportData().getCulture().size() == 0) {
            setGone(iv_educational_background, tv_educational_background_title, tv_educational_background);
        } else {
            Map<String, String> map = App.getSupportData().getCulture();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                if (entry.getKey().equals(_data.get_evidence_atts().getCulture().get(0).getType_id())) {
                    tv_educational_background.setText(entry.getValue());
                }
            }
        }

        if (_data.getSpecialty() == null || _data.getSpecialty().size() == 0) {
            setGone(iv_good_at_filed, tv_good_at_filed_title, tv_good_at_filed);
        } else {
            initGoodatfield();
        }

        if (TextUtils.isEmpty(_data.getPractice_background())) {
            setGone(iv_professional_background, tv_professional_background_title, tv_professional_background);
        } else {
            tv_professional_background.setText(_data.getPractice_background());
        }

        if (TextUtils.isEmpty(_data.getSend_words())) {
            setGone(iv_advisory_message, tv_advisory_message_title, tv_advisory_message);
        } else {
            tv_advisory_message.setText(_data.getSend_words());
        }

        // With no training entries the training icon, title and container are hidden; otherwise
        // one row is built per entry.
        if (_data.get_evidence_atts().getTrain().size() == 0) {
            setGone(imageView95, textView284, textView284);
            textView285.setVisibility(View.GONE);
        } else {
            initTrainedExperience();
        }
    }

    /**
     * Hides the icon and both text views that make up one section.
     */
    private void setGone(ImageView iv, TextView tv1, TextView tv2) {
        tv1.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
    }

    /**
     * Appends one inflated row per training entry, showing its start and end dates as
     * "yyyy-MM-dd~yyyy-MM-dd" and its remark as the description.
     */
    private void initTrainedExperience() {
        textView285.setOrientation(LinearLayout.VERTICAL);
        if (_data.get_evidence_atts().getTrain() == null) return;
        for (int i = 0; i < _data.get_evidence_atts().getTrain().size(); i++) {
            @SuppressLint("InflateParams") View itemView = View.inflate(this, R.layout.item_introduce_1, null);
            TextView tv_train_time = itemView.findViewById(R.id.tv_train_time);
            TextView tv_train_detail = itemView.findViewById(R.id.tv_train_detail);
            String train_time = TimeUtils.getDateToString(_data.get_evidence_atts().getTrain().get(i).getStart_time(), "yyyy-MM-dd")
                    + "~" + TimeUtils.getDateToString(_data.get_evidence_atts().getTrain().get(i).getEnd_time(), "yyyy-MM-dd");
            tv_train_time.setText(train_time);
            tv_train_detail.setText(_data.get_evidence_atts().getTrain().get(i).getRemark());
            textView285.addView(itemView);
        }
    }

    /**
     * Builds one line per specialty as "label：remark", with the label looked up by category_id in
     * the consult support map.
     */
    private void initGoodatfield() {
        StringBuilder sb = new StringBuilder();
        if (_data.getSpecialty() != null) {
            for (int i = 0; i < _data.getSpecialty().size(); i++) {
                // A missing remark becomes a single space, so the line still prints its label.
                String remark = _data.getSpecialty().get(i).getRemark() != null ? _data.getSpecialty().get(i).getRemark() : " ";
                String zizhi = "";
                Map<String, String> map = App.getSupportData().getConsult();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                    if (_data.getSpecialty().get(i).getCategory_id().equals(entry.getKey())) {
                        // With no matching key the label stays empty and only the remark is shown;
                        // for example, a map of "5" to "A" and a remark "B" gives "A：B" for
                        // category_id "5".
                        zizhi = entry.getValue() + "：";
                    }
                }
                sb.append(zizhi).append(remark).append("\n");
            }
        }
        tv_good_at_filed.setText(sb.toString());
    }

    /**
     * Runs the scroll fade, click wiring, title bar sizing and collapse setup; the share click
     * waits for _data and passes the expert code, name, a default head image asset and a path
     * prefix.
     */
    @Override
    public void initEvent() {
        initContainerScrollListener();
        initClick();
        initTitleHeight(ll_top_container);
        initTitleHeight(cl_no_sliding);
        packUp();
        iv_share_expert.setOnClickListener(v -> {
            if (_data == null) return;
            PageUtils.intiDialogs(this, _data.getCode(), _data.getFirstname(), "file:///android_asset/images/default_head_img.png", "service/service-view?code=");
        });
    }

    /**
     * Shows the audio, video and face-to-face entries that the normal service offers, and the shop
     * block only for face-to-face.
     */
    private void initNormalService() {
        // The click reads the pending-comment order from _data at click time and does nothing
        // when that order is absent.
        iv_to_comment.setOnClickListener(v -> {
            if (_data.get_await_comment_order() == null) return;
            Intent intent = new Intent(this, AddCommentAdvisoryActivity.class);
            intent.putExtra("data", _data.get_await_comment_order().getProduct_id());
            intent.putExtra("code", _data.get_await_comment_order().getCode());
            startActivity(intent);
        });
        // Without a normal service the shop block is hidden, and the empty code array below
        // reveals no service entries.
        if (_data.get_normal_service() == null) {
            imageView106.setVisibility(View.GONE);
            imageView107.setVisibility(View.GONE);
            iv_shop_img.setVisibility(View.GONE);
            tv_shop_phone.setVisibility(View.GONE);
            tv_shop_name.setVisibility(View.GONE);
            tv_shop_address.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
            textView300.setVisibility(View.GONE);
        }
        boolean flagA = false;
        // Codes "1", "3" and "4" reveal the audio, video and face-to-face entries and bind their
        // purchase clicks; only "4" sets flagA.
        String[] consult_type = _data.get_normal_service() == null ? new String[]{} : _data.get_normal_service().getConsult_type().split(",");
        for (String a : consult_type) {
            switch (a) {
                case "1":
                    cl_auto_service.setVisibility(View.VISIBLE);
                    tv_title_audo.setTextColor(getResources().getColor(R.color.black_main));
                    tv_service_audio.setOnClickListener(v -> buyService("1"));
                    break;
                case "3":
                    cl_vedio_service.setVisibility(View.VISIBLE);
                    tv_title_vedio.setTextColor(getResources().getColor(R.color.black_main));
                    tv_service_vedio.setOnClickListener(v -> buyService("3"));
                    break;
                case "4":
                    cl_face_to_face_service.setVisibility(View.VISIBLE);
                    tv_face_to_face.setOnClickListener(v -> buyService("4"));
                    flagA = true;
                    break;
            }
        }
        // The shop name, image, address and phone are filled only when face-to-face is offered;
        // otherwise the shop block is hidden.
        if (flagA) {
            tv_shop_name.setText(_data.getShop_name());
            LoadImageData.getInstance().roundImage("https://img-bss.csdn.net/1635478243710.jpg",
                    iv_shop_img, 12);
            tv_shop_address.setText(_data.getShop_address());
            tv_shop_phone.setText(_data.getShop_contract_number());
        } else {
            imageView106.setVisibility(View.GONE);
            imageView107.setVisibility(View.GONE);
            iv_shop_img.setVisibility(View.GONE);
            tv_shop_phone.setVisibility(View.GONE);
            tv_shop_name.setVisibility(View.GONE);
            tv_shop_address.setVisibility(View.GONE);
            view9.setVisibility(View.GONE);
            textView300.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the purchase page for the normal service with the expert code, clearing State.FLAGA
     * and storing the service type as a number, for example "3" becomes 3.
     */
    public void buyService(String type) {
        Intent intent = new Intent(this, BuyServiceActivity.class);
        // Only reachable when a normal service exists, since the listeners that call this are set
        // only from that service's consult types.
        intent.putExtra("id", _data.get_normal_service().getId());
        intent.putExtra("data", _data.getCode());
        State.FLAGA = false;
        State.TYPE_SERVICE = Integer.parseInt(type);
        this.startActivity(intent);
    }

    /**
     * Unchecks both service-type radios of the latest dialog; it needs a dialog to have been
     * opened first.
     */
    public void aVoid() {
        dsss.setChecked(false);
        dsss1.setChecked(false);
    }

    /**
     * Clears every selected row and notifies the adapter for each cleared row; it relies on datas
     * and adapter from an opened dialog.
     */
    public void iin() {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                datas.get(i).setSelected(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a bottom dialog in one of three modes: 1 picks a product and then shows the notice, 2
     * shows the notice for the product already chosen, and any other value shows only the notice.
     */
    private void initNowAppointment(int type) {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialogStyle);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_appointment, null);
        rg_service_type = contentView.findViewById(R.id.rg_service_type);
        ConstraintLayout cl_container = contentView.findViewById(R.id.cl_container);
        TextView tv_dialog_sure = contentView.findViewById(R.id.tv_dialog_sure);
        dsss = contentView.findViewById(R.id.dsss);
        dsss1 = contentView.findViewById(R.id.dsss1);
        desss2 = contentView.findViewById(R.id.desss2);
        LinearLayout ll_dialog_container = contentView.findViewById(R.id.ll_dialog_container);
        TextView tv_dialog_title = contentView.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_detail = contentView.findViewById(R.id.tv_dialog_detail);
        ViewGroup.LayoutParams layoutParams = cl_container.getLayoutParams();
        // The container is sized to two thirds of the value from getAndroidScreenProperty,
        // converted from dp to pixels.
        layoutParams.height = SizeUtils.dip2px(getAndroidScreenProperty() / 3 * 2);
        // Tapping the first radio clears any product selection and records service type 3 with
        // State.FLAGA false.
        dsss.setOnClickListener(v -> {
            iin();
            if (!dsss.isChecked()) {
                dsss.setChecked(true);
                State.FLAGA = false;
                State.TYPE_SERVICE = Integer.parseInt("3");
            }
        });
        // Tapping the second radio clears any product selection and records service type 1 with
        // State.FLAGA false.
        dsss1.setOnClickListener(v -> {
            iin();

            if (!dsss1.isChecked()) {
                dsss1.setChecked(true);
                State.FLAGA = false;
                State.TYPE_SERVICE = Integer.parseInt("1");
            }
        });
        mRv = contentView.findViewById(R.id.rv_dialog_service);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        // initDatas rebuilds the rows for every dialog, so a selection from an earlier dialog does
        // not carry over.
        adapter = new CouponAdapter(initDatas(), this, mRv);
        mRv.setAdapter(adapter);


        // In mode 1 the fallback product id is the normal service's id, or empty when there is
        // none.
        String code = "";
        if (type == 1) {
            if (_data.get_normal_service() != null) code = _data.get_normal_service().getId();
            else {
                // With no normal service, the first list entry is preselected and the service-type
                // radios are disabled. An empty service list leaves nothing preselected.
                if (!datas.isEmpty()) datas.get(0).setSelected(true);
                dsss.setTextColor(getResources().getColor(R.color.hui));
                dsss.setChecked(false);
                dsss.setEnabled(false);
                dsss1.setEnabled(false);
                desss2.setEnabled(false);
                dsss1.setTextColor(getResources().getColor(R.color.hui));
            }
            String finalCode = code;
            // The first confirm picks the code of the last selected row and sets State.FLAGA,
            // falling back to finalCode when nothing is selected, then turns the dialog into the
            // notice view.
            tv_dialog_sure.setOnClickListener(v -> {
                String id = "";
                flag = false;
                for (TestBean bean : datas) {
                    if (bean.isSelected()) {
                        RadioButton checkedRadioButton = contentView.findViewById(rg_service_type.getCheckedRadioButtonId());
                        flag = true;
                        State.FLAGA = true;
                        id = bean.getCode();
                    }
                }
                if (flag) id = id;
                else id = finalCode;
                ll_dialog_container.setVisibility(View.GONE);
                tv_dialog_detail.setVisibility(View.VISIBLE);
                tv_dialog_title.setVisibility(View.VISIBLE);
                tv_dialog_sure.setText("同意并确定");
                String finalId = id;
                // The confirm button is rebound, so the second tap dismisses the dialog and opens
                // the purchase page with the expert code and the chosen id.
                tv_dialog_sure.setOnClickListener(v1 -> {
                    bottomDialog.dismiss();
                    State.FLAGA = true;

                    Intent intent = new Intent(this, BuyServiceActivity.class);
                    intent.putExtra("data", _data.getCode());
                    intent.putExtra("id", finalId);

                    startActivity(intent);
                });
            });

        } else if (type == 2) {
            // Mode 2 goes straight to the notice; the id field it sends is the one the booking
            // button stored.
            ll_dialog_container.setVisibility(View.GONE);
            tv_dialog_detail.setVisibility(View.VISIBLE);
            tv_dialog_title.setVisibility(View.VISIBLE);
            tv_dialog_sure.setText("同意并确定");
            tv_dialog_sure.setOnClickListener(v -> {
                bottomDialog.dismiss();
                State.FLAGA = true;
                Intent intent = new Intent(this, BuyServiceActivity.class);
                intent.putExtra("data", _data.getCode());
                intent.putExtra("id", id);
                this.startActivity(intent);
            });

        } else {
            // Any other mode only shows the notice, and the button just dismisses the dialog.
            ll_dialog_container.setVisibility(View.GONE);
            tv_dialog_detail.setVisibility(View.VISIBLE);
            tv_dialog_title.setVisibility(View.VISIBLE);
            tv_dialog_sure.setText("我已知晓");
            tv_dialog_sure.setOnClickListener(v -> {
                bottomDialog.dismiss();
            });

        }


        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        // The dialog is pinned to the bottom and stretched to the default display's full width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth());    //宽度设置为屏幕
        p.y = 0;
        window.setAttributes(p);

        bottomDialog.show();
    }

    /**
     * Shows the expert name in both the fixed title and the sliding title.
     */
    private void initTopTitle() {
        tv_no_sliding_title.setText(_data.getFirstname());
        tv_sliding_title.setText(_data.getFirstname());


    }


    /**
     * 滑动效果
     */
    public void initContainerScrollListener() {
        // Fades the top bar in over the first 300 px of scroll.
        scollview_expert_detail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, @Px int scrollX, @Px int scrollY, @Px int oldScrollX, @Px int oldScrollY) {

                if (scrollY < 300) {
                    // The alpha grows linearly, for example scrollY 150 gives 150 / 300 = 0.5;
                    // from 300 px on it stays at 1.
                    float alpha = scrollY / (float) 300;
                    ll_top_container.setAlpha(alpha);
                } else {
                    ll_top_container.setAlpha(1);
                }
            }
        });
    }

    /**
     * Below API 30 the bar's height becomes 2.1 times the status bar height, for example 24 px
     * gives 50 px; from API 30 on the height is left as it is.
     */
    private void initTitleHeight(ConstraintLayout lTitle) {
        // 获取 statusBar 高度
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = lTitle.getLayoutParams();
        if (DeviceUtils.getSDKVersionCode() < Build.VERSION_CODES.R) {
            // 如果 Android 版本小于 30，增加 top bar 的高度
            layoutParams.height = (int) (statusBarHeight * 2.1);
        }
        lTitle.setLayoutParams(layoutParams);
    }


    /**
     * Reads the asset line by line, appending each line to the result; with flag "1" it sets city
     * to the name of the last object whose "code" equals names.
     */
    public String getJson(String fileName, String names, String flag) {
        if (names == null) {
            // A null name returns null before the asset is opened, leaving city untouched.
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
                JsonParser parser = new JsonParser();
                // Every line must be a complete JSON array of objects that each have a "code"; a
                // line that is not is parsed here and its exception is not caught.
                JsonArray provinceArray = parser.parse(line).getAsJsonArray();

                for (int i = 0; i < provinceArray.size(); i++) {
                    JsonObject provinceObject = provinceArray.get(i).getAsJsonObject();
                    String code = provinceObject.get("code").getAsString();
                    if (flag.equals("1")) {
                        if (names.equals(code)) {
                            city = provinceObject.get("name").getAsString();
                        }
                    }
                }
            }
        } catch (IOException e) {
            // An IOException is only logged, and the text read so far is still returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Sets the follow button's off and on heart icons.
     */
    public void usingCustomIcons() {
        thumbButton.setUnlikeDrawableRes(R.drawable.heart_off);
        thumbButton.setLikeDrawableRes(R.drawable.heart_on);
    }

    //关注用户
    @Override
    public void liked(LikeButton likeButton) {
        MemberApi.INSTANCE.addOrDelMemberCollection(expertId, MemberCollectionType.Expert, true)
                .then(data -> {
                    ToastUtils.showShort("关注成功");
                }).error(data -> {
                    ToastUtils.showShort("关注失败");
                });


    }

    private void initSessionListAdapterComment() {
        // Binds each comment's avatar, name (falling back to "游客"), content, "MM-dd" date, like
        // count and like button.
        sessionListAdapterComment = new RecyclerViewAdapter<CommentEntity>(R.layout.item_consult_comment) {
            @Override
            public void bindView(final CommentEntity productEntity, final View itemView, final int position) {
                ImageView iv_comment_user_img = getView(itemView, R.id.iv_comment_user_imgs);
                TextView tv_comment_username = getView(itemView, R.id.tv_comment_usernames);
                TextView tv_comment_content = getView(itemView, R.id.tv_comment_contents);
                TextView tv_comment_time = getView(itemView, R.id.tv_comment_times);
                TextView tv_comment_zan_number = getView(itemView, R.id.tv_comment_zan_numbers);
                LikeButton thumbButton = getView(itemView, R.id.thumb_buttons);
                LoadImageData.getInstance().roundImage(productEntity.getHeadimg(), iv_comment_user_img, 999);
                tv_comment_username.setText(TextUtils.isEmpty(productEntity.getNickname()) ? "游客" : productEntity.getNickname());
                thumbButton.setLiked("1".equals(productEntity.getIs_like()));
                // like_count must be an integer string, which initComment produces from getLikes;
                // other text makes parseInt throw.
                int LIKE = Integer.parseInt(productEntity.getLike_count());
                tv_comment_zan_number.setText(LIKE + "");
                tv_comment_content.setText(productEntity.getContent());
                tv_comment_time.setText(TimeUtils.getDateToString(productEntity.getAddtime(), "MM-dd"));
                tv_comment_zan_number.setText(productEntity.getLike_count());
                // A one-element array holds the count so the listener can change it; the count
                // only follows taps in this row and is not reloaded from the server.
                int[] finalLike = {LIKE};
                thumbButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        ToastUtils.showShort("点赞成功");
                        finalLike[0] += 1;
                        tv_comment_zan_number.setText(finalLike[0] + "");
                        // Sends "1" for a like; the response is ignored either way, so the count
                        // on screen changes even when the request fails.
                        MallApi.changeLike(productEntity.getId(), "1")
                                .then(data -> {
                                }).error(data -> {
                                });
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        {
                            ToastUtils.showShort("取消点赞");
                            finalLike[0] -= 1;
                            tv_comment_zan_number.setText(finalLike[0] + "");
                            // Sends "2" to undo a like after the count on screen has already been
                            // lowered.
                            MallApi.changeLike(productEntity.getId(), "2")
                                    .then(data -> {
                                    });
                        }

                    }
                });
            }

            @Override
            public void onItemClick(final CommentEntity productEntity, final int position) {

            }
        };

        // Comments are listed vertically in rv_consult_comment_list.
        rv_consult_comment_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_consult_comment_list.setAdapter(sessionListAdapterComment);
    }

    //取消关注
    @Override
    public void unLiked(LikeButton likeButton) {
        // The toast is shown before the request, whose result is not observed.
        ToastUtils.showShort("取消关注!");
        MemberApi.INSTANCE.addOrDelMemberCollection(expertId, MemberCollectionType.Expert, false);

    }

    private void initEdit() {
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only when it still points to this instance, so a newer
        // detail page that set it is left in place.
        if (State.expertDetailActiviyt == this) State.expertDetailActiviyt = null;
        super.onDestroy();
    }
}
