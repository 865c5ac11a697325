/*
 * Maps goods list page kinds to the numbers stored as pageType.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class GoodsPageType(override var value: Int?) : IEnum<GoodsPageType> {
    New(1), // 新品
    Normal(2), // 普通商品
    HQCourse(3),// 高清课程
    Recommend(4), // 推荐
}
