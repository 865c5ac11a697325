/*
 * Wraps IM and consultation endpoints on BaseRequestApi and turns raw replies into app values
 * inside then. The token call builds an ImUser from a JsonObject. The message check reduces a
 * count to a Boolean. The consult-message call keeps the latest call message in currentCallMsg,
 * which only this object can set.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonObject
import net.sytazo.common.core.Promise
import net.sytazo.common.network.ApiPromise
import net.sytazo.common.network.ResponseContent
import net.sytazo.yuyueling.model.ImCallConnType
import net.sytazo.yuyueling.model.ImCallMsg
import net.sytazo.yuyueling.model.ImCallType
import net.sytazo.yuyueling.model.ImTokenType
import net.sytazo.yuyueling.model.ImUser

object ImApi : BaseRequestApi() {
    private const val getImUserInfoByCode = "im/getImUserInfoByCode"
    private const val getUserImToken = "im/getUserImToken"
    private const val sendConsultServerMsg = "consult/sendConsultServerMsg"
    private const val checkImMsg = "im/checkImMsg"
    fun getImUserInfoByCode(userCode: String): ApiPromise<ImUser> {
        return getAsync(getImUserInfoByCode, GetImUserInfoByCodeParameters(userCode), ImUser::class.java)
    }

    /**
     * A JSON null userId, userName or portrait becomes an empty string. The token is read from a
     * nested object's token field, and is empty otherwise.
     */
    fun getUserImToken(getType: ImTokenType, getId: Int? = null): Promise<ImUser, ResponseContent<*>> {
        return getAsync(getUserImToken, GetUserImTokenParameters(getType, getId), JsonObject::class.java).then { res ->
            val userId = res.get("userId")
            val nickName = res.get("userName")
            val token = res.get("token")
            val portrait = res.get("portrait")
            ImUser(
                if (userId.isJsonNull) "" else userId.asString,
                if (nickName.isJsonNull) "" else nickName.asString
            ).apply {
                this.token = if (token.isJsonObject) token.asJsonObject.get("token").asString else ""
                this.portrait = if (portrait.isJsonNull) "" else portrait.asString
            }
        }
    }
    /**
     * Changes only after a successful sendConsultServerMsg reply: Dial, Answer and Keep store it,
     * End clears it, and other types leave it as it was.
     */
    var currentCallMsg: ImCallMsg? = null
        private set
    /**
     * resultId is passed on as callRecordId, and empty strings become null in the parameter
     * object.
     */
    fun sendConsultServerMsg(type: ImCallConnType, callType: ImCallType,resultId: String = "", expertCode: String = "", callId: String = ""): Promise<ImCallMsg, ResponseContent<*>> {
        return PostAsync(sendConsultServerMsg, SendConsultServerMsgParams(type, callType, resultId, expertCode, callId), ImCallMsg::class.java).then { res ->
            when(type) {
                ImCallConnType.Dial -> currentCallMsg = res
                ImCallConnType.Answer -> currentCallMsg = res
                ImCallConnType.Keep -> currentCallMsg = res
                ImCallConnType.End -> currentCallMsg = null
                else -> {}
            }
            res
        }
    }

    fun checkImMsg(msg: String, expertCode: String = ""): Promise<Boolean, ResponseContent<*>> {
        // A reply with count 2 gives true, and count 0 gives false.
        return getAsync(checkImMsg, CheckImMsgParams(msg, expertCode), JsonObject::class.java).then { res ->
            res["count"].asInt > 0
        }
    }
}
