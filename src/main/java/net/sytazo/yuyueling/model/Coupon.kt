/*
 * Holds a coupon's amount, validity window and usage limits, and decides whether it applies to a
 * given goods item or consultation. Time checks compare startTime and stopTime with the current
 * epoch seconds (Date().time / 1000), so both fields must be in seconds. The comma-separated limit
 * strings are parsed into lists on every read, and checkCanUse combines those lists with a
 * CouponObjectType.
 */
package net.sytazo.yuyueling.model

import java.util.Date

import net.sytazo.model.BaseEntity
import net.sytazo.yuyueling.network.CouponObjectType

/**
 * 优惠券 (S Coupons)
 */
class Coupon : BaseEntity() {

    /**
     * 优惠券金额 (Amount)
     */
    var amount: Double = 0.0

    /**
     * id
     */
    var couponId: Int = 0

    /**
     * 专家Id (Expert Id)
     */
    var expertId: Int = 0

    /**
     * 是否是线下优惠券
     */
    var isOfflineCoupon: Boolean = false

    /**
     * 剩余数量 限门店券 (Last Num)
     */
    var lastNum: Int = 0

    /**
     * 最小订单金额 限门店券
     */
    var minOrderAmount: Double = 0.0

    var selected: Boolean = false

    /**
     * 商家店铺id (Seller Id)
     */
    var sellerId: Int = 0

    /**
     * (开始时间)long型
     */
    var startTime: Long = 0L

    /**
     * (结束时间)long型
     */
    var stopTime: Long = 0L

    /**
     * 是否可用：标志为真、未过期且已到开始时间
     */
    var enabeled: Boolean = true
        get() = field &&
                !expired && (Date().time / 1000) >= startTime

    /**
     * 限制使用类型，支持多选
     *［不限，指定商品，指定专家的咨询，指定专家的测评，系统测评］
     */
    var limitUseType: String = ""


    /**
     * 用来拿优惠券的编号
     */
    var couponCode: String = ""

    /**
     * 优惠券类型 ［商家的店铺券，通用券，优惠券，红包］
     */
    var couponType:CouponType = CouponType.Shop

    /**
     * 指定商品
     */
    var limitGoodsId: String = ""

    /**
     * 指定专家
     */
    var limitExpertId: String = ""


    /**
     * 是否已过期
     */
    val expired: Boolean
        get() = stopTime < (Date().time / 1000)

    /**
     * 使用类型列表
     */
    val limitUseTypeList: List<CouponLimitUseType>
        get() = limitUseType.split(",").filter { it.isNotEmpty() }.map { CouponLimitUseType.UnLimited.parseValue(it.toInt()) }

    /**
     * Re-parsed on each access, with empty segments dropped; for example, "3,,7" gives [3, 7]. A
     * non-numeric segment makes toInt throw NumberFormatException.
     */
    private val limitGoodsIdList: List<Int>
        get() = limitGoodsId.split(",").filter { it.isNotEmpty() }.map { it.toInt() }

    /**
     * Parses limitExpertId the same way limitGoodsIdList parses limitGoodsId.
     */
    private val limitExpertIdList: List<Int>
        get() = limitExpertId.split(",").filter { it.isNotEmpty() }.map { it.toInt() }

    /**
     * 判断优惠券可用范围
     */
    fun checkCanUse(objectId: Int, checkCanUseType: CouponObjectType): Boolean {

        // An UnLimited entry accepts any object. Otherwise the id must be in the list for its
        // type; for example, limitGoodsId "5" with objectId 5 passes for Goods but not for
        // Consult.
        return limitUseTypeList.contains(CouponLimitUseType.UnLimited)
                || (limitGoodsIdList.contains(objectId) && checkCanUseType == CouponObjectType.Goods)
                || (limitExpertIdList.contains(objectId) && checkCanUseType == CouponObjectType.Consult)


    }


}
