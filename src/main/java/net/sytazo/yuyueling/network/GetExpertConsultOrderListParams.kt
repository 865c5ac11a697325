/*
 * Paging values and an optional status filter for getExpertConsultOrderList, with pageSize
 * declared before orderStatusId.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.OrderStatus

internal class GetExpertConsultOrderListParams(
    val pageNow: Int,
    val pageSize: Int,
    val orderStatusId: OrderStatus?,
)
