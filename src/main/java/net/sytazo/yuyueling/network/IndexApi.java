/*
 * Asks the server for the newest app version by posting the caller's version string under the key
 * "version", and returns a promise of SystemParam.
 */
package net.sytazo.yuyueling.network;

import java.util.HashMap;
import java.util.Map;

import net.sytazo.yuyueling.model.SystemParam;
import net.sytazo.yuyueling.network.response.AppVersionRsp;

/**
 * 首页相关接口
 */
public class IndexApi extends BaseApi {
    public static final String API_UpdateVersion = "index/updateVersion";
    /**
     * 查询最新版本信息
     */
    public static ApiPromise<SystemParam> getVersionNew(String versionCode) {
        Map<String,Object> map = new HashMap<>();
        map.put("version",versionCode);
        return getInstance().PostAsync(API_UpdateVersion, map, AppVersionRsp.class);
    }


}
