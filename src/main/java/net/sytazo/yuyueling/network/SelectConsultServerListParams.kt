/*
 * Filters for selectConsultServerList: page number and size, a required ConsultType, and nullable
 * review and service statuses, all held in mutable var fields.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.ConsultServiceReviewStatus
import net.sytazo.yuyueling.model.ConsultServiceStatus
import net.sytazo.yuyueling.model.ConsultType

internal class SelectConsultServerListParams(
    var pageNow: Int,
    var consultType: ConsultType,
    var examineStatus: ConsultServiceReviewStatus?,
    var serverStatus: ConsultServiceStatus?,
    var pageSize: Int
)
