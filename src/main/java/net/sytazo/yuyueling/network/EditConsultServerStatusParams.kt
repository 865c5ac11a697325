/*
 * Pairs a consult service id with its new ConsultServiceStatus for editConsultServerStatus.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.ConsultServiceStatus

internal class EditConsultServerStatusParams(
    var consultServerId: Int,
    var serverStatus: ConsultServiceStatus
)
