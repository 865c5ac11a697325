/*
 * One chat conversation row, whose getters replace stored values for the two system session ids.
 * headimg and firstname both check session_id first, so for those ids the stored values are
 * ignored. last_msg_time is kept in seconds and exposed only as formatted text.
 */
package net.sytazo.yuyueling.model

import com.blankj.utilcode.util.TimeUtils
import io.rong.imlib.model.Conversation
import net.sytazo.model.BaseEntity

class ChatSessionEntity : BaseEntity() {
    var conversationType: Conversation.ConversationType? = null
    var session_id = ""//会话id
        get() = field
    var headimg: String? = null
        get() {
            // "systemServiceCode" and "systemMsgCode" always get their bundled icons, whatever was
            // stored.
            if (session_id == "systemServiceCode")
                return "file:///android_asset/images/icon_customer.png"
            else if (session_id == "systemMsgCode")
                return "file:///android_asset/images/icon_system.png"

            // A null or empty stored image falls back to the default head image.
            return if ((field ?: "").isEmpty()) "file:///android_asset/images/icon_default_head_img.png" else field
        }
    var firstname = ""
        get() {
            when (session_id) {
                "systemMsgCode"  -> // 系统通知
                    return "系统通知"
                "systemServiceCode"  -> // 客服通知
                    return "客服通知"
            }
            return field
        }

    var sentTime: Long = 0
    var last_msg_content: String? = null//最后一条聊天内容
    private var last_msg_time: Long = 0 //最后一条聊天时间 秒
    var unread_msg_count = 0 //未读消息数
    var top = false
    var topping_time: String? = null
    var system_type: String? = null
    var to_token: String? = null

    /**
     * Seconds are multiplied by 1000 for millis2String; e.g. 60 becomes 60000 ms.
     */
    fun getLast_msg_time(): String = TimeUtils.millis2String(last_msg_time * 1000, "yyyy/MM/dd HH:mm")

    fun setLast_msg_time(last_msg_time: Long) {
        this.last_msg_time = last_msg_time
    }

    var viewPosition = 0
}
