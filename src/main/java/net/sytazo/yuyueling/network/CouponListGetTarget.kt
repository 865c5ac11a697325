/*
 * Chooses whose coupon list selectCouponList fetches, coded 1 to 3.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class CouponListGetTarget(override var value: Int?): IEnum<CouponListGetTarget> {
    Goods(1),
    Member(2),
    Expert(3)
    ;


}
