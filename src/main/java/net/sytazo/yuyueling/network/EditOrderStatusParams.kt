/*
 * Order status request object. An empty expressChargeback, such as the default "", is stored as
 * null.
 */
package net.sytazo.yuyueling.network

internal class EditOrderStatusParams(
    var orderCode: String,
    var refundType: OrderRefundType,
    expressChargeback: String
) {
    var expressChargeback: String? = expressChargeback.ifEmpty { null }
}
