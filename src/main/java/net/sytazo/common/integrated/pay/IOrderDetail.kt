/*
 * Describes an order for payment: fee, title, price, quantity and a mutable order code.
 */
package net.sytazo.common.integrated.pay

interface IOrderDetail {
    val payFee: Double

    val orderTitle: String?
    val schemeResultId: String?
    val commodityPrice: Double
    val commodityQuantity: Int
    var orderCode: String
}
