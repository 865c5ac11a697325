/*
 * Snapshot of a member's account: status, balances and identity details. A new instance starts
 * frozen, with zero balances and empty strings until its fields are filled.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class MemberAccountInfo : BaseEntity() {
    /**
     * 账户状态
     */
    var accountStatus = MemberAccountStatus.Freeze

    /**
     * 账户ID
     */
    var accountId = 0

    /**
     * 账户代码
     */
    var accountCode = ""

    var pin = false

    /**
     * 余额
     */
    var moneyBalance = 0.0

    /**
     * 可用数值
     */
    var tokenBalance = 0.0

    /**
     * 银行卡号
     */
    var bankCardNum = ""

    /**
     * 身份证
     */
    var identityCard = ""

    /**
     * 真实姓名
     */
    var userName = ""

}
