/*
 * Lets the current member buy a consultation service. Once the service detail arrives, the screen
 * lists the service's time options, works out which consultation types the package supports, and
 * lets the user pick a type and a payment provider. initData reads the intent extras and starts
 * the detail request. The request's callback builds the type lists and only then wires the
 * agreement checkbox and purchase button, so nothing can be bought before the detail loads. The
 * shared strings pair holds the chosen type code and label. A purchase posts an order, hands the
 * response to the selected payment channel, and on reported success checks whether the order is
 * paid.
 */
package net.sytazo.yuyueling.activity.consult;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.adapter.ServiceTimeAdapter;
import net.sytazo.yuyueling.annotation.Authentication;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.bean.TestBean;
import net.sytazo.yuyueling.entity.ServiceDetailEntity;
import net.sytazo.common.integrated.IPaymentChannel;
import net.sytazo.common.integrated.IntegratedChannelFactory;
import net.sytazo.yuyueling.network.ConsultApi;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.yuyueling.network.OrderApi;
import net.sytazo.common.controls.ActionBar;

@Authentication
public class BuyServiceActivity extends NormalActivity {
    public BuyServiceActivity() {
        super(R.layout.activity_buy_service);
    }


    private static final int NOTIFICATION_ID = 1;

    private Context context;
    private List<TestBean> datas;
    /**
     * Service detail from the server. It stays null until the initRequest callback runs, and
     * initService and initDatas both read it.
     */
    private ServiceDetailEntity _data;

    private RecyclerView rv_service_time;
    private RadioGroup rg_pay_method;
    private EditText et_zixun_content;
    private EditText et_zixun_content1;
    private EditText et_buyer_age;
    private TextView tv_input_num;
    private TextView tv_usernames;
    private TextView tv_now_yuyue;
    private TextView tv_consulting_agreement;
    private TextView tv_d;
    private LinearLayout ll_agree;
    private CheckBox mycheckboxs;
    private ActionBar tv_buyservice;
    /**
     * Mirrors the agreement checkbox, and the purchase click goes ahead only while it is true.
     */
    private boolean canBuy = false;
    /**
     * Maps every type code found in the more_txt lines to its label, in text order, and is used to
     * name the only type in the single-type toast.
     */
    private Map<String, String> maps;
    /**
     * Codes the package supports, split from the extended value. It stays null until the detail
     * loads, which the type click listener checks.
     */
    private String[] string_value;
    /**
     * list and list1 run in parallel: index i holds a supported code in list and its label in
     * list1, in the order the codes appear in more_txt.
     */
    private List<String> list;
    private List<String> list1;
    private String str;
    private String str1;
    private String code;
    private String id;
    private String type;
    private TextView tv_zixun_type;
    private ConstraintLayout cl_select_type;
    private String spcode;

    @Override
    public void initView() {
        context = this;
        rv_service_time = findViewById(R.id.rv_service_time);
        et_zixun_content = findViewById(R.id.et_zixun_content);
        tv_input_num = findViewById(R.id.tv_input_num);
        tv_usernames = findViewById(R.id.tv_usernames);
        mycheckboxs = findViewById(R.id.mycheckboxs);
        tv_now_yuyue = findViewById(R.id.tv_now_yuyue);
        ll_agree = findViewById(R.id.ll_agree);
        tv_buyservice = findViewById(R.id.tv_buyservice);
        rg_pay_method = findViewById(R.id.rg_pay_method);
        cl_select_type = findViewById(R.id.cl_select_type);
        tv_zixun_type = findViewById(R.id.tv_zixun_type);
        et_buyer_age = findViewById(R.id.et_buyer_age);
        // Uses the same view id as et_zixun_content, so both fields refer to one EditText.
        et_zixun_content1 = findViewById(R.id.et_zixun_content);
        tv_consulting_agreement = findViewById(R.id.tv_consulting_agreement);
        tv_d = findViewById(R.id.tv_d);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The "data" extra becomes spcode only when it is non-empty, so a missing or empty
            // extra leaves spcode null for the detail request.
            code = intent.getStringExtra("data");
            id = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(code)) {
                spcode = code;
            }
        }
    }

    @Override
    public void initData() {
        PageUtils.initInputlistener(et_zixun_content, tv_input_num, 250);
        getIntentData();

        //初始化服务套餐
        initRequest();

    }

    private void initRequest() {
        // The listeners in checkAgree are attached only inside this callback, so the purchase
        // button does nothing until the detail response arrives.
        ConsultApi.INSTANCE.serviceDetail(id, spcode).then(entity -> {
            _data = entity;
            initService();
            checkAgree();
        });
    }


    private void initService() {
        rv_service_time.setLayoutManager(new LinearLayoutManager(this));
        rv_service_time.setAdapter(new ServiceTimeAdapter(initDatas(), BuyServiceActivity.this, rv_service_time));
        tv_usernames.setText(App.get().getCurrentUser().getMember().getNickName());
        // Only the extended entry keyed "1" is read. Its more_txt holds one "code,label" line per
        // type, and its value lists the supported codes separated by commas.
        for (Map.Entry<String, ServiceDetailEntity.extended> entry : _data.getExtended().entrySet()) {
            if ("1".equals(entry.getKey())) {
                str = entry.getValue().getMore_txt();
                str1 = entry.getValue().getValue();
                break;
            }
        }
        maps = new LinkedHashMap<>();
        list = new LinkedList<>();
        //中文描述
        list1 = new LinkedList<>();
        String[] differentServices = str.split("\n");
        //该套餐支持的类型
        string_value = str1.split(",");
        // With more_txt "1,Voice\n2,Video\n3,Text" and value "2,3", maps gets all three pairs,
        // list becomes [2, 3] and list1 becomes [Video, Text], ordered by the text and not by the
        // value list.
        for (String differentService : differentServices) {
            String[] split = differentService.split(",");
            maps.put(split[0], split[1]);
            //从所有服务类型中根据服务套餐支持的类型筛选
            for (String s : string_value) {
                if (s.equals(split[0])) {
                    list.add(split[0]);
                    list1.add(split[1]);
                }
            }
        }

        if (string_value.length == 1) {
            cl_select_type.setVisibility(View.GONE);
            type = list.get(0);
            differentServices[0] = list.get(0);
        }
        // Defaults the chosen type to the first supported one, so a purchase made without opening
        // the picker uses list[0]. This needs at least one supported code to match a more_txt
        // line.
        strings[0] = list.get(0);
        type = list.get(0);
        strings[1] = list1.get(0);
        tv_zixun_type.setText(list1.get(0));
        cl_select_type.setVisibility(string_value.length == 1 ? View.GONE : View.VISIBLE);

    }

    // 根据接口返回服务时间段生成list
    public List<TestBean> initDatas() {
        datas = new ArrayList<>();
        // Creates one TestBean per norm from its name, price, norm id and type id. Only index 0
        // starts selected, so a time option is chosen by default.
        for (int i = 0; i < _data.getNorm().size(); i++) {
            datas.add(new TestBean(_data.getNorm().get(i).getName(), _data.getNorm().get(i).getPrice(), _data.getNorm().get(i).getNorm_id(), _data.getNorm().get(i).getType_id(), "2023", i == 0));
        }
        return datas;
    }

    @Override
    public void initEvent() {
        tv_buyservice.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // With one supported type this only shows a toast. Otherwise the picker opens and sets
        // strings when the choice is confirmed.
        tv_zixun_type.setOnClickListener(v -> {
            // string_value is null until the detail loads, so taps made before that are ignored.
            if (string_value == null) {
                return;
            }
            if (string_value.length == 1) {
                // Finds the label of the only supported code in maps to name it in the toast.
                Set<Map.Entry<String, String>> entries = maps.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    if (entry.getKey().equals(string_value[0])) {
                        ToastUtils.showShort("当前服务只支持" + entry.getValue());
                    }
                }
            } else {
                initOneOptionDialog(list1);
            }
        });
        tv_consulting_agreement.setOnClickListener(v -> {
            startBrowserActivity("https://www.consult.example/api/Exclude/about/id/12");
        });
        tv_d.setOnClickListener(v -> {
            startBrowserActivity("https://www.consult.example/api/Exclude/about/id/13");
        });
    }

    private String[] strings = {"", ""};

    private void checkAgree() {
        // Switches canBuy and swaps the button between the enabled and disabled drawables.
        mycheckboxs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            canBuy = isChecked;
            if (isChecked) {
                tv_now_yuyue.setBackground(getDrawable(R.drawable.login_button_success));
            } else {
                tv_now_yuyue.setBackground(getDrawable(R.drawable.login_button));
            }
        });

        tv_now_yuyue.setOnClickListener(v -> {
            if (canBuy) {
                String name = et_buyer_age.getText().toString().trim();
                String ages = et_zixun_content1.getText().toString().trim();
                // Joins the nickname, the buyer field and the content field with no separators
                // between them.
                String memo = tv_usernames.getText().toString() + name + ages;
                String goods_id = id; //商品id
                // For a single-type package the pair is reset to the only code and label before
                // use.
                if (string_value.length == 1) {
                    strings[0] = list.get(0);
                    strings[1] = list1.get(0);
                }
                // Labels come from splitting on "\n" only, so text with "\r\n" line endings leaves
                // a trailing "\r". For example, the line "1,Voice\r" yields "Voice\r", which is
                // trimmed here.
                strings[1] = strings[1].replace("\r", "");
                type = strings[0];
                Map<String, Object> mapData = new HashMap<>();   // 创建请求参数
                Map<String, String> params1 = new HashMap<>();

                // The tag on the checked radio button names the payment provider. It selects the
                // payment channel and is also sent as payProvider.
                View rb = findViewById(rg_pay_method.getCheckedRadioButtonId());

                IPaymentChannel paymentChannel = IntegratedChannelFactory.INSTANCE.getPaymentChannel("" + rb.getTag());

                params1.put("container", "4");
                //填入用户选中的支付方式
                params1.put("payProvider", rb.getTag().toString());

                Map<String, Object> extended = new HashMap<>();
                extended.put("method", type); //咨询方式
                extended.put("number", "0"); //人数
                // Sends 3 when State.FLAGA is set and State.TYPE_SERVICE otherwise.
                extended.put("type", State.FLAGA ? 3 : State.TYPE_SERVICE);
                String selectedTime = "";
                // Scans every time option, and if several are selected the last one wins.
                for (TestBean data : datas) {
                    if (data.isSelected()) {
                        selectedTime = data.getTime();
                    }
                }
                Map<String, Object> params2 = new HashMap<>();
                params2.put("norm", selectedTime);                // 时间
                params2.put("extended", extended);

                // The request body holds id, memo, params {norm, extended {method, number, type}},
                // platform {container, payProvider} and the TOP_CONSULT purchase type.
                mapData.put("id", goods_id);                        //商品id
                mapData.put("memo", memo);                          //购买说明
                mapData.put("params", params2);
                mapData.put("platform", params1);
                mapData.put("type", BasicCategoryTypeEnum.TOP_CONSULT); //购买类型
                Map<String, String> mapVerify = new LinkedHashMap<>();
                OrderApi.INSTANCE.buyCourses(mapData).then(entity -> {
                    // The order response goes to the payment channel. On success the paid state is
                    // checked using State.code, not a value taken from this response.
                    paymentChannel.requestPay(entity, (message, success) -> {
                        if (success) {
                            MemberApi.INSTANCE.checkOrderCode(State.code).then(entity1 -> {
                                // needorder is read as text, and Boolean.parseBoolean returns true
                                // only for "true" in any letter case. True means the order still
                                // needs paying.
                                if (Boolean.parseBoolean(entity1.getAsJsonObject().get("needorder").getAsString())) {
                                    ToastUtils.showShort("订单未支付，请重新支付");
                                } else {
                                    ToastUtils.showShort("订单已支付，请前往个人中心查看物流");
                                }
                            });
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    });
                });
            } else {
                // Without agreement, the agreement row shakes and nothing is bought.
                ll_agree.startAnimation(AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake));
            }
        });


    }

    /**
     * Opens a bottom dialog with a wheel of type labels. The returned array is filled only later
     * by the listeners, and the caller ignores it.
     */
    private String[] initOneOptionDialog(List<String> list1) {
        Dialog dialog = new Dialog(BuyServiceActivity.this, R.style.BottomDialogStyle);
        View root = LayoutInflater.from(this).inflate(R.layout.dl_cardtype, null);
        TextView tv_chance = root.findViewById(R.id.tv_chance);
        TextView tv_sure_cardtype = root.findViewById(R.id.tv_sure_cardtype);
        WheelPicker wp_cardtype = root.findViewById(R.id.wp_cardtype);
        String[] value = new String[]{"", ""};
        wp_cardtype.setData(list1);

        wp_cardtype.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // One position indexes both parallel lists, which holds because the wheel shows
                // list1, whose order matches list.
                value[0] = list.get(position);
                value[1] = list1.get(position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        tv_chance.setOnClickListener(v -> dialog.dismiss());
        tv_sure_cardtype.setOnClickListener(v -> {
            dialog.dismiss();
            // If the wheel was never moved, the first type in the list is used.
            if (TextUtils.isEmpty(value[0])) {
                value[0] = list.get(0);
                value[1] = list1.get(0);
            }
            // Confirming writes the pair into strings and shows the label, while cancelling leaves
            // both unchanged.
            strings[0] = value[0];
            strings[1] = value[1];
            tv_zixun_type.setText(strings[1]);
        });
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog at the bottom and sets its width to the display width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return value;
    }
}
