/*
 * Question-list tabs, each pairing a numeric value from 1 to 4 with a display label; the enum is
 * passed as the list condition.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class QaTopicPageDataType(override var value: Int?,val label:String):IEnum<QaTopicPageDataType> {
    /**
     * 1：推荐
     * 2：最新
     * 3：关注
     * 4：邀请
     */
    Recommend(1,"推荐"),
    Newest(2,"最新"),
    Follow(3,"关注"),
    Invitation(4,"邀请");


}
