/*
 * Enumerates who posted a comment, a user (value 0) or the system (value 1).
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class CommentType(override var value: Int?) : IEnum<CommentType> {
    /**
     * 用户发表
     */
    User(0),
    /**
     * 系统发表
     */
    System(1);
}
