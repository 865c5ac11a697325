/*
 * Open base entity for an order, holding a numeric id, serial code, status and creation time.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/**
 * Open so other order types can inherit; orderCode alone is exposed to Java as a field via
 * JvmField, and the rest use accessors.
 */
open class Order : BaseEntity() {
    /**
     * 订单编号
     */
    var orderId: Int = 0

    /**
     * 订单流水号
     */
    @JvmField
    var orderCode: String = ""

    /**
     * 订单状态
     */
    var orderStatusId: OrderStatus = OrderStatus.Unknown

    /**
     * 创建时间
     */
    var createTime: Long = 0

}
