package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

/**
 * The value becomes GetGoodsListYYLParams.pageType. Unlike GoodsPageType, this enum has All as 0.
 */
enum class GoodsForCoursePageType(override var value: Int?) : IEnum<GoodsForCoursePageType> {
    All(0), // 全部
    New(1), // 新品
    Free(2), // 免费
    Hot(3), // 热销
    Recommend(4), // 推荐
    Toll(5) // 收费
}
