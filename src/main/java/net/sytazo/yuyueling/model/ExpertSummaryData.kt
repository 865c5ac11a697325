/*
 * Expert summary counts and pay amount, all starting at zero until filled in.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/**
 * 专家统计数据实体
 */
class ExpertSummaryData : BaseEntity() {
    var evaluationNumber = 0
    var fansNumber = 0
    var payNumber = 0
    var payPrice: Double = 0.0
}
