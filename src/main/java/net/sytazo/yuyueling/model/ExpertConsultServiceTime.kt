/*
 * One duration option of a consult service, with its price and ids, defaulting to 15 minutes.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/**
 * 专家服务时长
 */
class ExpertConsultServiceTime(
    // 时长 默认15
    var consultTime: Int = 15
) : BaseEntity() {
    // 服务时长ID
    var consultTimePriceId: Int = 0

    // 服务ID
    var consultServerId: Int = 0

    // 价钱
    var price: Double = 0.0

    /**
     * Appends 分钟 to the number, so the default 15 reads "15分钟".
     */
    val consultTimeFormat: String get() = "${consultTime}分钟"
}
