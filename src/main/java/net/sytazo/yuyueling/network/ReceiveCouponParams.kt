/*
 * Holds the coupon id that receiveCoupon passes to getAsync.
 */
package net.sytazo.yuyueling.network

internal class ReceiveCouponParams(
    val couponId: Int
)
