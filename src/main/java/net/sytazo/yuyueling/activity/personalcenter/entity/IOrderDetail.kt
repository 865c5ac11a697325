/*
 * Read-only fields an order detail exposes: code, title, quantity, price, result id.
 */
package net.sytazo.yuyueling.activity.personalcenter.entity

interface IOrderDetail {

    val orderCode: String
    val orderTitle: String
    val commodityQuantity: Int
    val commodityPrice: Double
    val schemeResultId: String
}
