/*
 * Shows an ongoing music notification with custom small and big layouts for a Weex page, and turns
 * taps on its buttons into JavaScript callbacks. show stores the title, cover URL and prev/next
 * flags. On its first call it registers one receiver for five action names, then calls
 * sendNotification, which rebuilds both views and posts them under the shared randId. setplayicon
 * and setlastOrnext only act once a first sendNotification has set manager. The receiver reports
 * close, next, last and play to the callback kept from show, or reopens the app's entry activity;
 * destroy unregisters it.
 */
package com.quanovex.quanovex_music_notice;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.PandoraEntry;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

public class Music_Init extends WXSDKEngine.DestroyableModule{

    /**
     * Notification id and part of every action name, shared by all instances; 0 means not yet
     * chosen. show picks it once as (int)(random*990+10), so it lies in 10..999; for example, 0.5
     * gives 505.
     */
    private static int randId = 0;
    /**
     * 130 random bits written in base 32 and appended to each action name, so the broadcast
     * actions differ on every process start.
     */
    private static final String ACTION_SUFFIX = new BigInteger(130, new SecureRandom()).toString(32);
    private RemoteViews normalView;
    private RemoteViews bigView;
    private NotificationManager manager;
    private String setTitle;
    private String setImage;
    /**
     * Written by the download thread and polled by sendNotification, which is why it and isimage
     * are volatile.
     */
    private volatile Bitmap image;
    /**
     * True while sendNotification waits for the cover; either the download thread or the wait loop
     * clears it.
     */
    volatile boolean isimage = true;
    /**
     * Inverted by each sendNotification: false draws the pause icon and becomes true, while true
     * draws the play icon and becomes false.
     */
    boolean isplaystate = false;
    boolean islast = false;
    boolean isnext = false;
    private BroadcastReceiver receiver;
    private JSCallback _jsCallback;

    @JSMethod(uiThread = true)
    public void show(JSONObject options, JSCallback callback){
        // Acts only when the Weex instance runs in an Activity context; otherwise the call does
        // nothing and the callback is not kept.
        if (mWXSDKInstance.getContext() instanceof Activity){
            setTitle = options.getString("title") == null ? "未知" : options.getString("title");
            setImage = options.getString("image") == null ? "" : options.getString("image");
            // A missing last or next key disables the matching button.
            islast = options.getBoolean("last") == null ? false : options.getBoolean("last");
            isnext = options.getBoolean("next") == null ? false : options.getBoolean("next");
            Log.i("Receiver islast", "m01======:"+options.getBoolean("last"));
            // Kept so that later taps on the notification report to the same JavaScript callback.
            _jsCallback = callback;
            if(randId == 0){
                randId = (int)(Math.random()*(1000-10)+10);
            }
            // Registered only on the first show; later calls reuse the receiver and just repost.
            // Each action gets its own filter, and all of them deliver to this one receiver.
            if (receiver == null){
                receiver = new receiver();
                IntentFilter filter1= new IntentFilter();
                filter1.addAction("notification-close"+randId+ACTION_SUFFIX);
                mWXSDKInstance.getContext().registerReceiver(receiver, filter1);
                IntentFilter filter2= new IntentFilter();
                filter2.addAction("notification-play"+randId+ACTION_SUFFIX);
                mWXSDKInstance.getContext().registerReceiver(receiver, filter2);
                IntentFilter filter3= new IntentFilter();
                filter3.addAction("notification-last"+randId+ACTION_SUFFIX);
                mWXSDKInstance.getContext().registerReceiver(receiver, filter3);
                IntentFilter filter4= new IntentFilter();
                filter4.addAction("notification-next"+randId+ACTION_SUFFIX);
                mWXSDKInstance.getContext().registerReceiver(receiver, filter4);
                IntentFilter filter5= new IntentFilter();
                filter5.addAction("notification-open"+randId+ACTION_SUFFIX);
                mWXSDKInstance.getContext().registerReceiver(receiver, filter5);
            }
            sendNotification();
        }
    }

    @JSMethod(uiThread = true)
    public void close(){
        if(manager != null){
            // Removes the posted notification but keeps the receiver registered, so a later show
            // can post again.
            manager.cancel(randId);
        }
    }

    @JSMethod(uiThread = true)
    public void setplayicon(boolean play){
        if(manager != null){
            // Stored before reposting, and sendNotification then inverts it: play true draws
            // ic_play and leaves the state false, while play false draws ic_pause and leaves it
            // true.
            isplaystate = play;
            Log.i("Receiver tag", "m02======:"+play);
            sendNotification();
        }
    }

    @JSMethod(uiThread = true)
    public void setlastOrnext(JSONObject options){
        if(manager != null){
            islast = options.getBoolean("last") == null ? false : options.getBoolean("last");
            isnext = options.getBoolean("next") == null ? false : options.getBoolean("next");
            // Clearing the state makes the repost draw the pause icon and leave isplaystate true.
            if(isplaystate){
                isplaystate = false;
            }
            sendNotification();
        }
    }

    /**
     * Builds both RemoteViews from scratch on each call, so every title, icon, image and click
     * target must be set again here; the views are filled in after build but before notify posts
     * them.
     */
    public void sendNotification(){
        normalView = new RemoteViews(mWXSDKInstance.getContext().getPackageName(),  R.layout.customnotice);
        bigView = new RemoteViews(mWXSDKInstance.getContext().getPackageName(), R.layout.big_customnotice);
        Notification notification = new NotificationCompat.Builder(mWXSDKInstance.getContext())
                // 设置小图标 显示在状态栏和下拉状态栏
                .setSmallIcon(R.drawable.ic_music)
                // 设置顶部推送消息提示
                .setTicker(setTitle)
                // 没法手动关闭
                .setOngoing(true)
                .setContent(normalView)
                .setCustomBigContentView(bigView)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build();
        // Set here, so a non-null manager shows that show has posted at least once; the other JS
        // methods check it.
        manager = (NotificationManager)mWXSDKInstance.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        bigView.setTextViewText(R.id.widget_title, setTitle);
        normalView.setTextViewText(R.id.widget_title, setTitle);

        if(!isplaystate){
            bigView.setImageViewResource(R.id.widget_play, R.drawable.ic_pause);
            normalView.setImageViewResource(R.id.widget_play, R.drawable.ic_pause);
            isplaystate = true;
        }else {
            bigView.setImageViewResource(R.id.widget_play, R.drawable.ic_play);
            normalView.setImageViewResource(R.id.widget_play, R.drawable.ic_play);
            isplaystate = false;
        }

        // Reset for this call before the download thread starts; that thread either stores the
        // bitmap or clears isimage.
        isimage = true;
        image = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty URL, which show uses when image is missing, skips the download.
                if(!setImage.isEmpty()){
                    Bitmap loaded = getURLimage(setImage);
                    if (loaded != null) {
                        image = loaded;
                    } else {
                        // download failed: stop waiting for the cover
                        isimage = false;
                    }
                }else {
                    isimage = false;
                }
            }
        }).start();

        // wait until the cover image is loaded or known to be missing
        while (isimage)
        {
            // The calling thread, the UI thread for the JS methods, spins here until the bitmap
            // arrives or the download gives up. On success the cover is set on both views;
            // otherwise they keep the layout's default.
            if (image != null) {
                isimage = false;
                Log.i("Receiver", "m01======:"+image);
                bigView.setImageViewBitmap(R.id.widget_album, image);
                normalView.setImageViewBitmap(R.id.widget_album, image);
            }
        }

        Intent intent_really = new Intent();
        intent_really.setAction("notification-open"+randId+ACTION_SUFFIX);
        intent_really.setPackage(mWXSDKInstance.getContext().getPackageName());
        intent_really.putExtra("type", "open");
        // Each button has its own action, so the PendingIntents stay distinct although all use
        // request code 1; FLAG_UPDATE_CURRENT replaces their extras on each repost.
        PendingIntent okC = PendingIntent.getBroadcast(mWXSDKInstance.getContext(), 1, intent_really, PendingIntent.FLAG_UPDATE_CURRENT);
        bigView.setOnClickPendingIntent(R.id.widget_album, okC);
        normalView.setOnClickPendingIntent(R.id.widget_album, okC);

        Intent intent_really_1 = new Intent();
        intent_really_1.setAction("notification-close"+randId+ACTION_SUFFIX);
        intent_really_1.setPackage(mWXSDKInstance.getContext().getPackageName());
        intent_really_1.putExtra("type", "close");
        PendingIntent okB = PendingIntent.getBroadcast(mWXSDKInstance.getContext(), 1, intent_really_1, PendingIntent.FLAG_UPDATE_CURRENT);
        bigView.setOnClickPendingIntent(R.id.widget_close, okB);
        normalView.setOnClickPendingIntent(R.id.widget_close, okB);

        Intent intent_really_2 = new Intent();
        intent_really_2.setAction("notification-play"+randId+ACTION_SUFFIX);
        intent_really_2.setPackage(mWXSDKInstance.getContext().getPackageName());
        intent_really_2.putExtra("type", "play");
        // Carries the state after the inversion above; the receiver does not read it.
        intent_really_2.putExtra("state", isplaystate  ? "true" : "false");
        PendingIntent okD = PendingIntent.getBroadcast(mWXSDKInstance.getContext(), 1, intent_really_2, PendingIntent.FLAG_UPDATE_CURRENT);
        bigView.setOnClickPendingIntent(R.id.widget_play, okD);
        normalView.setOnClickPendingIntent(R.id.widget_play, okD);

        // When last is off, the prev button gets only the disabled icon and no click intent, and
        // the fresh views carry no earlier intent.
        if(islast){
            Intent intent_really_3 = new Intent();
            intent_really_3.setAction("notification-last"+randId+ACTION_SUFFIX);
            intent_really_3.setPackage(mWXSDKInstance.getContext().getPackageName());
            intent_really_3.putExtra("type", "last");
            PendingIntent okG = PendingIntent.getBroadcast(mWXSDKInstance.getContext(), 1, intent_really_3, PendingIntent.FLAG_UPDATE_CURRENT);
            bigView.setOnClickPendingIntent(R.id.widget_prev, okG);
            normalView.setOnClickPendingIntent(R.id.widget_prev, okG);
            bigView.setImageViewResource(R.id.widget_prev, R.drawable.ic_previous);
            normalView.setImageViewResource(R.id.widget_prev, R.drawable.ic_previous);
        }else {
            bigView.setImageViewResource(R.id.widget_prev, R.drawable.ic_previous_not);
            normalView.setImageViewResource(R.id.widget_prev, R.drawable.ic_previous_not);
        }

        // Same rule for next: a click target and the active icon only when next is enabled.
        if(isnext){
            Intent intent_really_3 = new Intent();
            intent_really_3.setAction("notification-next"+randId+ACTION_SUFFIX);
            intent_really_3.setPackage(mWXSDKInstance.getContext().getPackageName());
            intent_really_3.putExtra("type", "next");
            PendingIntent okG = PendingIntent.getBroadcast(mWXSDKInstance.getContext(), 1, intent_really_3, PendingIntent.FLAG_UPDATE_CURRENT);
            bigView.setOnClickPendingIntent(R.id.widget_next, okG);
            normalView.setOnClickPendingIntent(R.id.widget_next, okG);
            bigView.setImageViewResource(R.id.widget_next, R.drawable.ic_next);
            normalView.setImageViewResource(R.id.widget_next, R.drawable.ic_next);
        }else {
            bigView.setImageViewResource(R.id.widget_next, R.drawable.ic_next_not);
            normalView.setImageViewResource(R.id.widget_next, R.drawable.ic_next_not);
        }

        // 发送通知
        manager.notify(randId, notification);
    }

    //使用Get方式获取服务器端返回的图片数据
    public static Bitmap getURLimage(String url) {
        // Stays null if opening, reading or decoding fails, and sendNotification treats that as
        // having no cover.
        Bitmap bmp = null;
        try {
            URL myurl = new URL(url);
            // 获得连接
            HttpURLConnection conn = (HttpURLConnection)myurl.openConnection();
            // The connect and read phases are each bounded, at 6000 ms.
            conn.setConnectTimeout(6000);//设置超时时间为6000毫秒
            conn.setReadTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);//不缓存本地
            conn.connect();
            InputStream is = conn.getInputStream();//获得图片的数据流
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            // Every failure is logged and swallowed, so callers see only the null result.
            e.printStackTrace();
        }
        return bmp;
    }
    /**
     * Registered by show for the five actions; it compares each incoming action with the full
     * names built from randId and ACTION_SUFFIX.
     */
    public class receiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("111", "接收成功"+intent.getAction());
            JSONObject json = new JSONObject();
            if (intent.getAction().equals("notification-close"+randId+ACTION_SUFFIX)) {
                // A close tap also cancels the notification before telling JavaScript.
                manager.cancel(randId);
                json.put("type", "close");
                // invokeAndKeepAlive leaves the callback usable, so repeated taps can each report.
                _jsCallback.invokeAndKeepAlive(json);
            } else if (intent.getAction().equals("notification-next"+randId+ACTION_SUFFIX)){
                json.put("type", "next");
                _jsCallback.invokeAndKeepAlive(json);
            } else if (intent.getAction().equals("notification-last"+randId+ACTION_SUFFIX)){
                json.put("type", "last");
                _jsCallback.invokeAndKeepAlive(json);
            } else if (intent.getAction().equals("notification-play"+randId+ACTION_SUFFIX)){
                json.put("type", "play");
                _jsCallback.invokeAndKeepAlive(json);
            } else if (intent.getAction().equals("notification-open"+randId+ACTION_SUFFIX)){
                // Open does not call back to JavaScript; it brings the entry activity forward, and
                // SINGLE_TOP with CLEAR_TOP reuse an existing instance instead of stacking a new
                // one.
                Intent intent1 =new Intent(mWXSDKInstance.getContext(), PandoraEntry.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                mWXSDKInstance.getContext().startActivity(intent1);
            }
        }
    }

    @Override
    public void destroy() {
        if (receiver != null) {
            // One call removes every filter this receiver was registered with in show.
            mWXSDKInstance.getContext().unregisterReceiver(receiver);
        }
        // Cleared so that a later show registers the receiver again.
        receiver = null;
    }
}
