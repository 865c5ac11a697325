/*
 * Calls the server's RongCloud paths to fetch a member token, to look up the other party in a
 * chat, and to run two checks that both post to the checkMsg path. Enum arguments are turned into
 * strings with toString before they go into the map.
 */
package net.sytazo.yuyueling.network;

import java.util.HashMap;
import java.util.Map;

import net.sytazo.yuyueling.base.enums.ChatMessageContentTypeEnum;
import net.sytazo.yuyueling.chat.entity.CallTimeType;
import net.sytazo.yuyueling.model.ImUser;
import net.sytazo.yuyueling.network.response.RongCloudRsp;
import net.sytazo.yuyueling.network.response.RongCloudUserRsp;
import net.sytazo.yuyueling.network.response.StringRsp;

public class RongCloudApi extends BaseApi{
    public static final String API_RongCloudToken = "RongCloud/getMemberToken";
    /** 获取对方用户信息接口。 */
    public static final String API_GetUserGet = "RongCloud/getUserGet";
    public static final String API_DetectMessage = "RongCloud/checkMsg";

    public static ApiPromise<ImUser> getRongCloudToken(Map<String, String> map) {
        // The caller's string map is posted unchanged.
        return getInstance().PostAsync(API_RongCloudToken, map, RongCloudRsp.class);
    }

    /**
     *   获取对方用户信息接口。
     */
    public static ApiPromise<ImUser> getUserGet(String session_id) {
        Map<String, Object> map = new HashMap<>();
        // The session id is sent under the rce_userid key.
        map.put("rce_userid", session_id);

        return getInstance().PostAsync(API_GetUserGet, map, RongCloudUserRsp.class);
    }

    /**
     * 查询用户是否有权限打电话。
     */
    public static ApiPromise<String> checkCanCall(ChatMessageContentTypeEnum mediaType,
                                                  String rongUserId, CallTimeType timeType) {
        Map<String, Object> map = new HashMap<>();
        // mediaType and timeType must not be null, because toString and getValue are called on
        // them here. time_type carries the numeric value of timeType as text.
        map.put("type", mediaType.toString());
        map.put("rce_userid", rongUserId);
        map.put("time_type", String.valueOf(timeType.getValue()));

        return getInstance().PostAsync(API_DetectMessage, map, StringRsp.class);
    }

    /**
     *   检查消息接口。
     */
    public static ApiPromise<String> checkMsg(String rec_user_id, String content, ChatMessageContentTypeEnum type) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        // type must not be null, because toString is called on it.
        map.put("type", type.toString());
        map.put("rec_userid", rec_user_id);

        return getInstance().PostAsync(API_DetectMessage, map, StringRsp.class);
    }
}
