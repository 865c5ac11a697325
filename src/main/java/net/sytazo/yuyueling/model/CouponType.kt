/*
 * Coupon kinds as IEnum values: shop 1, universal 2, red envelope 3, and general coupon 12.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class CouponType(override var value: Int?, val label: String) : IEnum<CouponType> {
    /**
     * 店铺券
     */
    Shop(1, "店铺券"),

    /**
     * 通用券
     */
    Universal(2, "通用券"),

    /**
     * 红包
     */
    RedEnvelope(3, "红包"),

    /**
     * 优惠券
     */
    Coupon(12, "优惠券");

}
