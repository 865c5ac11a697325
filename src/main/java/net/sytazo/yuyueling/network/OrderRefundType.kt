package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

// 0取消付款 1确认退款 2申请退款 3申请售后 4发起咨询 5确认收货 7申请退货
enum class OrderRefundType(override var value: Int?) : IEnum<OrderRefundType> {
    /**
     * The codes skip 6, and AppQuiz and AppPaid sit far above the other codes.
     */
    CancelPay(0), ConfirmChargeback(1), RequestRefund(2), RequestChargeback(3), LaunchConsult(4), ConfirmOrder(5), ReturnGoods(7), AppQuiz(100000), AppPaid(100001);


}
