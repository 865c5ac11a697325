/*
 * Collects one qualification certificate, or, when the "flag" extra is "1", one training
 * experience, and appends it to the shared lists in State that the expert form shows. onCreate
 * loads the qualification types, binds the views, the two date pickers and the three-photo grid,
 * then picks the mode from the intent. Each photo selection starts one upload per path: sele keeps
 * the paths in selection order and swaps each local path for the server path as its answer
 * arrives. onClick checks the fields for the current mode and refuses duplicates and unfinished
 * uploads. It then builds a Zizhi, adds it to State.list or State.trainList, refreshes the
 * matching adapter on State.addExpertActivity and finishes.
 */
package net.sytazo.yuyueling.activity.personalcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.giftedcat.picture.lib.selector.MultiImageSelector;
import com.itheima.wheelpicker.WheelPicker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.mine.util.NineGridAdapter;
import net.sytazo.yuyueling.activity.personalcenter.entity.Quacert;
import net.sytazo.yuyueling.activity.personalcenter.entity.Zizhi;
import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.utils.RequiredTextView;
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

public  class QuacertActivity extends NormalActivity implements View.OnClickListener {
    public QuacertActivity() {
        super(R.layout.activity_quacert);
    }

    /**
     * Qualification types for the wheel picker: one Quacert per map entry, with the key as id and
     * the value as name, in the map's iteration order.
     */
    private List<Quacert> list;
    private ActionBar tv_quacert_title;
    private TextView tv_commit_quacert;
    private TextView tv_select_zizhi,tv_endtime_add;
    private TextView tv_get_time,men,women;
    private EditText et_quadesc,et_exp;
    private ConstraintLayout constraintLayout;
    private RequiredTextView rt_zizhi_name,rt_starttime;
    private TextView tv_exp_detail;
    private RequiredTextView rt_exp_photo;
    private ImageView imageView64;
    private EditText mEditText;
    private TextView mTextView;
    /**
     * Photo paths that go into the Zizhi, kept in grid order: a local path until its upload
     * answers, then the server path. Null until the first photo selection.
     */
    private List<String> sele;
    /**
     * Server image path from the latest upload response of any selection.
     */
    private String s1;
    /**
     * Current time as "yyyy-MM-dd HH:mm", set in DatePicker; both date pickers open here and
     * cannot go past it.
     */
    private String now;
    private CustomDatePicker customDatePicker,customDatePicker1;
    private Map<String,String> map;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取资质类型数据
        map=new HashMap<>();
        // This replaces the empty map above. initAllData reads it next, so it must be loaded
        // first.
        map=App.getSupportData().getZizhi();
        list=new ArrayList<>();
        //初始化方法
        initAllData();
        initview();
        initdata();
        initevent();
        DatePicker();
        init();
        // Runs last because it relabels and hides views that initview found.
        initIntent();

    }
    //根据传入的flag切换为培训经验模式
    private void initIntent() {
        Intent intent = getIntent();
        if(intent!=null){
            String aClass =intent.getStringExtra("flag");
            if (aClass!=null && aClass.length()!=0){
                // Only the exact value "1" turns on training mode; a missing or different value
                // keeps the certificate form.
                if (aClass.equals("1")){
                    // flag decides which branch onClick checks and which State list receives the
                    // new entry.
                    flag=true;
                    constraintLayout.setVisibility(View.VISIBLE);
                    et_exp.setVisibility(View.VISIBLE);
                    imageView64.setVisibility(View.GONE);
                    tv_select_zizhi.setVisibility(View.GONE);
                    rt_zizhi_name.setText("培训机构");
                    rt_starttime.setText("开始时间");
                    tv_get_time.setHint("填写开始时间");
                    tv_exp_detail.setText("培训经历");
                    tv_quacert_title.setTitle("培训经验");
                    et_quadesc.setHint("请描述一下培训经历");
                    rt_exp_photo.setText("培训照片");

                }
            }
        }
    }
    //让list等于map包下的所有数据
    private void initAllData() {
        // Each entry becomes one wheel row; an empty map leaves the list empty.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            Quacert o = new Quacert();
            o.setId(entry.getKey());
            o.setName(entry.getValue());
            list.add(o);
        }
    }
    private void initdata() {

    }

    private  void initevent() {
        tv_quacert_title.setOnViewClick(new ActionBar.OnViewClick() {
            @Override
            public void leftClick() {
                // The back arrow closes the screen without saving anything.
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        tv_commit_quacert.setOnClickListener(this);
    }
    private  void initview() {
        tv_quacert_title=findViewById(R.id.tv_quacert_title);
        tv_commit_quacert=findViewById(R.id.tv_commit_quacert);
        tv_select_zizhi=findViewById(R.id.tv_select_zizhi);
        tv_get_time=findViewById(R.id.tv_get_time);
        et_quadesc=findViewById(R.id.et_quadesc);
        constraintLayout=findViewById(R.id.constraintLayout32);
        rt_zizhi_name=findViewById(R.id.rt_zizhi_name);
        tv_exp_detail=findViewById(R.id.tv_exp_detail);
        rt_exp_photo=findViewById(R.id.rt_exp_photo);
        rt_starttime=findViewById(R.id.rt_starttime);
        tv_endtime_add=findViewById(R.id.tv_endtime_add);
        imageView64=findViewById(R.id.imageView64);
        et_exp=findViewById(R.id.et_exp);

        //给结束时间赋值日期弹层
        tv_endtime_add.setOnClickListener(view -> customDatePicker1.show(now));
        //给获得日期赋值日期弹层
        tv_get_time.setOnClickListener(view -> customDatePicker.show(now));
        // The returned array is the same one the wheel and the confirm button fill in later, so
        // strings follows the user's choice after this returns. Each tap builds a new dialog and
        // replaces the array.
        tv_select_zizhi.setOnClickListener(view -> strings = initOneOptionDialog(list));

        //动态接收文字个数
        mTextView = (TextView) findViewById(R.id.tv_count);
        // This is the same view as et_quadesc, so the counter tracks the description field.
        mEditText = (EditText) findViewById(R.id.et_quadesc);
        mEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;   //监听前的文本
            private int editStart;      //光标开始位置
            private int editEnd;        //光标结束位置
            private final int charMaxNum = 250;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTextView.setText(temp.length() + "");
                int number = editable.length();
                editStart = mEditText.getSelectionStart();
                editEnd = mEditText.getSelectionEnd();
                // Example: typing the 251st character with the cursor at 251 deletes the range
                // 250–251, which is the character just typed. setText and setSelection then keep
                // the cursor at 250. These edits run this watcher again, so the counter is
                // refreshed with the trimmed length.
                if (temp.length() > charMaxNum) {
                    ToastUtils.showShort("字数以达到最大限制");
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = mEditText.getSelectionEnd();
                    mEditText.setText(editable);
                    mEditText.setSelection(tempSelection);
                }
            }
        });

    }

    //九宫格
    private RecyclerView rvImages;
    // 适配器
    private NineGridAdapter adapter;
    // 选择的图片会暂时存放在该集合里
    private List<String> mSelectList;
    // 允许加载的图片数量
    private final int maxNum = 3;
    // 开启相册请求码
    private static final int REQUEST_IMAGE = 2;
    //添加图片
    private static final int REQUEST_IMAGE_CODE_ONE = 3;
    /**
     * Builds the three-column photo grid over mSelectList, which holds the local paths of the
     * current selection. The adapter's add tile opens the picker, and its delete removes one
     * photo.
     */
    public void init() {
        //获取控件对象
        rvImages = findViewById(R.id.rv_quacert_list);
        //设置布局管理器
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        mSelectList = new ArrayList<>();
        //设置适配器
        adapter = new NineGridAdapter(this, mSelectList, rvImages);
        // 设置允许的图片数量
        adapter.setMaxSize(maxNum);
        //绑定适配器
        rvImages.setAdapter(adapter);
        //设置图片删除添加的监听
        adapter.setOnAddPicturesListener(new OnAddPicturesListener() {

            @Override
            public void onAdd() {
                pickImage();
            }

            @Override
            public void onDelete(int positon) {
                // sele stands in the grid's order, so the photo's upload goes with its preview.
                mSelectList.remove(positon);
                if (sele != null) sele.remove(positon);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void pickImage() {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        // count caps the picker at maxNum, the same limit the grid adapter was given; origin
        // passes the current grid as the picker's starting selection.
        selector.count(maxNum);
        selector.multi();
        selector.origin(mSelectList);
        //请求码为REQUEST_IMAGE
        selector.start(this, REQUEST_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every selection replaces sele with a new list and re-uploads all chosen paths. Each
        // path holds its place in sele, in selection order, until its upload answers with the
        // server path, on the main thread, in the list of its own selection.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 用来接收选择后的结果的集合
                List<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                // A fresh list means answers to uploads from an earlier selection only write into
                // that old list.
                sele =new ArrayList<>();
                //逐张上传选择的图片
                for(int i=0;i<stringArrayListExtra.size();i++){
                    // Null or empty paths get no upload and no place in sele.
                    if (stringArrayListExtra.get(i)==null||stringArrayListExtra.get(i).length()==0){

                    }else {
                       getuploap(sele,stringArrayListExtra.get(i));
                    }
                }
                //在这里处理图片的显示
                mSelectList.clear();
                mSelectList.addAll(stringArrayListExtra);
                adapter.notifyDataSetChanged();
            }
            //在相册里面按返回时
            if (resultCode == 0) {
                //之前只选择了一张图片时将其移除
                if (sele!=null&&sele.size()==1) {
                    // Result code 0 equals RESULT_CANCELED. With two or three photos held, backing
                    // out of the picker leaves both lists as they were.
                    mSelectList.remove(0);
                    sele.remove(0);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.tv_commit_quacert){
            Intent intent;
            intent=new Intent(this, AddExpertActivity.class);
            // Certificate mode.
            if (!flag){
                // strings stays null until the qualification dialog is first opened. Cancelling
                // that dialog leaves {"", ""}, which passes this check and is caught by the
                // empty-id check further down.
                if (strings==null||strings.length==0){
                    ToastUtils.showLong("请选择资质");
                    return;
                }

                if (State.list!=null){
                    for (int i = 0; i <State.list.size() ; i++) {
                        // One certificate per qualification type: the chosen id is compared with
                        // the type id of every entry already in State.list.
                        if (strings[1].equals(State.list.get(i).getType_id())){
                            ToastUtils.showLong("已存在相同的资质证明，请重新输入！");
                            return;
                        }
                    }
                }

                if (TextUtils.isEmpty(tv_get_time.getText().toString().trim())){
                    ToastUtils.showLong("请选择获得资质的日期");
                    return;
                }
                // Picking photos fills sele at once with local paths, so this check only proves
                // that photos were chosen, not that they were uploaded.
                if (sele==null||sele.isEmpty()){
                    ToastUtils.showLong("请选择证件照片");
                    return;
                }
                // Example: pick a.jpg and b.jpg, so sele = [a.jpg, b.jpg]. After a's upload
                // answers, sele = [server path, b.jpg]. It still shares b.jpg with mSelectList, so
                // the commit waits until every local path has been replaced.
                if (!Collections.disjoint(sele, mSelectList)){
                    ToastUtils.showLong("照片尚未上传完成");
                    return;
                }
                if (TextUtils.isEmpty(strings[1])){
                    ToastUtils.showLong("请选择资质");
                    return;
                }
                Zizhi danZi=new Zizhi();
                danZi.setIdname(strings[0]);
                danZi.setStart_time(tv_get_time.getText().toString());
                danZi.setAtts(sele);
                danZi.setRemark(et_quadesc.getText().toString());
                danZi.setType_id(strings[1]);

                // Adds the entry to the list the expert form shows, then refreshes that form's
                // adapter so the new row appears before this screen closes.
                State.list.add(danZi);
                State.addExpertActivity.quacertAdapter.notifyDataSetChanged();
                finish();
            }else{
                // Training-experience mode: the institution name is typed in, and there is no type
                // id.
                Zizhi danZi=new Zizhi();
               if (TextUtils.isEmpty(tv_get_time.getText().toString())){
                    ToastUtils.showLong("请选择开始时间");
                    return;
               }
               if (TextUtils.isEmpty(tv_endtime_add.getText().toString())){
                   ToastUtils.showLong("请选择结束时间");
                   return;
               }
               // Both texts are "yyyy-MM-dd" strings from the pickers; a result of 1 from
               // TimeUtils.compare_date with the start date first stops the commit.
               if (TimeUtils.compare_date(tv_get_time.getText().toString(), tv_endtime_add.getText().toString()) == 1){
                   ToastUtils.showLong("开始时间不能小于结束时间");
                   return;
               }
               if (TextUtils.isEmpty(et_exp.getText().toString())){
                    ToastUtils.showLong("请填写机构名称");
                    return;
               }
               if (sele==null||sele.isEmpty()){
                   ToastUtils.showLong("请选择培训照片");
                   return;
               }
               if (!Collections.disjoint(sele, mSelectList)){
                   ToastUtils.showLong("照片尚未上传完成");
                   return;
               }
               if (State.trainList!=null){
                   for (int i = 0; i <State.trainList.size() ; i++) {
                       // A duplicate is an entry with the same institution, start date and end
                       // date; entries that differ in only one of them are accepted.
                       if ((et_exp.getText().toString().equals(State.trainList.get(i).getIssuing_unit()))&&
                               tv_get_time.getText().toString().equals(State.trainList.get(i).getStart_time())&&tv_endtime_add.getText().toString().equals(State.trainList.get(i).getEnd_time())){
                           ToastUtils.showLong("已存在相同的培训经验，请重新输入！");
                           return;
                       }
                   }
               }
                danZi.setStart_time(tv_get_time.getText().toString());
                danZi.setEnd_time(tv_endtime_add.getText().toString());
                danZi.setIssuing_unit(et_exp.getText().toString());
                danZi.setAtts(sele);
                danZi.setRemark(et_quadesc.getText().toString());
                // Goes to the training list, and its own adapter is refreshed, separate from the
                // certificate list.
                State.trainList.add(danZi);
                State.addExpertActivity.sessionListAdapter_exp.notifyDataSetChanged();
                finish();
            }
        }

    }

    //返回数据
    private String [] strings;
    /**
     * Shows a bottom sheet with a wheel of qualification names and returns the two-slot array
     * {name, id} that the wheel and the confirm button fill in later. Rows map by position, so row
     * i shows lists.get(i)'s name and yields its id.
     */
    private String[] initOneOptionDialog(List<Quacert> lists){
        // 创建Dialog并设置样式主题
        final Dialog moonDialog = new Dialog(this, R.style.BottomDialogStyle);
        //设置Dialog布局
        View mView = LayoutInflater.from(this).inflate(R.layout.dl_cardtype, null);
        men = (TextView) mView.findViewById(R.id.tv_chance);
        women = (TextView) mView.findViewById(R.id.tv_sure_cardtype);
        WheelPicker wp_cardtype = (WheelPicker) mView.findViewById(R.id.wp_cardtype);

        // Starts empty, so the confirm button can tell when the wheel was never moved.
        final String[] value = {"",""};
        final List<String> finalList=new ArrayList();
        for (Quacert e : lists) {
            finalList.add(e.getName());
        }
        wp_cardtype.setData(finalList);
        wp_cardtype.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                value[0] =finalList.get(position);
                // The id comes from the same position in lists, because finalList was built from
                // lists in the same order.
                value[1] =lists.get(position).getId();
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        //点击取消
        men.setOnClickListener(view -> moonDialog.dismiss());
        //点击确定
        women.setOnClickListener(view -> {
            //防止不拖动默认为第一条
            if (TextUtils.isEmpty(strings[0])){
                // onClick assigned this call's returned array to strings, so writing strings here
                // also fills value.
                strings[0]=finalList.get(0);
                strings[1]=lists.get(0).getId();
            }
            // Only the name is shown; the id stays in strings[1] for onClick.
            tv_select_zizhi.setText(strings[0]);
            moonDialog.dismiss();
        });

        moonDialog.setContentView(mView);
        Window dialogWindow = moonDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Full screen width, pinned to the bottom edge by the gravity set above.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        p.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(p); // 设置生效

        moonDialog.show();

        // The array is still {"", ""} here. It only fills in once the user scrolls the wheel or
        // confirms.
        return value;
    }

    // 是否为培训经验模式
    private boolean flag=false;
    //日期弹层
    private void DatePicker() {
        //当前日期
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        //获得日期
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                Log.d("yyyyy",time);
                // Keeps only the date part, turning "yyyy-MM-dd HH:mm" into "yyyy-MM-dd". This is
                // the text that the mode checks and the training duplicate check compare.
                tv_get_time.setText(time.split(" ")[0]);
            }
        }, "1990-01-01 00:00", now); // 日期格式：yyyy-MM-dd HH:mm
        // Only the day is picked, so the time part dropped above is always the picker's default.
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动

        //结束日期
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                Log.d("yyyyy",time);
                // Same trimming for the end date, which only training mode reads.
                tv_endtime_add.setText(time.split(" ")[0]);
            }
        }, "1990-01-01 00:00", now); // 日期格式：yyyy-MM-dd HH:mm
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
    }

    //上传图片接口
    public String getuploap(List<String> list,String s) {
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/octet-stream");
        // The path comes straight from the picker's result, so the upload reads the file at that
        // local path.
        File poster = new File(s);
        // the local path keeps the photo's place until the server path replaces it
        list.add(s);
        // The request body streams the file as raw bytes.
        RequestBody fileBody = RequestBody.create(mediaType, poster);
        // The multipart form carries the image under "image" and the current user's token under
        // "token".
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("image", poster.getName(), fileBody)
                .addFormDataPart("token", App.get().getCurrentUser().getToken())
                .setType(MultipartBody.FORM)
                .build();
        Request request = new Request.Builder()
                .url(EnvVariables.INSTANCE.getURL_BASE() + "api/member/upload_image")
                .post(requestBody)
                .build();
        // enqueue returns at once and the callbacks run on an OkHttp background thread. That is
        // why the list update is posted to the UI thread, where onDelete and onActivityResult also
        // change the lists.
        client.newCall(request).enqueue(new Callback() {
            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed upload leaves the local path in the list, so the commit keeps reporting
                // an unfinished upload until the photos are picked again.
                ToastUtils.showShort("erroe");
                Log.i("失败", "onFailure: 失败");
            }
            //请求成功
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //得到服务器返回值
                final String responseData = response.body().string();
                try {
                    JSONObject jsonObject1 = new JSONObject(responseData);
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                    // Expects a body shaped like {"data":{"image": ...}}; any other shape ends in
                    // the JSONException branch.
                    final String image = jsonObject2.getString("image");
                    s1 = image;
                    runOnUiThread(() -> {
                        // Looks up s by value in the list of this call's own selection. index is
                        // -1 when the photo was deleted from the grid in the meantime, and then
                        // nothing changes.
                        int index = list.indexOf(s);
                        if (index >= 0) list.set(index, image);
                    });
                } catch (JSONException e) {
                    // A malformed response also leaves the local path in place.
                    e.printStackTrace();
                }
                Log.i("aa", "onResponse: " + responseData);
            }
        });
        // Returns s1 as it stands when this method is called, which comes from an earlier
        // response, not from this upload.
        return s1;

    }




    /**
     * Left empty; this screen does all its setup from onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
}
