/*
 * One row of a chat session list: staff name and avatar, last message text and time, unread count,
 * pin state and the IM SDK conversation type. Most fields are plain strings passed through as is.
 * getLast_msg_time alone converts its value, turning stored seconds into a display string, while
 * sentTime and isTop are set separately by callers.
 */
package net.sytazo.yuyueling.entity.chat;

import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sytazo.yuyueling.entity.BaseEntity;

public class ChatSessionEntity extends BaseEntity {

    /**
     * 接待人员姓名
     */
    private String firstname;

    /**
     * 置顶时间
     */
    private String topping_time;

    /**
     * 最后一条消息时间
     */
    private long last_msg_time;

    /**
     * 最后一条消息内容
     */
    private String last_msg_content;

    /**
     * 未读消息数
     */
    private Integer unread_msg_count;

    /**
     * 接待人员头像
     */
    private String headimg;

    /**
     * 接待配置
     */
    private String session_id;

    /**
     * 通讯token
     */
    private String to_token;

    /**
     * 系统类型  1移动
     */
    private String system_type;

    /**
     * Unlike last_msg_time, no unit is assumed; the value the caller sets is returned unchanged.
     */
    private long sentTime;

    /**
     * Starts as false rather than null, so getTop returns null only after setTop(null).
     */
    private Boolean isTop = false;

    public String getFirstname() {
        return firstname;
    }

    public String getTopping_time() {
        return topping_time;
    }

    /**
     * Treats last_msg_time as seconds and multiplies by 1000 for Date's milliseconds, with the
     * long product keeping large values from overflowing. A new formatter is built on each call,
     * using the device's default time zone and locale. An unset value of 0 formats as the epoch
     * instant.
     */
    public String getLast_msg_time() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(last_msg_time*1000));
    }

    public String getLast_msg_content() {
        return last_msg_content;
    }

    public Integer getUnread_msg_count() {
        return unread_msg_count;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getTo_token() {
        return to_token;
    }

    public String getSystem_type() {
        return system_type;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public Boolean getTop() {
        return isTop;
    }

    public void setTop(Boolean top) {
        isTop = top;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setTopping_time(String topping_time) {
        this.topping_time = topping_time;
    }

    /**
     * Takes seconds to match getLast_msg_time; a millisecond value would be scaled by 1000 again.
     */
    public void setLast_msg_time(long last_msg_time) {
        this.last_msg_time = last_msg_time;
    }

    public void setLast_msg_content(String last_msg_content) {
        this.last_msg_content = last_msg_content;
    }

    public void setUnread_msg_count(Integer unread_msg_count) {
        this.unread_msg_count = unread_msg_count;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTo_token(String to_token) {
        this.to_token = to_token;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * The IM SDK's conversation type for this session; null until setConversationType is called.
     */
    private Conversation.ConversationType conversationType;
}
