/*
 * Base activity that runs the subclass hooks initView, initEvent and initData in that order inside
 * onCreate, sends startActivity(Intent) and its class-based overloads through App's login-intent
 * hook, pops App's activity queue on finish, and turns a released back key into onReturn. The
 * static helpers build a bottom share sheet and send links through the share channel keyed "wx".
 * They read a static context that onCreate and onResume point at the current page, so they need a
 * NormalActivity that has finished onCreate. Instance helpers cover order confirm, delete and pay
 * dialogs, broadcasts, JSON intent extras, a blocking image download and an input length watcher.
 */
package net.sytazo.yuyueling.base;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.base.BrowserActivity;
import net.sytazo.yuyueling.activity.personalcenter.State;
import net.sytazo.yuyueling.activity.personalcenter.Util;
import net.sytazo.yuyueling.activity.personalcenter.entity.IOrderDetail;
import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.common.IAction0;
import net.sytazo.yuyueling.common.IAction1;
import net.sytazo.yuyueling.controls.DrawableTextView;
import net.sytazo.yuyueling.integrated.IShareChannel;
import net.sytazo.yuyueling.integrated.IntegratedChannelFactory;
import net.sytazo.yuyueling.integrated.ShareMessage;
import net.sytazo.yuyueling.network.MemberApi;
import net.sytazo.yuyueling.network.OrderApi;
import net.sytazo.yuyueling.network.state.NetBroadcastReceiver;
import net.sytazo.yuyueling.network.state.NetUtil;
import net.sytazo.yuyueling.util.DialogUtils;
import net.sytazo.yuyueling.util.RouterUtil;

/**
 * 应用封装的基础Activity，实现了一般的
 * 初始化操作
 */

public abstract class NormalActivity extends AppCompatActivity implements IViewPage, NetBroadcastReceiver.NetEvevt {

    private static final String PREFS_NAME = "NAME";
    private static final String PREFS_NAME_NONE = "NONE";
    /**
     * Built from the runtime class name, so log_d tags each line with the concrete subclass rather
     * than NormalActivity.
     */
    protected final String _logTAG = this.getClass().getName();
    /**
     * Set at the end of onCreate, and again in onResume, to the activity in front. The static
     * share helpers below read it, so they may only run after some NormalActivity has finished
     * onCreate.
     */
    private static Context context;
    private static final String TAG = "NormalActivity";

    /**
     * Static, and set at the start of each onCreate, so it holds the most recently created
     * NormalActivity until a later one replaces it.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    /**
     * Builds a bottom sheet from layout_share with close, copy-link and two share buttons. Close
     * and copy-link dismiss it; the share buttons leave it open. The link is State.URL followed by
     * params and then code, the same string Share puts in msg.href.
     */
    public static void intiDialogs(String code,String share_title,String share_img_url,String params){

        //1.创建Dialog
        final Dialog dialog = new Dialog(context,R.style.BottomDialogStyle);
        //2.引入布局
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_share,null);

        TextView tvclose = view.findViewById(R.id.tv_close_dialog);

        final DrawableTextView copyUrl = view.findViewById(R.id.dt_copy_url);
        final DrawableTextView sharecircle = view.findViewById(R.id.dt_share_wechat_circle);
        final DrawableTextView sharefriend = view.findViewById(R.id.dt_wechat_friends);

        TextView code_view = view.findViewById(R.id.imageView108);

        /*
         设置监听
         */
        //3.1 关闭按钮
        tvclose.setOnClickListener(category_view -> {
            dialog.dismiss();
        });
        //3.2 分享朋友圈，以及微信好友
        sharecircle.setOnClickListener(category_view -> {
            // Request code 1 belongs to this button and 0 to the friends button below; Share hands
            // it unchanged to the channel.
            Share(code,share_title,share_img_url,1,params);

        });
        sharefriend.setOnClickListener(category_view -> {
            Share(code,share_title,share_img_url,0,params);
        });
        copyUrl.setOnClickListener(v -> {
            // Copies the full link (State.URL + params + code) for pasting, then closes the sheet.
            Util.addMessageToSystemEdit(context, State.URL+ params +code);
            dialog.dismiss();
        });


        dialog.setContentView(view);
        //4.设置窗口
        //获取并修改窗口(dialog或者父类)的布局参数，确保dialog的宽度
        Window dialogWindow = dialog.getWindow();
        //4.2 设置dialog显示的佐标
        dialogWindow.setGravity(Gravity.BOTTOM);
        //4.3 设置dialog的宽度填充窗口
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Takes the full display width so that, with gravity BOTTOM and y of 0, the sheet spans
        // the screen along its lower edge.
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        //4.4 设置dialog的偏移量
        lp.y =0;
        dialogWindow.setAttributes(lp);

        dialog.show();
    }


    /**
     * Builds a ShareMessage whose href is State.URL + param + code, for example param "a/" and
     * code "X1" give State.URL + "a/X1". It shares only when the channel exists and
     * isWeixinAvilible finds the package; otherwise it shows the install prompt toast.
     */
    public static void Share(String code,String share_title,String share_img_url,int request_code,String param){

        // 实现分享功能
        int req = request_code;
        IShareChannel channel = IntegratedChannelFactory.getShareChannel("wx");
        // 设置 ShareMessageModel
        ShareMessage msg = new ShareMessage();
        msg.href = State.URL+param+code;
        msg.type = "10";
        msg.title = share_title;
        getBitmap(context, R.drawable.delete_icon1);

        // Both checks are needed: the factory may return null for the key, and the install check
        // guards the case where the app to share into is absent.
        if(channel!=null && isWeixinAvilible(context)) {
            // 分享
            channel.share(msg, req, (requestType, result) -> {
                // The callback reports requestType and a success flag; only the flag decides which
                // toast appears.
                Log.d("PAY CALL", requestType);
                if (result) {
                    ToastUtils.showShort("分享成功");

                } else {
                    ToastUtils.showShort("分享失败");
                }
            });
        }else{
            ToastUtils.showShort("请先安装微信！");
        }
    }

    /*
     判断是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks the installed-package list and returns true on the first exact match of the
        // package name com.tencent.mm.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }


    /*
    辅助函数：获取bitmap形式的图像
     */

    private static Bitmap getBitmap(Context context, int drawableId) {
        Bitmap bitmap=null;
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP){
            Drawable drawable=context.getDrawable(drawableId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap= BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
        return bitmap;
    }

    /*
    bitmap转为字节数组，供分享使用
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close; closing a ByteArrayOutputStream does not clear
        // what was written.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    private int netMobile;//判断wifi

    /**
     * Asks for confirmation, then calls sureReceving with the order code. The page finishes in
     * that call's then callback, not when the dialog closes.
     */
    protected void confirmOrderTip(IOrderDetail data, String confirm_title, String confirm_info){
        DialogUtils.confirm(confirm_info,confirm_title).then((Dialog item)->{
            MemberApi.sureReceving(data.getOrderCode()).then((String t)->{
                finish();
            });
        });
    }


    /**
     * Returns the screen height in dp, truncated to an int. For example 2340 px at density 3.0
     * gives 780.
     */
    public int getAndroidScreenProperty() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 屏幕高度（dp）
        int density = (int) (dm.heightPixels / dm.density);

        return density;
    }

    /**
     * Blocking download over HttpURLConnection, so it must not run on the main thread, where
     * Android throws NetworkOnMainThreadException. It returns null on a non-200 status, on any
     * exception, or when the bytes do not decode.
     */
    public Bitmap getBitmap(String http) {

        InputStream is = null;
        ByteArrayOutputStream bs = null;
        try {
            URL url = new URL(http);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(2000);
            conn.connect();
            // Only an exact 200 is read; other codes are logged and end in the null return below.
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                bs = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    bs.write(buffer, 0, len);
                }
                byte[] BytePic = bs.toByteArray();
                return BitmapFactory.decodeByteArray(BytePic, 0,
                        BytePic.length);
            } else {
                Log.d(TAG, "网络连接失败----" + conn.getResponseCode());
            }
        } catch (Exception e) {
            // 下载失败时返回null
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bs != null) {
                try {
                    bs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 判断输入是否为空 添加参数配置用
     * @param text 输入
     * @param msg 异常文字描述
     * */
    public void CheckTextEmpty(String text,String msg){
        if(TextUtils.isEmpty(text)){
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Broadcasts the fixed action "ChangeAddress" with extra data set to "address".
     */
    public void sendBroad(){
        Intent intent = new Intent("ChangeAddress");
        intent.putExtra("data","address");
        sendBroadcast(intent);
    }

    /**
     * Broadcasts the given action, with the payload under the "data" key used by getExtraData.
     */
    public void sendBroads(String data,String intenttype){
        Intent intent = new Intent(intenttype);
        intent.putExtra("data",data);
        sendBroadcast(intent);
    }

    /**
     * Shows a fixed delete prompt, calls orderDelete with the order code, and finishes inside that
     * call's then callback.
     */
    protected void deleteOrder(IOrderDetail data, String confirm_title, String confirm_info){
        DialogUtils.confirm("确定删除订单吗？").then((Dialog item)->{
            OrderApi.orderDelete(data.getOrderCode()).then((String t)->{
                finish();
            });
        });
    }

    /**
     * 发送广播
     * @param string
     */

    public void sendBroadcasts(String string) {
        // Fixed action string, so only receivers registered for that exact action get the payload
        // in "data".
        Intent intent = new Intent("net.sytazo.yuyueling.activity.main.queandans.SEND");
        intent.putExtra("data", string);
        sendBroadcast(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the init hooks run, so code in initView, initEvent or initData can already
        // reach this page through the static field.
        evevt = this;
        // 在框架中固定顺序，先控件绑定，再初始化事件，最后初始化数据
        initView();
        initEvent();
        initData();

        // setSystemUiVisibility replaces all system UI flags rather than adding one;
        // SinkingActivity ORs the light flag back in after this.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        //实时获取网络状态
        NetBroadcastReceiver mNetBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each created page registers its own receiver for connectivity changes.
        registerReceiver(mNetBroadcastReceiver, mFilter);

        // Created after the init hooks, so getRouter returns null while initView, initEvent and
        // initData run.
        router = new RouterUtil(this);

        // Set last, so a share helper called from this page's init hooks still sees the previous
        // page's context, or null on the first page.
        context = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page that comes back to the front takes the share helpers' context back from the
        // page that was opened over it.
        context = this;
    }

    @Override
    public View onCreateView(@NonNull final String name, @NonNull final Context context, @NonNull final AttributeSet attrs) {
        // Reapplies AutoSize's global density each time a view is inflated, so sizes follow its
        // design scale.
        AutoSize.autoConvertDensityOfGlobal(this);//转换density
        return super.onCreateView(name, context, attrs);
    }

    private RouterUtil router;

    public RouterUtil getRouter() {
        return router;
    }

    /**
     * 调试打印信息
     *
     * @param info
     */
    protected void log_d(String info) {
        Log.d(_logTAG, info);
    }

    /**
     * The success toast shows only in the pay dialog's then callback.
     */
    protected void payOrder(IOrderDetail data) {
        DialogUtils.showPayDialog(data).then((Dialog t2) -> {
            ToastUtils.showShort("支付成功");
        });
    }

    /**
     * 按两次返回键退出应用程序
     */
    protected boolean back2HomeFriendly(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ClickUtils.back2HomeFriendly("再按一次退出");
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 返回事件响应，默认finish
     */
    public void onReturn() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP is consumed; the matching key-down passes to super. Subclasses change
        // back behaviour by overriding onReturn.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onReturn();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    protected int getResColor(int color) {
        return getResources().getColor(color);
    }

    /**
     * 获取字符串类型的Intent
     *
     * @param name
     * @return
     */
    @Override
    public String getStringExtra(String name) {
        // Reads from the intent that started the page, so it returns null when the key is absent.
        return getIntent().getStringExtra(name);
    }

    /**
     * 获取默认的Json格式的负载数据
     */
    protected <T> T getExtraDataForType(Class<T> dateType) {
        // Parses the "data" string extra as JSON into the given type.
        return GsonUtils.fromJson(this.getExtraData(), dateType);
    }

    /**
     * 获取默认的Json格式的负载数据
     */
    @Override
    public String getExtraData() {
        // 比较通用的键名称，用于取数队列数据
        return this.getStringExtra("data");
    }

    /**
     * 把当前Activity释放掉
     */
    @Override
    public void finish() {
        // Removes this page's intent from App's queue before the platform finishes the activity.
        App.get().popActivityQueue(getIntent());
        super.finish();
    }

    /**
     * 启动内置浏览器Activity
     *
     * @param url 输入URL
     */
    @Override
    public void startBrowserActivity(String url) {
        // The browser page reads its target from the "url" extra.
        this.startActivity(BrowserActivity.class, (intent) -> {
            intent.putExtra("url", url);
        });
    }

    /**
     * 启动内置浏览器Activity
     *
     * @param type 类型
     * @param id   vote|other
     */
    @Override
    public void startBrowserActivity(BasicCategoryTypeEnum type, String id) {
        this.startActivity(BrowserActivity.class, (intent) -> {
            // Sends the enum's toString form along with id, for the browser to pick what to load.
            intent.putExtra("type", type.toString());
            intent.putExtra("id", id);
        });
    }

    protected <T extends Service> void startService(Class<T> clazz) {
        // Starts the service through an explicit intent built by getNewIntent.
        this.startService(this.getNewIntent(clazz));
    }

    @Override
    public <T> Intent getNewIntent(Class<T> clazz) {
        return new Intent(this, clazz);
    }

    @Override
    public <T> void startActivity(Class<T> clazz, IAction1<Intent> inject) {
        // inject may be null, as from the one-argument overload; otherwise it can add extras
        // before launch.
        Intent intent = new Intent(this, clazz);
        if (inject != null) {
            inject.invoke(intent);
        }
        this.startActivity(intent);
    }

    @Override
    public <T> void startActivity(Class<T> clazz) {
        this.startActivity(clazz, null);
    }

    @Override
    public void startActivity(@NonNull final Intent intent) {
        // App's injectLoginIntent receives the intent and a callback that calls
        // super.startActivity; whether and with which intent the launch happens is decided there.
        App.get().injectLoginIntent(intent, this, (intent1) -> {
            super.startActivity(intent1);
        });
    }

    //初始化输入框字数限制监听
    public void initInputlistener(EditText editText, TextView jiance, int MaxLen) {
        // Shows the current length in jiance and trims input that goes past MaxLen.
        editText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence r, int start, int before, int count) {
                // Keeps the whole current text so afterTextChanged can read its length.
                temp = r;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is written before trimming; the setText below fires the watcher again,
                // which writes the trimmed count.
                jiance.setText("" + temp.length());
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                // Example with MaxLen 10: typing an eleventh character at the end gives selection
                // 11,11, so delete(10,11) removes it and the count returns to 10.
                if (temp.length() > MaxLen) {
                    ToastUtils.showShort("字数以达到最大限制");
                    // Removes the character before the cursor, plus any selected range, then
                    // puts the cursor where the removed character was.
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = editText.getSelectionEnd();
                    // Setting the text again runs this watcher again, now at or below the limit,
                    // so it does not loop.
                    editText.setText(editable);
                    editText.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * 网络变化之后的类型
     */
    @Override
    public void onNetChange(int netMobile) {
    }

    public boolean inspectNet() {
        // Stores the network type from NetUtil, then returns isNetConnect's answer.
        this.netMobile = NetUtil.getNetWorkState(this);
        return isNetConnect();
    }

    public boolean isNetConnect() {
        // Returns false in this class; inspectNet reports true only if a subclass overrides this.
        return false;
    }

    public void invokeInMainLooper(IAction0 runnable, int delay) {
        // Posts to the main thread after delay milliseconds, using a new Handler on each call.
        new Handler(Looper.getMainLooper()).postDelayed(runnable::invoke, delay);
    }

    @Override
    public abstract void initData();

    @Override
    public abstract void initEvent();

    @Override
    public abstract void initView();
}
