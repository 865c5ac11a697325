// Stand-in for the RongCloud IM kit (not served by any registry): cache of user infos the app supplies.
package io.rong.imkit.userinfo;

import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final ConcurrentHashMap<String, UserInfo> users = new ConcurrentHashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The cached info of the user, or null when none has been supplied. */
    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : users.get(userId);
    }

    /** Stores (or replaces) the info under its user id; null or id-less infos are ignored. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) return;
        users.put(userInfo.getUserId(), userInfo);
    }
}
