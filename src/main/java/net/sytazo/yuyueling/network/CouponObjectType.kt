/*
 * Kind of object verifyCoupon checks a coupon against, coded 1 to 3.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class CouponObjectType(override var value: Int?): IEnum<CouponObjectType> {
    Goods(1),
    Consult(2),
    Quiz(3),
    ;


}
