package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * Declaration order does not follow the codes (15–17 sit before 10, 19 before 13), so match
 * entries by value, not by ordinal.
 */
enum class OrderStatus(override var value: Int?, val label: String?) : IEnum<OrderStatus> {
    Unknown(0, "未知"), //未知
    WaitPay(1, "待支付"), //待支付
    WaitConsult(15, "待咨询"), //待咨询
    WaitConfirm(16, "待确认"), //待确认
    WaitQuiz(17, "待测评"), //待测评
    Complete(10, "已完成"), //已完成
    WaitShipping(2, "待发货"), //待发货
    Canceled(3, "已取消"), //已取消
    OrderBacking(4, "退单中"), //退单中
    OrderBacked(5, "已退单"), //已退单
    Closed(6, "已关闭"), //已关闭
    WaitOutbound(7, "待出库"), //待出库
    WaitReceiving(8, "待收货"), //待收货
    WaitComment(9, "待评价"), //待评价
    GoodsReturning(11, "退货中"), //退货中
    GoodsReturned(12, "已退货"), //已退货
    GoodsReturnedAfter(19, "退货后"),  //退货后
    Commented(13, "已评价"), //已评价
    Settled(14, "已结算"), //已结算
    Unfinished(18, "未完成"),  //未完成
    Refunding(20, "退款中");  //退款中
}
