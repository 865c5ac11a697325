/*
 * Carries call request fields; an empty record id, expert code or call id becomes null, so the
 * default empty strings end up null.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.ImCallConnType
import net.sytazo.yuyueling.model.ImCallType

class SendConsultServerMsgParams(var type: ImCallConnType, var callType: ImCallType, callRecordId: String, expertCode: String, callId: String) {
    var callRecordId: String? = callRecordId.run { if (isEmpty()) null else this }
    var expertCode: String? = expertCode.run { if (isEmpty()) null else this }
    var callId: String? = callId.run {if (isEmpty()) null else this}
}
