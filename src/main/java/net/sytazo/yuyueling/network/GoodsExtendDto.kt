/*
 * Holds cart, self-choice and order identifiers, each defaulting to zero or empty.
 */
package net.sytazo.yuyueling.network

class GoodsExtendDto(var selfChooseId: Int = 0, var cartId: Int = 0, var orderCode: String = "", var orderId: Int = 0) {
}
