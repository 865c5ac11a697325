/*
 * The host's part for the Weex module Music_Init: create the module with a context, show the
 * media notification with a cover served by the stand-in server, tap its buttons through the
 * notification's own click actions and check what the page's callback receives, then close.
 */
package com.quanovex.quanovex_music_notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import net.sytazo.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicInitTest {

    private String base;
    private Activity activity;
    private Music_Init module;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stand-in server listens on the port of the manifest's URL_BASE.
        base = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("URL_BASE");
        StubServer.start(URI.create(base).getPort());

        // The host: the module runs in a page whose context is an Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new Music_Init();
        module.mWXSDKInstance = new WXSDKInstance(activity);
    }

    @After
    public void tearDown() {
        module.destroy();
    }

    private JSCallback callback() {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                invokeAndKeepAlive(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                System.out.println("callback: " + data);
                events.add(((JSONObject) data).getString("type"));
            }
        };
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
    }

    /** Lays out the notification's small view as the status bar would, with its click actions set. */
    private View inflate(Notification notification) {
        return notification.contentView.apply(activity, new FrameLayout(activity));
    }

    private void tap(View notificationView, int id) {
        assertTrue(notificationView.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showTapEachButtonThenClose() {
        JSONObject options = new JSONObject();
        options.put("title", "Song one");
        options.put("image", base + "data/uploads/cover_160x160.png");
        options.put("last", true);
        options.put("next", true);
        module.show(options, callback());

        NotificationManager manager = notificationManager();
        assertEquals(1, shadowOf(manager).size());
        Notification notification = manager.getActiveNotifications()[0].getNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(notification.bigContentView);

        View view = inflate(notification);
        assertEquals("Song one", ((TextView) view.findViewById(R.id.widget_title)).getText().toString());
        ImageView album = view.findViewById(R.id.widget_album);
        assertEquals(160, ((BitmapDrawable) album.getDrawable()).getBitmap().getWidth());

        tap(view, R.id.widget_prev);
        tap(view, R.id.widget_play);
        tap(view, R.id.widget_next);
        tap(view, R.id.widget_close);
        assertEquals(Arrays.asList("last", "play", "next", "close"), events);
        // The close button also takes the notification away.
        assertEquals(0, shadowOf(manager).size());

        module.show(options, callback());
        assertEquals(1, shadowOf(manager).size());
        module.close();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void coverThatDoesNotLoadStillShowsAndDisabledButtonsSendNothing() {
        JSONObject options = new JSONObject();
        options.put("title", "Song two");
        // Not under /data/: the stand-in server answers 404.
        options.put("image", base + "missing/cover.png");
        module.show(options, callback());

        Notification notification = notificationManager().getActiveNotifications()[0].getNotification();
        View view = inflate(notification);
        assertEquals("Song two", ((TextView) view.findViewById(R.id.widget_title)).getText().toString());

        // Without "last" and "next" the previous/next buttons have no click action.
        assertFalse(view.findViewById(R.id.widget_prev).performClick());
        assertFalse(view.findViewById(R.id.widget_next).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        module.close();
        assertEquals(0, shadowOf(notificationManager()).size());
    }
}
