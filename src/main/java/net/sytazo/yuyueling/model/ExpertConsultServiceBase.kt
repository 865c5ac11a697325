/*
 * Shared model of an expert's consult service. It is generic over the type of consultServerId, so
 * one subclass can fix it as a non-null Int and another as a nullable Int. The per-duration
 * entries in consultTimePrice feed the computed price, which is recalculated from that list on
 * each read.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/**
 * 专家服务信息
 */
open class ExpertConsultServiceBase<ConsultServerIdType>(open var consultServerId: ConsultServerIdType) :
    BaseEntity() {
    // 专家ID
    var expertId: Int = 0

    // 经纪人ID
    var sellerId: Int = 0

    // 服务名称
    var consultServerName: String = ""

    // 服务类型
    var consultType: ConsultType = ConsultType.Normal

    // 咨询方式，默认视频
    var consultMode: ConsultMode = ConsultMode.Video

    // 展示多少人收藏该服务
    var likesNumber: String = ""

    // 前台展示的时长字符
    var consultTime: String = ""

    // 服务状态
    var serverStatus: ConsultServiceStatus = ConsultServiceStatus.Disable

    // 审核状态
    var examineStatus: ConsultServiceReviewStatus = ConsultServiceReviewStatus.Draft

    // 审核结果备注
    var examineRemark: String = ""

    /**
     * A Long, unlike the Int ids in this class, and 0 until set.
     */
    var updateTime: Long = 0

    /**
     * Defaults to an empty string, like the other text fields.
     */
    var expertCode: String = ""

    // 备注（给用户看）
    var remark: String = ""

    // 各时长价格
    var consultTimePrice: MutableList<ExpertConsultServiceTime> = ArrayList()

    // 购买数
    var payNumber: Int = 0

    // 排序条件
    var sort: Int = 0

    // 咨询时间ID
    var consultTimePriceId: Int = 0

    // 最低价格，没有时长价格时为0
    val price: Double get() = consultTimePrice.minOfOrNull { it.price } ?: 0.0

}
