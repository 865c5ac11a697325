/*
 * Order status codes; HONGBAO and YOUHUIQUAN reuse values 2 and 1.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity

enum class MallOrderStatus(val value: Int) {
    DE(-1),
    WAIT_PAY(0),
    WAIT_TRANSPORT(1),
    WAIT_RECEIVE(2),
    COMPLETE(3),
    CANCEL(4),

    HONGBAO(2),
    YOUHUIQUAN(1)
}
