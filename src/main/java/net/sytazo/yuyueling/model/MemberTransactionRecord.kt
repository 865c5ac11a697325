/*
 * Describes one member transaction through its ids and codes, status, type, payment method,
 * amount, creation time and current money and token balances.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/**
 * 会员交易记录
 */
class MemberTransactionRecord : BaseEntity() {
    /**
     * 用户交易记录编号
     */
    var transactionRecordId: String = ""

    /**
     * 交易记录相对应的订单编号
     */
    var orderCode: String = ""

    /**
     * 订单的唯一键
     */
    var orderId: String = ""
    var transactionCode: String = ""
    var transactionStatus: Boolean = false

    /**
     * 交易类型
     */
    var transactionType: TransactionType = TransactionType.Unknown
    /**
     * Defaults to PayType.Unknown, like transactionType, until a value is assigned.
     */
    var payType: PayType = PayType.Unknown
    /**
     * A raw Int rather than an enum, defaulting to 0.
     */
    var ioType: Int = 0
    var createTime: Long = 0
    var occurAmount: Double = 0.0
    var serialNumber: String = ""
    var currentMoneyBalance: Double = 0.0
    var currentTokenBalance: Double = 0.0
}
