/*
 * Maps advertisement content type codes 1 to 6 to named constants, with Unknown holding 0.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

// 广告内容类型 1：商品，2课程，3专家专栏，4资讯，5测试 6连接
enum class AdContentType(override var value: Int?) : IEnum<AdContentType> {
    Goods(1),
    Course(2),
    Expert(3),
    Article(4),
    Quiz(5),
    URL(6),
    Unknown(0);


}
