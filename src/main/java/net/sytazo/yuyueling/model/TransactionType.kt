/*
 * Lists transaction kinds, each with an integer value and a display label; Unknown holds 0. Both
 * IEnum overrides only call the interface's own implementations.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class TransactionType(override var value: Int?,val label:String) : IEnum<TransactionType> {
    Unknown(0, "未知"),
    OrderPay(1, "订单支付"),
    OrderRefund(2, "订单退款"),
    Withdraw(3, "提现"),
    OMedalsTopUp(4, "代币充值"),
    ServiceFeeCharge(5, "服务费代扣"),
    OrderClosing(6, "订单结算"),
    PaySecurity(7, "缴纳保证金"),
    SecurityRefund(8, "退还保证金");


    override fun parseValue(integer: Int?): TransactionType {
        return super.parseValue(integer)
    }


    override fun value(): Int? {
        return super.value()
    }
}
