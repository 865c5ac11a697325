/*
 * Request object holding only the order code for getConsultOrderDetail.
 */
package net.sytazo.yuyueling.network

internal class GetConsultOrderDetailParams(
    var orderCode: String
)
