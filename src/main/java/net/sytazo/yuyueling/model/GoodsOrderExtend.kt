/*
 * Adds an order extension id to a goods self-choice option.
 */
package net.sytazo.yuyueling.model

class GoodsOrderExtend:GoodsSelfChooses() {
    /**
     * 订单扩展Id
     */
    var orderExtendId = 0
}
