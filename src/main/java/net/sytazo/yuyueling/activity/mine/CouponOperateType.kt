package net.sytazo.yuyueling.activity.mine

/**
 * What a coupon list is opened for: using, selecting or receiving coupons.
 */
enum class CouponOperateType {
    Use, //使用
    Selection, //选择
    Receive //领取
}
