package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * IM登录类型枚举
 */
enum class ImTokenType(override var value: Int?) : IEnum<ImTokenType> {
    /**
     * Codes start at 1, so zero matches none of these login types.
     */
    CurrentLoginMember(1),//当前登录用户
    Member(2),//用户
    Expert(3),//专家
    Seller(4);//商家


}
