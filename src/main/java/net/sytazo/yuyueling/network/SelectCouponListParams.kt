/*
 * Read-only filter set for selectCouponList: a required target plus three nullable filters.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.CouponLimitUseType
import net.sytazo.yuyueling.model.CouponType

internal class SelectCouponListParams(
    val target: CouponListGetTarget,
    val couponType: CouponType?,
    val limitUseType: CouponLimitUseType?,
    val objectId: Int?
)
