/*
 * Review state of an expert consultation service, stored as an IEnum value from 0 (draft) to 3
 * (rejected).
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * 专家咨询审核结果
 */
enum class ConsultServiceReviewStatus(override var value: Int?, val label: String) : IEnum<ConsultServiceReviewStatus> {

    Draft(0, "草稿"),
    Wait(1, "待审核"),
    Passed(2, "已通过"),
    Rejected(3, "已拒绝");


}
