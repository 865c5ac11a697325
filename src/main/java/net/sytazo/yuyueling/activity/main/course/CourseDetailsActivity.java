/*
 * Shows the detail screen for one course or product. onCreate looks up the views, attaches the
 * adapters and listeners, and reads the product code from the "data" intent extra. initRequest
 * then loads the detail into _data, and the images, tabs, description WebView, lesson list,
 * comments, recommendations and the buy/play button are all filled from it. Buying opens a bottom
 * dialog where the user picks an address or coupon; the order is created, payment is handed to
 * PayType, and a successful payment reloads the detail. Video plays in the StandardGSYVideoPlayer
 * found in initViews, and the activity lifecycle pauses, resumes and releases it.
 */
package net.sytazo.yuyueling.activity.main.course;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.florent37.glidepalette.GlidePalette;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.LoginActivity;
import net.sytazo.yuyueling.activity.main.course.likebutton.LikeButton;
import net.sytazo.yuyueling.activity.main.course.likebutton.OnLikeListener;
import net.sytazo.yuyueling.activity.personalcenter.ShippingActivity;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.activity.personalcenter.Util;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.common.activity.SinkingActivity;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.bean.TestBean;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.entity.CommentEntity;
import net.sytazo.yuyueling.entity.CourseDetailEntity;
import net.sytazo.yuyueling.entity.ServiceDetailEntity;
import net.sytazo.yuyueling.entity.ServiceListEntity;
import net.sytazo.yuyueling.network.MallApi;
import net.sytazo.yuyueling.model.Address;
import net.sytazo.yuyueling.model.Coupon;
import net.sytazo.yuyueling.model.PayType;
import net.sytazo.yuyueling.network.CouponApi;
import net.sytazo.yuyueling.network.CouponListGetTarget;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.yuyueling.network.OrderApi;
import net.sytazo.yuyueling.network.OrderDetailInput;
import net.sytazo.common.utils.DialogUtils;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.SizeUtils;
import net.sytazo.yuyueling.util.TimeUtils;

/**
 * Implements OnLikeListener so that the header LikeButton's liked and unLiked callbacks, attached
 * in initTabLayout, switch the product's collection state on the server.
 */
public class CourseDetailsActivity extends SinkingActivity implements OnLikeListener {
    /**
     * The layout id goes to SinkingActivity, whose onCreate adds it as content; that is why the
     * feature request in onCreate must come before super.onCreate.
     */
    public CourseDetailsActivity() {
        super(R.layout.activity_course_details);
    }

    /**
     * Request code for the WAKE_LOCK request in initPay; onRequestPermissionsResult reacts only to
     * results carrying this code.
     */
    private static final int REQUEST_PERMISSION = 1;
    private ConstraintLayout cl_top_no_gundong;
    private ConstraintLayout cl_top_gundong;
    private ImageView iv_gaosi;
    private ImageView iv_no_gaosi;
    private ImageView iv_finish;
    private ConstraintLayout fl_vedio_container;
    private ImageView iv_finishs;
    private ConstraintLayout constraintLayout52;
    private Context context1;
    // tablayout布局
    private TabLayout tl_course_mulu;
    private RecyclerView rv_comment;
    private TextView textView276;
    private FrameLayout fl_vedio_container1;
    // 课程目录
    private RecyclerView rvTree;
    private RecyclerView rv_course_tuijian;
    private RecyclerViewAdapter<CourseDetailEntity.Newnorm> sessionListAdapter;
    private RecyclerViewAdapter<ServiceListEntity> sessionListAdapters;
    private RecyclerViewAdapter<CommentEntity> sessionListAdapterComment;
    private TextView tv_course_detail_titles;
    private TextView tv_course_detail_prices;
    private TextView tv_detail_danwei;
    private TextView textView2761;
    private LikeButton thumbButton;
    private TextView tv_need_pay;
    private NestedScrollView nestedScrollView2;
    private String data;

    /**
     * Address rows built by initDatass, replaced on every call; the address confirm button in the
     * pay dialog scans this list for the selected row.
     */
    private List<TestBean> datas;
    private Context context;
    /**
     * Product code taken from the intent's "data" extra and passed to getCoursDetail; it stays
     * null when the extra is missing or empty.
     */
    private String spcode;
    /**
     * Latest course detail, replaced on each successful initRequest; most handlers and adapters
     * read it and expect it to be loaded.
     */
    private CourseDetailEntity _data;
    private ImageView iv_edit;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private JzvdStd jzvdStd;
    /**
     * Addresses from the last getMemberAddressList call; initDatass turns them into selectable
     * rows.
     */
    private List<Address> listEntities;
    OrientationUtils orientationUtils;
    private TextView tv_course_detail_the_speaker;
    private CourseAddressAdapter adapter;
    private ConstraintLayout cl_ceiling;
    private RecyclerView mRv;
    private TextView tv_no_gundong_title;
    /**
     * Coupons from the last selectCouponList call; initDatas_redpack turns them into the rows held
     * in data_redpack_list, which the coupon confirm button scans.
     */
    private List<Coupon> list_red_pack;
    private RedPackSelectAdapter adapter_redpack;
    private List<TestBean> data_redpack_list=new ArrayList<>();

    /**
     * Runs setup in a fixed order: views first, then data (which starts the request), then events;
     * the receiver and State reference are registered only after the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content (the base's
        // onCreate); Android throws if this call comes after it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // The explode transition becomes the enter animation; it needs the content-transitions
        // feature requested above.
        Transition explode = TransitionInflater.from(this).inflateTransition(R.transition.explode);
        getWindow().setEnterTransition(explode);
        super.onCreate(savedInstanceState);
        context = this;
        initViews();
        initDatas();
        initEvents();
        // The static State reference lets other screens reach this instance; onDestroy clears it
        // only while it still points here.
        State.courseDetailsActivity = this;
        View decorView = getWindow().getDecorView();
        // OR-ing onto the current flags keeps the base's settings and adds the light status bar
        // flag, so status icons draw dark.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The base class hooks stay empty; this activity does its setup in initViews, initDatas and
     * initEvents, which onCreate calls.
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
     * 注册监听事件
     */
    private void initEvents() {
        // The receiver registered here is unregistered in onDestroy, so each activity instance
        // registers it exactly once.
        initClickEvent();
        IntentFilter intentFilter = new IntentFilter("toRefreshCommentList");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * When a "toRefreshCommentList" broadcast carries data "comment", the whole detail is
     * reloaded, not only the comments; any other data value is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            if ("comment".equals(data)) {//监听评论
                initRequest();
            }
        }
    };

    /**
     * 控件的获取
     */
    private void initViews() {
        // All lookups below assume the views exist in activity_course_details; a missing id
        // returns null and fails on first use.
        cl_top_no_gundong = findViewById(R.id.cl_top_no_gundong);
        cl_top_gundong = findViewById(R.id.cl_top_gundong);
        nestedScrollView2 = findViewById(R.id.nestedScrollView2);
        iv_gaosi = findViewById(R.id.iv_gaosi);
        iv_finish = findViewById(R.id.iv_finish1);
        iv_finishs = findViewById(R.id.iv_finish);
        iv_no_gaosi = findViewById(R.id.iv_no_gaosi);
        tl_course_mulu = findViewById(R.id.tl_course_mulu);
        rvTree = findViewById(R.id.rvTree);
        rv_course_tuijian = findViewById(R.id.rv_course_tuijian);
        rv_comment = findViewById(R.id.rv_comment);
        tv_course_detail_titles = findViewById(R.id.tv_course_detail_titles);
        tv_course_detail_prices = findViewById(R.id.tv_course_detail_prices);
        tv_course_detail_the_speaker = findViewById(R.id.tv_course_detail_The_speaker);
        tv_no_gundong_title = findViewById(R.id.tv_top_coourse_name);
        iv_edit = findViewById(R.id.iv_edit);
        tv_detail_danwei = findViewById(R.id.tv_detail_danwei);
        cl_ceiling = findViewById(R.id.cl_ceiling);
        tv_need_pay = findViewById(R.id.tv_need_pay);
        fl_vedio_container = findViewById(R.id.fl_vedio_container);
        jzvdStd = findViewById(R.id.jz_videos);
        textView276 = findViewById(R.id.textView276);
        constraintLayout52 = findViewById(R.id.constraintLayout52);
        textView2761 = findViewById(R.id.textView276);
        // The player found here is called directly by onPause, onResume and onBackPressed, so it
        // must exist before the first lifecycle callback.
        videoPlayer = findViewById(R.id.s);
        context1 = this;
    }

    /**
     * 初始化参数和数据
     */
    private void initDatas() {
        // The order matters: header heights are set, then the adapters are attached, then the
        // scroll listener, then spcode is read, and last comes the request whose callback fills
        // the adapters. Moving initRequest earlier would leave its callback without adapters or a
        // product code.
        initTitleHeight(cl_top_no_gundong);
        initTitleHeight(cl_top_gundong);
        initTitleHeights(constraintLayout52);
        //给recyclerview绑定适配器
        initSessionListAdapter();
        initSessionListAdapters();
        initSessionListAdapterComment();
        //嵌套滚动监听
        initContainerScrollListener();
        //获取传来的数据
        getIntentData();
        //请求后台接口
        initRequest();
    }

    /**
     * 评论编辑框
     * iv_edit
     */
    private void initEdit() {
        // The price is parsed once, when initEdit runs after a load; a mall_price that is not a
        // number throws NumberFormatException. Example: "0.00" parses to 0.0, which equals 0, so
        // the free path is taken.
        double v = Double.parseDouble(_data.getInfo().getMall_price());
        iv_edit.setOnClickListener(v5 -> {
            // Free courses can always be commented on. Paid ones can be commented on only when
            // needorder is not "true". Both paths open CommentsActivity with the order code and
            // the product id.
            if (v == 0) {
                Intent intent = new Intent(this, CommentsActivity.class);
                intent.putExtra("data", _data.getOrder_code());
                intent.putExtra("product_id", _data.getInfo().getProduct_id());
                startActivity(intent);
                return;
            }
            if ("true".equals(_data.getNeedorder())) {
                ToastUtils.showShort("你需要购买才能评论");
            } else {
                Intent intent = new Intent(this, CommentsActivity.class);
                intent.putExtra("data", _data.getOrder_code());
                intent.putExtra("product_id", _data.getInfo().getProduct_id());
                startActivity(intent);
            }
        });
    }

    public void initCommentList() {
        // Each load clears the adapter and then appends the server's list, so reloads replace the
        // comment rows instead of adding to them.
        MallApi.getCommentList(_data.getInfo().getProduct_id()).then(o -> {
            sessionListAdapterComment.clearData();
            sessionListAdapterComment.appendData(o.getList());
        });
    }

    /**
     * 点击播放视频
     */
    private void initVideo(String url, String imgaurl, String title) {
        // Forwards the URL and title to init, which sets up and starts the player.
        init(url, title);
    }

    StandardGSYVideoPlayer videoPlayer;

    private void init(String url, String title) {
        // Setting up again on each call lets a click on another lesson restart the same player
        // with the new URL; the false argument asks GSYVideoPlayer not to cache while playing.
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setUp(url, false, title);
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.dedede);
        videoPlayer.setThumbImageView(imageView);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player's fullscreen window and lets orientationUtils rotate the screen
                // to match the click.
                videoPlayer.startWindowFullscreen(context, true, true);
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //播放逻辑相关

        videoPlayer.setNeedAutoAdaptation(true);
        // Auto adaptation is switched on only for this start; onResume turns it off again.
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the video together with the activity stops playback while the screen is in the
        // background; onResume continues it.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        videoPlayer.setNeedAutoAdaptation(false);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initEvents.
        unregisterReceiver(broadcastReceiver);
        // Another CourseDetailsActivity, opened from the recommended list, may already have
        // replaced the State reference; the identity check keeps this older instance from nulling
        // the newer one.
        if (State.courseDetailsActivity == this) {
            State.courseDetailsActivity = null;
        }
        super.onDestroy();
        // Releases every GSY player after the activity itself is torn down.
        GSYVideoManager.releaseAllVideos();
        // orientationUtils is created only when a video starts, so it stays null if nothing was
        // played.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // Clears the player's callbacks before the activity finishes, so later player events reach
        // no handler.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    /**
     * Lessons flattened by initPlayList in chapter order; entry 0 is the lesson that the play
     * button and the permission result start.
     */
    private final List<En> listd = new LinkedList<>();


    public static class En {
        public String s1;
        public String s2;

        /**
         * Holds one lesson: s1 is its description, used as the player title, and s2 is its
         * attachment path, which initPay appends to URL_IMAGE_PREFIX to form the video URL.
         */
        public En(String title, String url) {
            this.s1 = title;
            this.s2 = url;
        }
    }

    private void initClickEvent() {
        iv_finish.setOnClickListener(v -> finish());
        iv_finishs.setOnClickListener(v -> finish());
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getStringExtra("data");
            // Only a non-empty extra replaces spcode, so an empty value leaves the code null.
            if (!TextUtils.isEmpty(data)) {
                spcode = data;
            }
        }
    }

    /**
     * 后台请求方法
     */
    public void initRequest() {
        // The loading dialog stays up for the whole request; the error and complete handlers both
        // dismiss it.
        Dialog dialog = DialogUtils.loading();
        MallApi.getCoursDetail(spcode)
                .then(o -> {
                    // _data is assigned first because every init call below reads it. initPlayList
                    // runs last and fills listd; the play button wired by initPay reads listd only
                    // when clicked.
                    _data = o;
                    initImage();
                    initTabLayout();
                    initCourseInfo();
                    initCommentList();
                    initTuijian();
                    initWhetherPay();
                    initEdit();
                    initPay();
                    initPlayList();
                })
                .error(rsp -> dialog.dismiss())
                .complete(o -> dialog.dismiss());
    }

    private void toAddress() {
        // Opens ShippingActivity with extra "state" set to "1"; it is used by the new-address
        // controls in the pay dialog.
        Intent intent = new Intent(CourseDetailsActivity.this, ShippingActivity.class);
        intent.putExtra("state", "1");
        startActivity(intent);
    }

    /**
     * Holds the chosen address id for the order; because it is a field, the choice is kept between
     * openings of the pay dialog.
     */
    private ServiceDetailEntity dataa = new ServiceDetailEntity();
    /**
     * Holds the chosen coupon code. The pay handler adds it to the request params only when it is
     * non-empty, and passes it to orderPay.
     */
    private Coupon data_redpack=new Coupon();

    /**
     * The dialog has two panels: an order summary (nestedScrollView6 plus the pay button) and a
     * selection list (cl_address_container with rv_address_buycourse), which is shared by coupons
     * and addresses. tv_select_addre confirms a selection and switches back to the summary.
     */
    private void initPayDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_buycourse, null);
        final ConstraintLayout cl_course_container = view.findViewById(R.id.cl_course_container);
        final TextView tv_buycourse_name = view.findViewById(R.id.tv_buycourse_name);
        final TextView tv_buycourse_dan_price = view.findViewById(R.id.tv_buycourse_dan_price);
        final TextView tv_buycourse_number = view.findViewById(R.id.tv_buycourse_number);
        final TextView tv_buycourse_youhui = view.findViewById(R.id.tv_buycourse_youhui);
        final TextView tv_buycourse_address = view.findViewById(R.id.tv_buycourse_address);
        final TextView tv_buycourse_all_price = view.findViewById(R.id.tv_buycourse_all_price);
        final NestedScrollView nestedScrollView6 = view.findViewById(R.id.nestedScrollView6);
        final ConstraintLayout cl_address_container = view.findViewById(R.id.cl_address_container);
        final ImageView iv_course_add = view.findViewById(R.id.iv_course_add);
        final ImageView iv_course_reduce = view.findViewById(R.id.iv_course_reduce);
        final TextView tv_now_pay_course = view.findViewById(R.id.tv_now_pay_course);
        final RadioGroup rg_course_buy = view.findViewById(R.id.rg_course_buy);
        final TextView tv_select_addre = view.findViewById(R.id.tv_select_addre);
        //返回地址
        final ImageView iv_return_buy_course = view.findViewById(R.id.iv_return_buy_course);
        final ImageView iv_new_address = view.findViewById(R.id.iv_new_address);
        final TextView tv_new_address = view.findViewById(R.id.tv_new_address);
        LottieAnimationView animation_views = view.findViewById(R.id.animation_views);
        // 得到控件
        TextView tv_res = view.findViewById(R.id.textView328);
        SmartRefreshLayout sm_res = view.findViewById(R.id.sm_res);
        TextView tv_stage = view.findViewById(R.id.textView323);
        ImageView iv_buycourse_address_ = view.findViewById(R.id.iv_buycourse_address);
        TextView tv_buycourse_address_ = view.findViewById(R.id.textView321);

        ViewGroup.LayoutParams layoutParams = cl_course_container.getLayoutParams();
        // Integer division sets the panel to three quarters of getAndroidScreenProperty, passed
        // through dip2px. Example: 803 gives 200, then 600, then dip2px(600).
        int num = getAndroidScreenProperty() / 4;
        int v = num * 3;
        layoutParams.height = SizeUtils.dip2px(v);
        iv_new_address.setOnClickListener(v1 -> {
            toAddress();
        });
        tv_new_address.setOnClickListener(v1 -> {
            toAddress();
        });
        //判断类型，实体商品显示数量和地址
        if (_data.getInfo().getType_id().equals(BasicCategoryTypeEnum.TOP_ENTITY.toString())) {
            tv_stage.setVisibility(View.VISIBLE);
            iv_buycourse_address_.setVisibility(View.VISIBLE);
            tv_buycourse_address.setVisibility(View.VISIBLE);
            tv_buycourse_address_.setVisibility(View.VISIBLE);
            iv_course_reduce.setVisibility(View.VISIBLE);
            tv_buycourse_number.setVisibility(View.VISIBLE);
            iv_course_add.setVisibility(View.VISIBLE);
        }

        tv_buycourse_name.setText(_data.getInfo().getTitle());
        tv_buycourse_dan_price.setText("￥" + _data.getInfo().getMall_price());
        tv_buycourse_number.setText("1");
        tv_buycourse_youhui.setText("暂无优惠券");
        tv_buycourse_address.setText("选择收货地址");
        tv_buycourse_all_price.setText("￥" + _data.getInfo().getMall_price());
        // The unit price is parsed once. The + and − buttons read the shown count and recompute
        // the total as count × price. Example: price "10.5" and count 2 give "￥21.0".
        double parseDouble = Double.parseDouble(_data.getInfo().getMall_price());
        iv_course_add.setOnClickListener(v1 -> {
            int i = Integer.parseInt(tv_buycourse_number.getText().toString());
            int i1 = i +1;
            tv_buycourse_number.setText(i1 + "");
            String s = "￥" + (i1* parseDouble);
            tv_buycourse_all_price.setText(s);
        });
        iv_course_reduce.setOnClickListener(v1 -> {
            int i = Integer.parseInt(tv_buycourse_number.getText().toString());
            // The count never goes below 1; pressing − at 1 only shows a toast.
            if (i == 1) {
                ToastUtils.showShort("最低限购");
                return;
            }
            int i1 = i - 1;
            tv_buycourse_number.setText(i1 + "");
            String s = "￥" + (i1* parseDouble);
            tv_buycourse_all_price.setText(s);
        });

        // The back arrow returns from the selection list to the summary, using the same four
        // visibility changes as the confirm handlers.
        iv_return_buy_course.setOnClickListener(v1 -> {
            cl_address_container.setVisibility(View.INVISIBLE);
            nestedScrollView6.setVisibility(View.VISIBLE);
            tv_now_pay_course.setVisibility(View.VISIBLE);
            tv_select_addre.setVisibility(View.INVISIBLE);
        });
        //选择红包
        tv_buycourse_youhui.setOnClickListener(v1 -> {
            // The coupon list reuses the address panel, so the new-address controls are hidden and
            // the panel title changes.
            tv_new_address.setVisibility(View.INVISIBLE);
            iv_new_address.setVisibility(View.INVISIBLE);
            tv_res.setText("请选择红包卡券");

            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("product_id", _data.getInfo().getProduct_id());
            hashMap.put("status",0);
            int[] page = {1};
            //初始化
            data_redpack_list.clear();
            CouponApi.INSTANCE.selectCouponList(CouponListGetTarget.Goods, null, null, Integer.valueOf(_data.getInfo().getProduct_id())).then(o -> {

                list_red_pack = new ArrayList<>();
                list_red_pack = o;

                // The RecyclerView gets a new layout manager and adapter on each opening,
                // replacing whichever list was shown before.
                mRv = view.findViewById(R.id.rv_address_buycourse);
                mRv.setLayoutManager(new LinearLayoutManager(CourseDetailsActivity.this));
                List<TestBean> datas = initDatas_redpack(1,dataa.getId());

                adapter_redpack = new RedPackSelectAdapter(datas,CourseDetailsActivity.this, mRv);
                mRv.setAdapter(adapter_redpack);
                page[0]++;
                cl_address_container.setVisibility(View.VISIBLE);
                nestedScrollView6.setVisibility(View.INVISIBLE);
                tv_now_pay_course.setVisibility(View.INVISIBLE);
                tv_select_addre.setVisibility(View.VISIBLE);

                // The first selected row wins: its code becomes the order coupon and its time
                // slot, which also holds the coupon code, becomes the label. If no row is
                // selected, the previous coupon is kept.
                tv_select_addre.setOnClickListener(v2 -> {
                    for (TestBean temp :data_redpack_list){
                        if (temp.isSelected()){
                            data_redpack.setCouponCode(temp.getCode());
                            tv_buycourse_youhui.setText(temp.getTime());
                            break;
                        }
                    }
                    cl_address_container.setVisibility(View.INVISIBLE);
                    nestedScrollView6.setVisibility(View.VISIBLE);
                    tv_now_pay_course.setVisibility(View.VISIBLE);
                    tv_select_addre.setVisibility(View.INVISIBLE);
                });

            });

        });
        //选择收货地址
        View.OnClickListener listener = v12 -> {
            // Fetches the member's addresses each time the address field is clicked and shows them
            // in the shared list panel.
            MemberApi.INSTANCE.getMemberAddressList().then(o_ -> {

                tv_new_address.setVisibility(View.VISIBLE);
                iv_new_address.setVisibility(View.VISIBLE);
                tv_res.setText("请选择收货地址");

                listEntities = new ArrayList<>();
                listEntities = o_;

                mRv = view.findViewById(R.id.rv_address_buycourse);
                mRv.setLayoutManager(new LinearLayoutManager(CourseDetailsActivity.this));


                // Mode 1 preselects the row whose addressId equals dataa's current id, so the list
                // opens on the address already chosen.
                List<TestBean> datas = initDatass(1,dataa.getId());
                adapter = new CourseAddressAdapter(datas,CourseDetailsActivity.this, mRv);
                mRv.setAdapter(adapter);

                //刷新地址
                registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // On a "ChangeAddress" broadcast with data "address", the list is fetched
                        // again and rebuilt in mode 2, which preselects the member's default
                        // address instead.
                        String data = intent.getStringExtra("data");
                        if ("address".equals(data)) {//改变地址
                            MemberApi.INSTANCE.getMemberAddressList().then(o -> {
                                listEntities.clear();
                                listEntities = o;
                                adapter = new CourseAddressAdapter(initDatass(2,""), context, mRv);
                                mRv.setAdapter(adapter);
                            });

                        }
                    }
                }, new IntentFilter("ChangeAddress"));
                cl_address_container.setVisibility(View.VISIBLE);
                nestedScrollView6.setVisibility(View.INVISIBLE);
                tv_now_pay_course.setVisibility(View.INVISIBLE);
                tv_select_addre.setVisibility(View.VISIBLE);

                // Scans the datas field filled by initDatass. The first selected row's time slot
                // (its addressId) becomes dataa's id, and the label shows "name,phone,area+addr".
                tv_select_addre.setOnClickListener(v2 -> {
                    for (TestBean temp :this.datas){
                        if (temp.isSelected()){
                            dataa.setId(temp.getTime());
                            tv_buycourse_address.setText(temp.getName() + "," + temp.getNumber() + "," + temp.getPrice());
                            break;
                        }
                    }
                    cl_address_container.setVisibility(View.INVISIBLE);
                    nestedScrollView6.setVisibility(View.VISIBLE);
                    tv_now_pay_course.setVisibility(View.VISIBLE);
                    tv_select_addre.setVisibility(View.INVISIBLE);
                });
            });
        };
        // The same listener serves every click on the address field; each click fetches the list
        // again.
        tv_buycourse_address.setOnClickListener(listener);
        //-----------获取默认地址
        MemberApi.INSTANCE.getDefaultAddress()
                .then(o -> {
                    // When the server returns a default address, it fills the label and dataa's id
                    // as soon as the dialog opens; a null result leaves any earlier choice in
                    // place.
                    if(o!=null){
                        tv_buycourse_address.setText(o.getReceiveName() + "," + o.getPhone() + "," + o.getReceiveArea() + o.getReceiveAddr());
                        dataa.setId(String.valueOf(o.getAddressId()));
                    }
                })
        ;

        //立即支付
        tv_now_pay_course.setOnClickListener(v13 -> {
            // Builds the order from the dialog's current state: the quantity, the checked pay
            // radio button's tag, the coupon and the address.
            Map<String, Object> map = new HashMap<>();
            String product_id = _data.getInfo().getProduct_id();
            int checkedRadioButtonId = rg_course_buy.getCheckedRadioButtonId();
            View radioButton = view.findViewById(checkedRadioButtonId);
            String quantity = tv_buycourse_number.getText().toString().trim();
            map.put("id", product_id);
            Map params = new ArrayMap();
            Map trade = new ArrayMap();
            // The coupon code goes into params only when one was chosen.
            if (!TextUtils.isEmpty(data_redpack.getCouponCode())){
                params.put("coupon_code", data_redpack.getCouponCode());
            }
            trade.put("container", "4");
            trade.put("payProvider", radioButton.getTag().toString());
            map.put("platform", trade);
            // A tag starting with "ali" selects Alipay; any other tag selects Wx.
            PayType payType = ("" + radioButton.getTag()).startsWith("ali") ? PayType.Alipay : PayType.Wx;
            //判断是实体
            if (_data.getInfo().getType_id().equals(BasicCategoryTypeEnum.TOP_ENTITY.toString())) {
                params.put("address", dataa.getId());
                map.put("quantity", quantity);
                map.put("params", params);
                if (TextUtils.isEmpty(dataa.getId())) {
                    ToastUtils.showShort("请选择收货地址");
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(data_redpack.getCouponCode())){
                    map.put("params", params);
                }
                // Goods of other types always order a quantity of "1".
                map.put("quantity","1");
            }
            // The animation replaces the button text while the order runs; the failure branch puts
            // the text back.
            animation_views.setVisibility(View.VISIBLE);
            tv_now_pay_course.setText("");
            //调用下单的接口
            Address address = new Address();
            // The address id is parsed to an int only when one is set; otherwise the Address keeps
            // its default fields.
            if (!TextUtils.isEmpty(dataa.getId())) address.setAddressId(Integer.parseInt(dataa.getId()));
            OrderDetailInput orderDetail = new OrderDetailInput(address, new ArrayList<>());
            // buyNum comes from the map's "quantity": the shown count for TOP_ENTITY goods,
            // otherwise "1". Example: "3" gives 3.
            orderDetail.setBuyNum(Integer.parseInt(map.get("quantity").toString()));
            orderDetail.setGoodsCode(product_id);
            orderDetail.setPayType(payType);
            // The calls are chained: addGoodsOrder returns order codes, the first is stored in
            // State.code, orderPay uses that code and the coupon, and requestPay reports the
            // outcome to the callback below.
            OrderApi.INSTANCE.addGoodsOrder(Collections.singletonList(orderDetail)).then(codes -> {
                State.code = codes.get(0);
                OrderApi.INSTANCE.orderPay(payType, State.code, data_redpack.getCouponCode()).then(j -> {
                payType.requestPay(j, (response, success) -> {
                    if (success) {
                        // On success the detail is reloaded so the purchase state refreshes. The
                        // order in State.code is then checked, and a pay time means it is paid.
                        initRequest();
                        OrderApi.INSTANCE.getBaseOrderInfoByCode(State.code)
                                .then(o -> {
                                    if (!TextUtils.isEmpty(o.getPayTime())) {
                                        ToastUtils.showShort("订单已支付，请前往个人中心查看物流");
                                    } else {
                                        ToastUtils.showShort("订单未支付，请重新支付");
                                    }
                                });
                        // The dialog is dismissed only on success; after a failure it stays open
                        // so the user can pay again.
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort("支付失败");
                        tv_now_pay_course.setText("立即支付");
                    }
                    // The animation is hidden on both outcomes.
                    animation_views.setVisibility(View.GONE);
                });
                });
            });
        });

        dialog.setContentView(view);
        Window w = dialog.getWindow();
        //放到底部弹出
        w.setGravity(Gravity.BOTTOM);
        // The dialog window is sized to the full screen width and anchored at the bottom with a
        // zero y offset.
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = w.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        p.y = 0;   //设置顶部 Y轴 弹出位置为底部
        w.setAttributes(p);     //设置生效
        dialog.show();
    }

    /**
     * Coupon fields map onto TestBean slots: number=expired ("1"/"0"), name=amount, price=couponType,
     * time=couponCode, good_opinion=stopTime, start_free=minOrderAmount. The result is appended to data_redpack_list,
     * and that same list is returned.
     */
    private List<TestBean> initDatas_redpack(int s,String id) {
        // When list_red_pack is null, nothing is added and whatever data_redpack_list already
        // holds is returned; the coupon click clears it first, so that case yields an empty list.
        if (list_red_pack!=null){
            for (int i = 0; i < list_red_pack.size(); i++) {
                TestBean testBean = new TestBean();
                testBean.setNumber(list_red_pack.get(i).getExpired() ? "1" : "0");
                testBean.setName(String.valueOf(list_red_pack.get(i).getAmount()));
                testBean.setPrice(list_red_pack.get(i).getCouponType().toString());
                testBean.setTime(list_red_pack.get(i).getCouponCode());
                testBean.setGood_opinion(String.valueOf(list_red_pack.get(i).getStopTime()));
                // The code slot also receives the coupon code, and the confirm button reads it
                // from there.
                testBean.setCode(list_red_pack.get(i).getCouponCode());
                // is_used carries getEnabeled.
                testBean.setIs_used(list_red_pack.get(i).getEnabeled());
                testBean.setStart_free(String.valueOf(list_red_pack.get(i).getMinOrderAmount()));
                data_redpack_list.add(testBean);
            }
        }


        return data_redpack_list;
    }

    /**
     * Maps addresses to rows: number = phone, name = receiver, price = area + address, time =
     * addressId. Mode 1 selects the row whose addressId equals id; any other mode selects the
     * default address.
     */
    private List<TestBean> initDatass(int s,String id) {
        // A new list is built on each call and stored in datas, which the address confirm button
        // reads.
        datas = new ArrayList<>();
        if (listEntities!=null){
            for (int i = 0; i < listEntities.size(); i++) {
                TestBean testBean = new TestBean();
                testBean.setNumber(listEntities.get(i).getPhone());
                testBean.setName(listEntities.get(i).getReceiveName());
                testBean.setPrice(listEntities.get(i).getReceiveArea() + listEntities.get(i).getReceiveAddr());
                testBean.setTime(String.valueOf(listEntities.get(i).getAddressId()));
                // Example: with id "12" and addresses 7 and 12 in mode 1, only the second row is
                // selected; an empty id selects none.
                if (s!=1){

                    testBean.setSelected(listEntities.get(i).isDefault());
                 }else {
                    if (TextUtils.isEmpty(id)) {
                        testBean.setSelected(false);
                    } else {

                        testBean.setSelected(id.equals(String.valueOf(listEntities.get(i).getAddressId())));
                    }
                }
                datas.add(testBean);
            }
        }


        return datas;
    }

    private void initPlayList() {
        // Walks the chapters, and the records inside each, in order. Example: chapters with 2 and
        // 3 records give 5 entries, and entry 0 is the first record of chapter 0.
        for (int i = 0; i < _data.getNewnorm().size(); i++) {
            for (int j = 0; j < _data.getNewnorm().get(i).getRecord().size(); j++) {
                listd.add(new En(_data.getNewnorm().get(i).getRecord().get(j).getDescription(), _data.getNewnorm().get(i).getRecord().get(j).getAtts()));
            }
        }
    }

    private void initPay() {
        // needorder "true" means the course must be bought, so the button offers purchase;
        // otherwise it plays the first lesson.
        if ("true".equals(_data.getNeedorder())) {
            tv_need_pay.setText("立即购买");
            tv_need_pay.setOnClickListener(v -> {
                // An empty token sends the user to LoginActivity instead of opening the pay
                // dialog.
                if (TextUtils.isEmpty(App.get().getCurrentUser().getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    initPayDialog();
                }
            });
        } else {
            tv_need_pay.setText("立即播放");
            tv_need_pay.setOnClickListener(v -> {
                //未授予WAKE_LOCK权限时先申请，否则直接播放第一节
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                    // The result arrives in onRequestPermissionsResult, which starts the same
                    // first lesson once the permission is granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WAKE_LOCK}, REQUEST_PERMISSION);
                } else {
                    // The first lesson's URL is URL_IMAGE_PREFIX followed by its attachment path,
                    // and its description is the title.
                    initVideo(EnvVariables.INSTANCE.getURL_IMAGE_PREFIX() + listd.get(0).s2, "", listd.get(0).s1);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意
                initVideo(EnvVariables.INSTANCE.getURL_IMAGE_PREFIX() + listd.get(0).s2, "", listd.get(0).s1);
            } else {//用户不同意
                Toast.makeText(this, "you denied the permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initTuijian() {
        // Asks for recommendations for this product with "5" as the second argument; the callback
        // replaces the adapter's rows.
        MallApi.getProductListMapTuijian(_data.getInfo().getProduct_id(), "5")
                .then(o -> {
                    sessionListAdapters.clearData();
                    sessionListAdapters.appendData(o.getList());
                });
    }

    /**
     * 是否支付
     */
    private void initWhetherPay() {
    }

    /**
     * 课程详情
     */
    private void initCourseInfo() {
        String title = _data.getInfo().getTitle();
        String mall_price = _data.getInfo().getMall_price();
        // Example: "99" parses to 99.0 and is shown as "99.0"; "0" shows "免费" and hides the unit
        // label.
        double v = Double.parseDouble(mall_price);
        // An empty title leaves both title views unchanged.
        if (!TextUtils.isEmpty(title)) {
            tv_course_detail_titles.setText(title);
            tv_no_gundong_title.setText(title);
        }
        if (v == 0 ){
            tv_course_detail_prices.setText("免费");
            tv_detail_danwei.setVisibility(View.GONE);
        }else {
            tv_course_detail_prices.setText(v+"");
        }
        tv_course_detail_the_speaker.setText(_data.getInfo().getShopkeeper_nickname());
        // Clicking the title opens the shared share dialog, linking to "course/course-view?id="
        // plus the product id.
        tv_no_gundong_title.setOnClickListener(v12 -> {
            intiDialogss(_data.getInfo().getProduct_id(), _data.getInfo().getTitle(), _data.getInfo().getSub_pic(), "course/course-view?id=", context);
        });
    }

    /**
     * 图片
     */
    private void initImage() {
        // The same main image goes to both headers: loadImageGauss for iv_gaosi and roundImage
        // with 12 for iv_no_gaosi.
        LoadImageData.getInstance().loadImageGauss(_data.getInfo().getMain_pics(), iv_gaosi, iv_gaosi.getRootView(), 1);
        LoadImageData.getInstance().roundImage(_data.getInfo().getMain_pics(), iv_no_gaosi, 12);
    }

    /*
     * 设置选择器的分享
     * @param code ：分享的id
     * @param share_title ：分享的标题
     * @param share_img_url ：分享包含的图片
     * @param params ：链接前缀，如 course/course-view?id=
     * @param Context ：上下文
     * */
    public static void intiDialogss(String code, String share_title, String share_img_url, String params, Context Context) {
        // The method is static and takes a Context, so other screens can open it too. Copying a
        // link puts State.URL + params + code on the clipboard through
        // Util.addMessageToSystemEdit. Example: params "course/course-view?id=" and code "42" give
        // State.URL + "course/course-view?id=42".
        Dialog dialog_update = new Dialog(Context, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(Context).inflate(R.layout.layout_share, null);
        TextView tv_close_dialog = view.findViewById(R.id.tv_close_dialog);
        DrawableTextView dt_share_wechat_circle = view.findViewById(R.id.dt_share_wechat_circle);
        DrawableTextView dt_wechat_friends = view.findViewById(R.id.dt_wechat_friends);
        DrawableTextView dt_copy_url = view.findViewById(R.id.dt_copy_url);
        TextView imageView108 = view.findViewById(R.id.imageView108);
        tv_close_dialog.setOnClickListener(v -> {
            dialog_update.dismiss();
        });
        //隐藏朋友圈和分享
        dt_share_wechat_circle.setVisibility(View.GONE);
        dt_wechat_friends.setVisibility(View.GONE);
        dt_copy_url.setOnClickListener(v -> {
            Util.addMessageToSystemEdit(Context, State.URL + params + code);
            dialog_update.dismiss();
        });//复制
        dialog_update.setContentView(view);
        Window w = dialog_update.getWindow();
        //放到底部弹出
        w.setGravity(Gravity.BOTTOM);
        // The WindowManager comes from the passed Context, because a static method has no activity
        // of its own.
        WindowManager m = (WindowManager) Context.getSystemService(WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = w.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        p.y = 0;   //设置顶部 Y轴 弹出位置为底部
        w.setAttributes(p);     //设置生效
        dialog_update.show();
    }

    /**
     * tablayout布局初始化
     */
    private void initTabLayout() {
        // Clearing the tabs first keeps a reload from adding a second set.
        tl_course_mulu.removeAllTabs();
        TabLayout tabLayout = tl_course_mulu;
        // TOP_ENTITY goods get two tabs and hide textView276; other goods also get the catalog
        // tab, making three.
        if (_data.getInfo().getType_id().equals(BasicCategoryTypeEnum.TOP_ENTITY.toString())) {
            tabLayout.addTab(tl_course_mulu.newTab().setText("课程介绍"));
            tabLayout.addTab(tl_course_mulu.newTab().setText("用户评论"));
            textView276.setVisibility(View.GONE);
        } else {
            tabLayout.addTab(tl_course_mulu.newTab().setText("课程介绍"));
            tabLayout.addTab(tl_course_mulu.newTab().setText("课程目录"));
            tabLayout.addTab(tl_course_mulu.newTab().setText("用户评论"));
        }

        // The description is reset from _data on every load before jieshao wraps it, so the HTML
        // never gets wrapped twice.
        data = _data.getInfo().getDescription();
        jieshao();
        thumbButton = findViewById(R.id.smile_button);
        usingCustomIcons();
        if (TextUtils.isEmpty(_data.getIsCollection())) {//若发现是空，则默认为已收藏
            thumbButton.setLiked(true);
        } else if ("false".equals(_data.getIsCollection())) {
            thumbButton.setLiked(false);
        } else {
            thumbButton.setLiked(true);
        }
        // The listener is attached after the initial liked state is set.
        thumbButton.setOnLikeListener(this);
        // Refreshes the chapter list last, from the same loaded detail.
        initCourseDirectory();
    }

    private void jieshao() {
        WebView tv_jieshao = findViewById(R.id.tv_jieshao);

        WebSettings settings = tv_jieshao.getSettings();
        //设置使用界面适应屏幕
        settings.setLoadWithOverviewMode(true);
        //去除掉垂直方向的滚动条
        tv_jieshao.setVerticalScrollBarEnabled(false);
        //去除掉水平方向的滚动条
        tv_jieshao.setHorizontalScrollBarEnabled(false);
        //设置文字大小为系统大小
        settings.setTextZoom(100);

        //允许JavaScript自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // File access is turned off for this WebView, which only shows the description HTML.
        settings.setAllowFileAccess(false);
        // JavaScript must be on for the image-sizing script appended to the page below.
        tv_jieshao.getSettings().setJavaScriptEnabled(true);
        tv_jieshao.setWebViewClient(new WebViewClient());

        //单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Example: "<p>x</p>" becomes "<html><body><p>x</p></body></html>". The load below then
        // wraps that in an anchor that blocks selection and appends a script setting every img to
        // 100% width and auto height, so images fit the single column.
        data = "<html><body>" + data + "</body></html>";
        tv_jieshao.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 下面语句防止用户复制
        tv_jieshao.loadDataWithBaseURL(null, "<a onselectstart = \"return false\">" + data + "</a>" + "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" + "for(var i = 0; i<imgs.length; i++)" + "{" + "imgs[i].style.width = '100%';" + "imgs[i].style.height = 'auto';" + "}" + "</script>", "text/html; charset=UTF-8", "utf-8", null);
    }

    /**
     * 课程目录初始化
     */
    private void initCourseDirectory() {
        // Replaces the chapter rows, so a reload does not duplicate them.
        sessionListAdapter.clearData();
        sessionListAdapter.appendData(_data.getNewnorm());
    }


    /**
     * 单子数据的初始化
     */
    private void initSessionListAdapter() {
        sessionListAdapter = new RecyclerViewAdapter<CourseDetailEntity.Newnorm>(R.layout.item_course_directory) {
            @Override
            public void bindView(final CourseDetailEntity.Newnorm o, final View v, final int i) {
                TextView tv_title_course = (TextView) getView(v, R.id.tv_title_course);
                // Example: chapter "A" with 3 records shows "A  (共3节)"; initNewCourse then fills
                // that row's lessons.
                tv_title_course.setText(o.getNorm1_name() + "  (共" + o.getRecord().size() + "节)");
                initNewCourse(v, o.getRecord());
            }
            @Override
            public void onItemClick(final CourseDetailEntity.Newnorm o, int position) {
            }
        };
        rvTree.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvTree.setAdapter(sessionListAdapter);
    }

    private void initNewCourse(View v, List<CourseDetailEntity.Newnorm.Records> datas) {
        LinearLayout viewById = v.findViewById(R.id.fl_ccc);
        // Rows are recycled, so the lessons added for an earlier chapter are removed before this
        // chapter's are added.
        viewById.removeAllViews();
        for (int i = 0; i <datas.size() ; i++) {
            CourseDetailEntity.Newnorm.Records records = datas.get(i);
            ConstraintLayout viewss = (ConstraintLayout) LayoutInflater.from(CourseDetailsActivity.this).inflate(R.layout.item_course_directory_1, null);
            TextView v_tv_xoajie_title = viewss.findViewById(R.id.tv_xoajie_title);
            TextView tv_state_course = viewss.findViewById(R.id.tv_state_course);
            ImageView iv_state_course = viewss.findViewById(R.id.iv_state_course);
            TextView textView363 = viewss.findViewById(R.id.iv_course_detail_time);
            v_tv_xoajie_title.setText(records.getDescription());
            // Every lesson shows the same fixed play-count and duration text.
            String play = "27781次学习  时长：60分钟";
            textView363.setText(play);
            // When the course must be bought, lessons priced 0 are marked as previews with a play
            // icon and the others are locked; only the previews play on click.
            if ("true".equals(_data.getNeedorder())) {
                if (Double.parseDouble(records.getPrice()) == 0) {
                    tv_state_course.setText("试听");
                    iv_state_course.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_bofang2_));
                } else {
                    tv_state_course.setText("未购买");
                    iv_state_course.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_suo));
                }
                iv_state_course.setOnClickListener(v11 -> {
                    if ("true".equals(_data.getNeedorder()) && (Double.parseDouble(records.getPrice()) == 0)) {
                        initVideo(EnvVariables.INSTANCE.getURL_IMAGE_PREFIX().trim() + records.getAtts().trim(), EnvVariables.INSTANCE.getURL_IMAGE_PREFIX() + records.getMain_pics(), records.getDescription());
                    }
                });
            } else {
                // When no purchase is needed, every lesson plays on click.
                iv_state_course.setOnClickListener(v11 -> {
                    initVideo(EnvVariables.INSTANCE.getURL_IMAGE_PREFIX().trim() + records.getAtts().trim(), EnvVariables.INSTANCE.getURL_IMAGE_PREFIX() + records.getMain_pics(), records.getDescription());
                });
            }
            viewById.addView(viewss);
        }
    }

    /**
     * Glide loads the image with disk caching for all sources; GlidePalette takes palette profile
     * 0 from it and applies that color to the TextView's background and text, with a crossfade.
     */
    public static void loadAndPalette(Context context, String imageUrl, final ImageView imageView, TextView textView) {
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(GlidePalette.with(imageUrl).use(0).intoBackground(textView, 0).intoTextColor(textView, 0).crossfade(true)).into(imageView);
    }


    /**
     * 推荐课程的适配器
     */
    private void initSessionListAdapters() {
        sessionListAdapters = new RecyclerViewAdapter<ServiceListEntity>(R.layout.sss) {
            @Override
            public void bindView(final ServiceListEntity o, final View v, final int i) {
                ImageView ivc_img = (ImageView) getView(v, R.id.iv_c_img);
                TextView tvc_title = (TextView) getView(v, R.id.tv_c_title);
                TextView tv_c_price = (TextView) getView(v, R.id.tv_c_price);
                TextView tv_c_username = (TextView) getView(v, R.id.tv_c_username);
                TextView tv_danwei_course = (TextView) getView(v, R.id.tv_danwei_course);
                LoadImageData.getInstance().loadImage2(o.getMain_pics(), ivc_img, ivc_img.getRootView(), 12);
                tvc_title.setText(o.getTitle());
                // The original text size (px) and unit text are cached in view tags the first time
                // the view is bound, so a recycled view can restore them after a free item changed
                // them.
                if (tv_c_price.getTag(R.id.tv_c_price) == null) {
                    tv_c_price.setTag(R.id.tv_c_price, tv_c_price.getTextSize());
                    tv_danwei_course.setTag(R.id.tv_danwei_course, tv_danwei_course.getText());
                }
                // Free items show "免费" at 10 sp and hide the unit; paid items put back the cached
                // size in px and the cached unit text.
                if (Double.parseDouble(o.getMall_price()) == 0){
                    tv_c_price.setText("免费");
                    tv_c_price.setTextSize(10);
                    tv_danwei_course.setVisibility(View.INVISIBLE);
                    tv_danwei_course.setText("");
                }else {
                    tv_c_price.setText(o.getMall_price());
                    tv_c_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tv_c_price.getTag(R.id.tv_c_price));
                    tv_danwei_course.setVisibility(View.VISIBLE);
                    tv_danwei_course.setText((CharSequence) tv_danwei_course.getTag(R.id.tv_danwei_course));
                }
                tv_c_username.setText(o.getShopkeeper_name());
            }
            @Override
            public void onItemClick(final ServiceListEntity o, int position) {
                // Opens another instance of this screen with the item id as the "data" extra,
                // which becomes its spcode.
                Intent intent = new Intent(CourseDetailsActivity.this.context, CourseDetailsActivity.class);
                intent.putExtra("data", o.getId());
                startActivity(intent);
            }
        };
        rv_course_tuijian.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_course_tuijian.setAdapter(sessionListAdapters);
    }

    /**
     * 评论列表
     */
    private void initSessionListAdapterComment() {
        sessionListAdapterComment = new RecyclerViewAdapter<CommentEntity>(R.layout.item_course_comment) {
            @Override
            public void bindView(final CommentEntity o, final View v, final int i) {
                ImageView iv_comment_user_img = (ImageView) getView(v, R.id.iv_comment_user_img);
                TextView tv_comment_username = (TextView) getView(v, R.id.tv_comment_username);
                TextView tv_comment_content = (TextView) getView(v, R.id.tv_comment_content);
                TextView tv_comment_time = (TextView) getView(v, R.id.tv_comment_time);
                TextView tv_comment_zan_number = (TextView) getView(v, R.id.tv_comment_zan_number);
                LikeButton thumbButton = (LikeButton) getView(v, R.id.thumb_button);


                LoadImageData.getInstance().roundImage(o.getHeadimg(), iv_comment_user_img, 999);
                // Comments without a nickname show "游客".
                tv_comment_username.setText(TextUtils.isEmpty(o.getNickname()) ? "游客" : o.getNickname());
                // The like icon is on only when is_like is "1".
                thumbButton.setLiked("1".equals(o.getIs_like()));
                tv_comment_content.setText(o.getContent());
                tv_comment_time.setText(TimeUtils.getDateToString(o.getAddtime(), "MM-dd"));
                tv_comment_zan_number.setText(o.getLike_count());
                // The like count is parsed as an int, and a non-numeric value throws
                // NumberFormatException. The one-element array lets the listener change the count,
                // which starts from the server value on each bind.
                int count = Integer.parseInt(o.getLike_count());
                tv_comment_zan_number.setText(count + "");
                int[] finalCount = {count};
                thumbButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        ToastUtils.showShort("点赞成功");
                        // The count is updated on screen before the request is sent. changeLike
                        // takes "1" for a like and "2" for an unlike.
                        finalCount[0]++;
                        tv_comment_zan_number.setText(finalCount[0] + "");
                        MallApi.changeLike(o.getId(), "1")
                                .then(s -> {
                                })
                                .error(rsp -> {
                                });
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        ToastUtils.showShort("取消点赞");
                        finalCount[0]--;
                        tv_comment_zan_number.setText(finalCount[0] + "");
                        MallApi.changeLike(o.getId(), "2")
                                .then(s -> {
                                });
                    }
                });
            }

            @Override
            public void onItemClick(final CommentEntity o, int position) {
            }
        };
        rv_comment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_comment.setAdapter(sessionListAdapterComment);
    }

    /**
     * 初始化嵌套滚动视图滚动监听
     */
    public void initContainerScrollListener() {
        nestedScrollView2.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly over the first 300 px of scroll. Example: scrollY 150 gives
                // 0.5, and 300 or more stays at 1.0.
                if (scrollY < 300) {
                    cl_top_gundong.setAlpha((float) (scrollY) / 300);//最大值300 300/300  =1.0
                } else {
                    cl_top_gundong.setAlpha(1.0f);
                }
            }
        });
    }

    /**
     * 布局顶部全色
     */
    private void initTitleHeight(ConstraintLayout constraintLayout) {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        // Example: with a 24 px status bar, SDK 30 or later gives (int) 28.8 = 28 px; earlier
        // versions give (int) 52.8 = 52 px.
        if (DeviceUtils.getSDKVersionCode() >= 30) {
            layoutParams.height = (int) (statusBarHeight * 1.2);
        } else {
            layoutParams.height = (int) (statusBarHeight * 2.2);
        }
        constraintLayout.setLayoutParams(layoutParams);
    }

    private void initTitleHeights(ConstraintLayout constraintLayout) {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        // The height is set to exactly the status bar height.
        layoutParams.height = (int) (statusBarHeight * 1);
        constraintLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void liked(LikeButton likeButton) {
        // "1" adds the product to the collection and "2" removes it; only adding reports success
        // or failure.
        MallApi.changeCollection(_data.getInfo().getProduct_id(), "1")
                .then(o -> {
                    ToastUtils.showShort("收藏成功");
                })
                .error(rsp -> ToastUtils.showShort("收藏失败"));
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // The toast is shown before the request is sent.
        ToastUtils.showShort("取消收藏");
        MallApi.changeCollection(_data.getInfo().getProduct_id(), "2");
    }

    /**
     * 设置自定义图标
     */
    public void usingCustomIcons() {
        // Replaces the like button's default icons with the score drawables; initTabLayout calls
        // this before setting the liked state.
        thumbButton.setUnlikeDrawableRes(R.drawable.score_normal);
        thumbButton.setLikeDrawableRes(R.drawable.score);
    }
}
