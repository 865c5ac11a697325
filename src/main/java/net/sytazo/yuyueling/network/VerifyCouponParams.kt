/*
 * The coupon code, and the id and kind of object it is verified against.
 */
package net.sytazo.yuyueling.network

internal class VerifyCouponParams(
    val couponCode: String,
    val objectId: Int,
    val objectType: CouponObjectType
)
