/*
 * Exposes the coupon endpoints as single calls returning ApiPromise. Each call wraps its arguments
 * in a params object where needed and hands it, with a path constant and result class, to getAsync
 * or PostAsync from BaseRequestApi.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonObject
import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.model.Coupon
import net.sytazo.yuyueling.model.CouponLimitUseType
import net.sytazo.yuyueling.model.CouponList
import net.sytazo.yuyueling.model.CouponType

object CouponApi : BaseRequestApi() {
    private const val getEvaluationCouponTypeCount = "coupon/getEvaluationCouponTypeCount"
    private const val receiveCoupon = "coupon/receiveCoupon"
    private const val verifyCoupon = "coupon/verifyCoupon"
    private const val selectCouponList = "coupon/selectCouponList"

    /**
     * 获取各类型的评价优惠券数量
     */
    fun getEvaluationCouponTypeCount(): ApiPromise<JsonObject> {
        // This is the only call here with no request object: getAsync gets just the path and the
        // result class.
        return getAsync(getEvaluationCouponTypeCount, JsonObject::class.java)
    }

    /**
     * 领取优惠券
     */
    fun receiveCoupon(couponId: Int): ApiPromise<JsonObject> {
        return getAsync(receiveCoupon, ReceiveCouponParams(couponId), JsonObject::class.java)
    }

    /**
     * 使用条件核销优惠券
     */
    fun verifyCoupon(couponCode: String, objectId: Int, objectType: CouponObjectType): ApiPromise<Coupon> {
        // Sends the coupon code with the object id and its CouponObjectType, and expects a Coupon
        // back.
        return PostAsync(verifyCoupon, VerifyCouponParams(couponCode, objectId, objectType), Coupon::class.java)
    }

    /**
     * 获取优惠券列表(商品/专家/用户)
     * */
    fun selectCouponList(target: CouponListGetTarget, couponType: CouponType? = null, limitUseType: CouponLimitUseType?= null, objectId: Int ?= null): ApiPromise<CouponList> {
        // Only target is required; the three filters default to null and are passed on as given.
        return PostAsync(selectCouponList, SelectCouponListParams(target, couponType, limitUseType, objectId), CouponList::class.java)
    }
}
