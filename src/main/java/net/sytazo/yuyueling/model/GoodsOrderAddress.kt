/*
 * Extends Address with the freight money charged for delivering an order.
 */
package net.sytazo.yuyueling.model

class GoodsOrderAddress:Address() {
    //运费
    var freightMoney:Double = 0.0
}
