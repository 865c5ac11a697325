/*
 * A screen that adds a new shipping address or edits an existing one. onCreate calls initview,
 * initdata and initevent in that order. initdata reads the intent, and a non-null "isdefault"
 * extra switches to edit mode: it prefills the fields and looks up names for the received county
 * code in the pca-code.json asset. Picking a region runs the same lookup with the picker's
 * district code, which stores the province, city and county codes and names and fills the address
 * text. Saving validates the fields, builds an Address from the views and the stored codes,
 * broadcasts a change and sends it through MemberApi.editAddress.
 */
package net.sytazo.yuyueling.activity.personalcenter.address;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.base.PageUtils;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.activity.personalcenter.entity.AddressEntity;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.yuyueling.base.Validator;
import net.sytazo.yuyueling.model.Address;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.common.controls.ActionBar;

public class AddAddressActivity extends NormalActivity implements View.OnClickListener{
    /**
     * Passes the layout resource to the base activity, which owns inflating it.
     */
    public AddAddressActivity() {
        super(R.layout.activity_add_address);
    }


    private TextView tv_select_address;
    private TextView tv_sure_add_address,tv_address_username,tv_address_phone;
    private ActionBar tv_address_title;
    private EditText et_detail_address;
    /**
     * sheng/shi/qu hold the names found for the intent's county code in edit mode. The *name and
     * *code fields are set only by a picker lookup, so qucode stays null until a region is picked.
     */
    private String sheng,shi,qu,shengname,shiname,quname,shengcode,shicode,qucode;
    /**
     * Province, city and county codes and the record id received in edit mode; they are null when
     * the extras are absent.
     */
    private String address1,address2,address3,id;
    /**
     * flag becomes true only in edit mode and decides whether save sends the record id and the
     * fallback codes.
     */
    private boolean isselect=false,flag=false;
    private CheckBox cb_select;
    private CityPicker cityPicker;
    private ActionBar tv_add_address_title;

    /**
     * initview must run first because both initdata and initevent dereference the views it looks
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initdata();
        initevent();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    private void initevent() {
        tv_select_address.setOnClickListener(this);
        tv_sure_add_address.setOnClickListener(this);

        tv_add_address_title.setOnViewClick(new ActionBar.OnViewClick() {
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
     * Edit mode depends only on "isdefault" being present, whatever its value; the other extras
     * are read either way.
     */
    private void initdata() {
        if (getIntent()!=null){
            String name = getIntent().getStringExtra("name");
            String phone = getIntent().getStringExtra("phone");
            String addressxiangxi = getIntent().getStringExtra("address");
            address1 = getIntent().getStringExtra("address1");
            address2 = getIntent().getStringExtra("address2");
            address3 = getIntent().getStringExtra("address3");
            id= getIntent().getStringExtra("id");
            String is_default = getIntent().getStringExtra("isdefault");

            if (is_default!=null){

                // This must run before the address text is set below, because it fills sheng, shi
                // and qu from the county code in address3.
                getJson("pca-code.json",address3,"1");
                flag=true;

                tv_address_username.setText(name);
                tv_address_phone.setText(phone);
                et_detail_address.setText(addressxiangxi);
                tv_select_address.setText(sheng+shi+qu);
                // Only "1" checks the default box; any other value leaves the layout's initial
                // state.
                if (is_default.equals("1")){
                    cb_select.setChecked(true);
                }
                tv_add_address_title.setTitle("修改地址");
            }else {
                log_d("s");
                tv_add_address_title.setTitle("添加地址");
            }

        }
    }

    /**
     * Caches the views used by initdata, initevent and onClick; the title bar is found under the
     * tv_address_title id.
     */
    private void initview() {
        tv_select_address = (TextView) findViewById(R.id.tv_select_address);
        tv_sure_add_address = (TextView) findViewById(R.id.tv_sure_add_address);
        tv_address_username = findViewById(R.id.tv_address_username);
        tv_address_phone = findViewById(R.id.tv_address_phone);

        tv_add_address_title = findViewById(R.id.tv_address_title);


        et_detail_address = findViewById(R.id.et_detail_address);
        cb_select = findViewById(R.id.cb_select);
    }


    /**
     * Only two ids are handled; other views never get this listener.
     */
    public void onClick(final View view) {
        switch (view.getId()){
            case R.id.tv_select_address:
                {
                    // A new picker is built on every tap, replacing the previous instance and its
                    // listener.
                    initCityPicker();
                    cityPicker.show();
                    // Hides the soft keyboard so it does not cover the picker.
                    KeyboardUtils.hideSoftInput(getWindow());
                }
                break;
            case R.id.tv_sure_add_address://保存
                {
                    // Checks run in order, and the first failure shows its toast and aborts the
                    // save. A trimmed name of 6 characters, for example "张三丰李四王", passes this
                    // check but fails the next one.
                    if (TextUtils.isEmpty(tv_address_username.getText().toString().trim())){
                        ToastUtils.showShort("请填写收货人姓名");
                        return;
                    }

                    if (tv_address_username.getText().toString().trim().length()>5) {
                        ToastUtils.showShort("姓名长度不符合规范");
                        return;
                    }

                    if (!Validator.isMobile(tv_address_phone.getText().toString().trim())){
                        ToastUtils.showShort("请填写正确的手机号码");
                        return;
                    }

                    // The address text is filled either by a picker lookup, which also sets
                    // qucode, or by the edit-mode prefill.
                    if (TextUtils.isEmpty(tv_select_address.getText().toString().trim())){
                        ToastUtils.showShort("请选择收货地址");
                        return;
                    }
                    if (TextUtils.isEmpty(et_detail_address.getText().toString().trim())){
                        ToastUtils.showShort("请填写详细的收货地址");
                        return;
                    }

                    Address map = new Address();
                    map.setPhone(tv_address_phone.getText().toString());
                    map.setReceiveName(tv_address_username.getText().toString());
                    map.setReceiveAddr(et_detail_address.getText().toString());
                    // In edit mode, area/city/province are the picked codes if a region was
                    // chosen, else the codes received in the intent, and the record id is sent so
                    // the existing entry is updated.
                    if (flag){
                        // The test is on qucode alone, so all three ids come from one source:
                        // either the picked region or the intent's codes. Integer.parseInt throws
                        // NumberFormatException on a null or non-numeric string.
                        map.setTownId(Integer.parseInt(qucode!=null?qucode:address3));
                        map.setCityId(Integer.parseInt(qucode!=null?shicode:address2));
                        map.setProvinceId(Integer.parseInt(qucode!=null?shengcode:address1));
                        map.setAddressId(Integer.parseInt(id));
                    }else {
                        // In add mode only the county id is sent, taken from the picker lookup,
                        // and there is no record id, so a new entry is made.
                        map.setTownId(Integer.parseInt(qucode));
                    }
                    map.setDefault(cb_select.isChecked());
                    // The broadcast goes out before the request and regardless of its result.
                    PageUtils.sendBroads(this, "address", "ChangeAddress");
                    // Both outcomes refresh State.shippingActivity while that screen is still
                    // open. Success shows a toast and closes the screen; failure keeps it open, and
                    // the request's own handler tells the user.
                    MemberApi.INSTANCE.editAddress(map).then(rsp->{
                        ToastUtils.showShort("添加成功");
                        if (State.shippingActivity != null) State.shippingActivity.initData();
                        finish();
                    })
                            .error(rsp->{
                                if (State.shippingActivity != null) State.shippingActivity.initData();
                            });
                }
                break;
        }
    }


    /**
     * Sets up a three-column province, city and district picker. Only the province wheel wraps
     * around, and seven items are visible.
     */
    public void initCityPicker () {
        cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#f2f4f5")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#2dc8c6")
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
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected (String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                // The fourth selected value is the district code; the listener expects at least
                // four entries.
                String code = citySelected[3];
                // The lookup uses the picker's district code, since a district name can recur in
                // other provinces and cities.
                getJson("pca-code.json",code,"0");
            }

            @Override
            public void onCancel () {
            }
        });
    }


    /**
     * 通过解析Json文件获取城市中文名称和城市编号
     */
    public String getJson(String fileName,String names,String flag) {

        // flag "0" matches names against county codes, stores all three codes and names, and
        // updates the address text. Any other flag matches names against county codes and only
        // sets sheng/shi/qu. The returned file text is ignored by both callers.
        StringBuilder stringBuilder = new StringBuilder();

        // Reads the asset through the activity's AssetManager. try-with-resources closes the
        // reader even when parsing fails.
        AddressEntity addressEntity=new AddressEntity();

        AssetManager assetManager = getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            // Each line is parsed on its own as a complete JSON array of provinces, so the asset
            // must keep the whole array on one line.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);

                JsonParser parser = new JsonParser();
                JsonArray provinceArray = parser.parse(line).getAsJsonArray();

                // The asset is a tree: provinces hold cities under "children", and cities hold
                // counties under "children", each with "code" and "name".
                for (int i = 0; i < provinceArray.size(); i++) {
                    JsonObject provinceObject = provinceArray.get(i).getAsJsonObject(); //获取省对象
                    JsonArray cityArray = provinceObject.get("children").getAsJsonArray();//获取省中的市
                    String provinceCode = provinceObject.get("code").getAsString();//获取省Code
                    // 找到后跳过本省其余的市，继续下一个省
                    cityLoop:
                    for (int j = 0; j < cityArray.size(); j++) {
                        JsonObject cityObject = cityArray.get(j).getAsJsonObject();//获取市对象
                        JsonArray countyArray = cityObject.get("children").getAsJsonArray();//获取市中的区
                        for (int k = 0; k < countyArray.size(); k++) {
                            JsonObject countyObject = countyArray.get(k).getAsJsonObject();//获取区对象
                            String countyCode = countyObject.get("code").getAsString();//获取区的code
                            if (flag.equals("0")){//根据区获取
                                // Matching is exact string equality on the county code, for
                                // example "110101" against a county whose code is "110101".
                                if (names.equals(countyCode)) {
                                    shengcode=provinceObject.get("code").getAsString();
                                    shicode=cityObject.get("code").getAsString();
                                    qucode=countyObject.get("code").getAsString();
                                    shengname=provinceObject.get("name").getAsString();
                                    shiname=cityObject.get("name").getAsString();
                                    quname=countyObject.get("name").getAsString();

                                    // Shows the three names separated by spaces, unlike the
                                    // edit-mode prefill, which joins them without spaces.
                                    tv_select_address.setText(shengname+" "+shiname+" "+quname);
                                    break cityLoop;
                                }

                            }else {
                                if (names.equals(countyCode)) {
                                    sheng=provinceObject.get("name").getAsString();
                                    shi=cityObject.get("name").getAsString();
                                    qu=countyObject.get("name").getAsString();

                                    // Scanning goes on in later provinces, so a later match would
                                    // overwrite these names.
                                    break cityLoop;
                                }


                            }

                        }
                    }
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and the fields keep their previous
            // values.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
