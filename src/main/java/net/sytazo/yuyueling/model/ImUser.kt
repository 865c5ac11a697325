/*
 * Chat user whose name and avatar are resolved on read. Two reserved userId values map to fixed
 * labels and bundled asset images, and any other user with an empty portrait gets the default head
 * image.
 */
package net.sytazo.yuyueling.model

import android.net.Uri

import net.sytazo.model.BaseEntity

class ImUser(
    var userId: String = "",
    userName: String = ""
) : BaseEntity() {
    /** 用户名称 */
    var userName: String = userName
        get() {
            // For the reserved IDs the stored name is ignored, so assigning userName there changes
            // nothing visible.
            return when (userId) {
                "systemServiceCode" -> "客服消息"
                "systemMsgCode" -> "系统通知"
                else -> field
            }
        }

    /** 用户头像 */
    var portrait: String = ""
        get() {
            // This getter never returns an empty string, so portraitUri always has text to parse.
            return when (userId) {
                "systemServiceCode" -> "file:///android_asset/images/icon_customer.png"
                "systemMsgCode" -> "file:///android_asset/images/icon_system.png"
                else -> if (field.isEmpty()) "file:///android_asset/images/icon_default_head_img.png" else field
            }
        }

    /** 用户编号 */
    var userCode: String = ""

    var token: String = ""

    val portraitUri: Uri
        get() = Uri.parse(portrait)
}
