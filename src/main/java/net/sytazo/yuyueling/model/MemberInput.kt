/*
 * Carries member edit input on top of MemberBase: PIN, SMS verification data, the edit type and
 * the original phone number.
 */
package net.sytazo.yuyueling.model

import net.sytazo.yuyueling.network.EditMemberType

class MemberInput : MemberBase() {
    /**
     * 密码
     */
    var pin: String = ""

    var smsId: String? = null

    /**
     * 编辑类型
     */
    var editType: EditMemberType? = null

    /**
     * 验证码
     */
    var verificationCode: String? = null

    /**
     * 初始手机号码
     */
    var originPhone: String = ""
}
