/*
 * Read-only holder for a chat room's session id, status, counters and staff name and avatar.
 * Besides the getters, getCertificateYear turns the start_time held in the nested _zhizhi JSON
 * object into a year count.
 */
package net.sytazo.yuyueling.entity.chat;

import com.google.gson.JsonObject;

import net.sytazo.model.BaseEntity;
import net.sytazo.common.utils.TimeUtils;

public class ChatRoomEntity extends BaseEntity {

    /**
     * 聊天会话id
     */
    private String session_id;

    /**
     * 更新时间
     */
    private String hash;

    /**
     * 今天是否有聊天
     */
    private boolean chat_status;

    /**
     * 接待该用户的客服使用该系统的次数
     */
    private String services_number;

    /**
     * 会话已使用时间
     */
    private String services_duration;

    /**
     * 已接待次数（用户信息附属）
     */
    private String used_msg_count;

    /**
     * 接待人员姓名
     */
    private String firstname;

    /**
     * 接待人员头像
     */
    private String portrait;

    /**
     * Returns "0" when _zhizhi is absent. Otherwise its start_time string goes to
     * TimeUtils.diffTimestampToYearWithNow, so a present object must carry start_time.
     */
    public String getCertificateYear() {
        if (_zhizhi == null) return "0";
        return TimeUtils.diffTimestampToYearWithNow(_zhizhi.get("start_time").getAsString());
    }

    /**
     * Nested JSON read only by getCertificateYear; null means there is no start time to use.
     */
    private JsonObject _zhizhi;

    public boolean getChat_status(){
        return this.chat_status;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getHash() {
        return hash;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getServices_duration() {
        return services_duration;
    }

    public String getServices_number() {
        return services_number;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getUsed_msg_count() {
        return used_msg_count;
    }
}
