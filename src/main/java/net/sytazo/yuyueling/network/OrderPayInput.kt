/*
 * Holds one order code plus an optional coupon code for payment requests.
 */
package net.sytazo.yuyueling.network

class OrderPayInput(
        /**
         * 订单编号
         */
        val orderCode: String,

        /**
         * 优惠券编码
         */
        var couponCode: String? = null

)
