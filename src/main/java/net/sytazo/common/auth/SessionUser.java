/*
 * Keeps one process-wide login session (token, member object, device info and push preference) and
 * saves the whole object to the disk cache under one key. getInstance must run first: it restores
 * the session from the cache or builds a new one. The static login, refresh and logout methods
 * then change that shared instance, write it back to disk and post sticky events announcing the
 * change. Login, refresh, logout and setReceivePush all rewrite the entire object, so the cache
 * matches the last change made through them.
 */
package net.sytazo.common.auth;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RomUtils;

import java.util.Date;
import java.util.Objects;

import net.sytazo.common.App;
import net.sytazo.common.annotation.EventBusTag;
import net.sytazo.common.utils.CacheDiskUtils;

public final class SessionUser<T> {
    private static final String KEY = "cache.session.user";
    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see the fully
     * built instance.
     */
    private static volatile SessionUser _instance = null;
    private String token;
    private T member;
    private Date changeDate;
    private DeviceInfo deviceInfo;
    private Boolean receivePush;

    private SessionUser() {
    }

    /**
     * The clazz argument only matters on the first call that creates the instance; later calls
     * return that same instance whatever class is passed.
     */
    public static <T> SessionUser<T> getInstance(Class<T> clazz) {
        if (_instance == null) {
            synchronized (SessionUser.class) {
                if (_instance == null) {
                    SessionUser instance = CacheDiskUtils.get(KEY, SessionUser.class);
                    // A cached member that is not already of type clazz is turned back into JSON
                    // and parsed again as clazz.
                    if (instance != null && instance.member != null && !clazz.isInstance(instance.member)) {
                        instance.member = GsonUtils.fromJson(GsonUtils.toJson(instance.member), clazz);
                    }
                    // A missing cache entry, or one without device info, is replaced by a new
                    // session, so any cached token and member are dropped.
                    if (instance == null || instance.deviceInfo == null) {
                        instance = new SessionUser<>();
                        String platformVersion = RomUtils.getRomInfo().getVersion();
                        String manufacturerModel = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel();
                        String uniqueDeviceId = DeviceUtils.getUniqueDeviceId();
                        instance.deviceInfo = new DeviceInfo(platformVersion, manufacturerModel, uniqueDeviceId);
                        // Assigned before inputCache because that method saves _instance, not the
                        // local variable.
                        _instance = instance;
                        inputCache();
                    }
                    _instance = instance;
                }
            }
        }
        return _instance;
    }

    private static void inputCache() {
        CacheDiskUtils.put(KEY, _instance);
    }

    /**
     * Needs getInstance to have run first, or _instance is null and this throws a
     * NullPointerException; the sticky login event is posted only when refreshPush is true.
     */
    public static <T> void login(String token, T member, boolean refreshPush) {
        _instance.changeDate = new Date();
        _instance.member = member;
        _instance.token = token;
        inputCache();
        if (refreshPush) {
            App.postEventSticky(EventBusTag.TAG_SESSION_USER_LOGIN, member);
        }
    }

    public static <T> void refresh(T member) {
        _instance.changeDate = new Date();
        _instance.member = member;
        inputCache();
        App.postEventSticky(EventBusTag.TAG_SESSION_USER_REFRESH, member);
    }

    public static void logout() {
        _instance.changeDate = new Date();
        _instance.member = null;
        _instance.token = null;
        inputCache();
        App.postEventSticky(EventBusTag.TAG_SESSION_USER_LOGOUT);
    }

    public String getToken() {
        return token;
    }

    public T getMember() {
        return member;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isInitialized() {
        return getMember() != null;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Gives false when the preference was never set (null) and true only for an explicit true.
     */
    public Boolean getReceivePush() {
        //not null
        return Objects.equals(this.receivePush, true);
    }

    public void setReceivePush(Boolean receivePush) {
        this.receivePush = receivePush;
        inputCache();
    }
}
