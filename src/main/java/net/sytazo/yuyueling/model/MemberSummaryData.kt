/*
 * Plain holder of a member's summary counts for coupons, collected experts, collected goods and
 * points, all starting at zero.
 */
package net.sytazo.yuyueling.model

class MemberSummaryData {
    /**
     * 优惠券的数量
     */
    var couponCount: Int = 0

    /**
     * 专家收藏的数量
     */
    var expertCollectionCount: Int = 0

    /**
     * 商品收藏的数量
     */
    var goodsCollectionCount: Int = 0

    /**
     * 用户所拥有的积分
     */
    var creditsCount: Int = 0
}
