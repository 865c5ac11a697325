/*
 * Collects the expert detail fields that are sent back when they are edited. It covers profile
 * text, skills, region ids, a phone change with its SMS verification values, a new head image and
 * the kind of edit.
 */
package net.sytazo.yuyueling.model

import net.sytazo.yuyueling.network.ExpertEditType

class ExpertForDetailInput {
    var introduction: String = ""
    var consultingStyle: String = ""
    var consultingMessage: String = ""
    var practiceBackground: String = ""
    var skilles: List<ExpertSkill> = listOf()

    /**
     * Each region id starts at 0 until it is assigned.
     */
    var provinceId: Int = 0
    var cityId: Int = 0
    var townId: Int = 0
    var phone: String = ""
    var oldPhone: String = ""
    var verificationCode: String = ""
    var smsId: String = ""
    var noDisturb: Boolean = false
    var addHeadImage: OssFile? = null
    var editType: ExpertEditType? = null
}
