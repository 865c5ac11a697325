/*
 * Wraps the user endpoints (login, logout, account cancellation, role switching and SMS code
 * sending) as asynchronous calls built on PostAsync. Each method packs its arguments into an
 * anonymous object that is passed as request parameters, and returns a promise. Login and the
 * Expert role switch chain further requests through MemberApi or ExpertApi, and settle their own
 * ApiPromise only after the last step. Login writes the session through SessionUser in two steps.
 * Role switching posts a sticky event through App.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.core.Promise
import net.sytazo.common.network.ApiPromise
import net.sytazo.common.network.ResponseContent
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.model.Member

object UserApi:BaseRequestApi() {
    /**
     * Endpoint paths passed to PostAsync by the method of the same name.
     */
    private const val login = "user/login"
    private const val logout = "user/logout"
    private const val editLoginRole = "user/editLoginRole"
    private const val cancellationAccount = "user/cancellationAccount"

    private const val sendValidCode = "user/sendValidCode"

    /**
     * 用户登录
     * @param phoneNo: String
     * @param validCode: String
     * @param smsId: String
     * @param loginType: LoginType
     * @param wxCode: String
     * @param uniqueCode: String
     * @param accessToken: String
     * @return ApiPromise<Member?>
     */
    fun login(
        phoneNo: String,
        validCode: String,
        smsId: String,
        loginType: LoginType = LoginType.Phone,
        wxCode: String = "",
        uniqueCode: String = "",
        accessToken: String = ""
    ): ApiPromise<Member?> {
        // All seven login fields are passed whatever the login type, and unused ones keep their
        // empty defaults.
        val params = object {
            var phoneNo: String = phoneNo
            var accessToken: String = accessToken
            var validCode: String = validCode
            var smsId: String = smsId
            var loginType: LoginType = loginType//登录方式
            var wxCode: String = wxCode
            var uniqueCode: String = uniqueCode
        }
        // Returned at once and settled later from the nested callbacks, because the result needs a
        // second request after the login response.
        val promise = ApiPromise<Member?>()
        // The last argument is true only for a Wx login made with an empty phone number.
        PostAsync(
            login,
            params,
            JsonObject::class.java,
            loginType == LoginType.Wx && phoneNo.isEmpty()
        ).then {
            // The login response supplies only the token; the member comes from the detail request
            // below.
            val userToken = it.get("token").asString
            // The token is stored first with no member and the flag false, before the detail
            // request. Once the member arrives, the session is written again with that member and
            // true. Only then is the member resolved to the caller.
            SessionUser.login(userToken, null, false)
            MemberApi.getMemberDetail().then { member: Member? ->
                SessionUser.login(userToken, member, true)
                promise.resolve(member)
            }.error {
                // A failure of either the login or the detail request rejects the one returned
                // promise.
                promise.reject(it)
            }
        }.error {
            promise.reject(it)
        }
        return promise
    }

    /**
     * 账号退出
     * @return ApiPromise<JsonElement>
     */
    fun logout(): ApiPromise<JsonElement> {
        // Posts with no parameters and returns PostAsync's promise unchanged.
        return PostAsync(logout, JsonElement::class.java)
    }

    /**
     * 注销账号
     * @return ApiPromise<JsonElement>
     */
    fun cancellationAccount(): ApiPromise<JsonElement> {
        return PostAsync(cancellationAccount, JsonElement::class.java)
    }

    /**
     *  修改登录角色
     * @param loginType: LoginRoleType
     * @return ApiPromise<Any>
     */
    fun editLoginRole(loginType: LoginRoleType): ApiPromise<Any> {
        val params = object {
            val loginType: LoginRoleType = loginType// 登录类型
        }
        val promise = ApiPromise<Any>()
        PostAsync(
            editLoginRole,
            params,
            JsonElement::class.java
        ).then {
            // The role passed in, not the response body, decides what the promise resolves with.
            when (loginType) {
                LoginRoleType.Expert -> {
                    // Expert needs two more requests: fetch the expert, then load its details by
                    // expertId; either failure rejects the promise.
                    ExpertApi.getExpertByPhone().then { expert ->
                        ExpertApi.getExpertDetail(expert.expertId).then{expert ->
                            promise.resolve(expert)
                            // Posted after resolving, carrying the same detailed expert object.
                            App.postEventSticky(EventBusTag.TAG_SESSION_USER_SWITCH_ROLE ,expert)
                        }.error { code ->
                            promise.reject(code)
                        }
                    }.error { code ->
                        promise.reject(code)
                    }
                }
                LoginRoleType.Member -> {
                    // Member needs no extra request; App's current member is both the result and
                    // the event payload.
                    promise.resolve(App.currentMember())
                    App.postEventSticky(EventBusTag.TAG_SESSION_USER_SWITCH_ROLE,App.currentMember())
                }
                else -> {}
            }
        }.error {
            promise.reject(it)
        }
        return promise
    }

    /**
     * 发送验证码,获取smsId
     * @param phone: String
     * @param messageType: SendMessageType
     * @return Promise<String, ResponseContent<*>>
     */
    fun sendValidCode(
        phone: String,
        messageType: SendMessageType = SendMessageType.Login
    ): Promise<String, ResponseContent<*>> {
        val params = object {
            var phone: String = phone
            var messageType: SendMessageType = messageType
        }
        // then maps the JSON response to its smsId string, which login later takes as its smsId
        // argument.
        return PostAsync(sendValidCode,params, JsonObject::class.java)
            .then {
                it.get("smsId").asString
            }
    }
}
