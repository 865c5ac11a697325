package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * 优惠券限制类型
 */
enum class CouponLimitUseType(override var value: Int?, val label: String) : IEnum<CouponLimitUseType> {

    /**
     * 不限
     */
    UnLimited(0, "不限"),


    /**
     * 指定商品
     */
    Goods(1, "指定商品"),

    /**
     * 指定专家的咨询
     */
    ExpertConsult(2, "指定专家的咨询"),

    /**	指定专家的测评*/
    ExpertQuiz(3, "指定专家的测评"),

    /**	系统测评	*/
    SystemQuiz(4, "系统测评");

}
