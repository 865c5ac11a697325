/*
 * Base class for the app's endpoint objects. It adds device and session headers to each request
 * builder it is given, builds GET requests with URL-encoded query strings, and reacts to
 * permission and login status codes. getAsync runs the parameters through sign and sends the
 * resulting map through originGetAsync as a raw JsonElement. It then hands that JSON to
 * handleResponse, or the failure to handleError, which settle the promise returned to the caller.
 * injectHandleResult runs the parent's handling first, then adds a toast or a login prompt.
 */
package net.sytazo.yuyueling.network

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonElement
import java.net.URLEncoder
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.network.ApiPromise
import net.sytazo.common.network.RequestApi
import net.sytazo.common.network.RequestMethod
import net.sytazo.common.network.ResponseContent
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.model.Member
import okhttp3.Request

open class BaseRequestApi : RequestApi() {

    @Volatile
    private var sRequestApi: BaseRequestApi? = null

    fun getInstance(): BaseRequestApi {
        // Double-checked locking: the outer check skips the lock once the instance is set, and the
        // inner check stops two threads that both passed the first check from each building one.
        if (sRequestApi == null) {
            synchronized(RequestApi::class.java) {
                if (sRequestApi == null) {
                    sRequestApi = BaseRequestApi()
                }
            }
        }
        return sRequestApi!!
    }

    override fun onCreateRequestBuilder(builder: Request.Builder, requestMethod: RequestMethod, parameters: Any?): Request.Builder {
        val user = App.currentUser<Member>()
        //加header参数
        builder.addHeader("X-Timestamp", getTimestamp().toLong().toString())
        builder.addHeader("X-Platform", user.deviceInfo.platform)//平台
        val token = user.token
        // When there is no token, the header is still sent with an empty value rather than left
        // out.
        builder.addHeader("X-Auth-Token", token ?: "")//Token
        builder.addHeader("X-Sign", "")//签名
        builder.addHeader("X-System", user.deviceInfo.system)//系统版本号
        builder.addHeader("X-Model", user.deviceInfo.model)//型号
        builder.addHeader("X-APP-Version", "1.0")//app版本号
        builder.addHeader("X-APP-DeviceId", user.deviceInfo.deviceId)//设备唯一标识
        builder.addHeader("Content-Type", "application/json; charset=UTF-8")
        builder.addHeader("X-Client-type", "ANDROID")
        // The true argument asks NetworkUtils for an IPv4 address.
        val ipAddress = NetworkUtils.getIPAddress(true)
        builder.addHeader("WL-Proxy-Client-IP", ipAddress)
        return builder
    }

    private fun <TReturn> originGetAsync(path: String, returnClass: Class<TReturn>, params: Map<String, Any>): ApiPromise<TReturn> {
        val promise = ApiPromise<TReturn>()
        // Keys and values are encoded as UTF-8 and joined with &, so {"a b": 1, "x": "&"} becomes
        // "a+b=1&x=%26".
        val encodedParams = params.map { (key, value) ->
            "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}"
        }.joinToString("&")

        // An empty map leaves the path unchanged, with no trailing "?".
        val fullPath = if (encodedParams.isNotEmpty()) "$path?$encodedParams" else path

        // The callback logs the path and the original parameter map and ignores its own parameters
        // argument.
        doGet(fullPath, handleOriginResponse(promise, returnClass) { parameters ->
            logD("==========%s========", path)
            logD("GET => %s", params)
        })
        return promise
    }

    fun <TReturn, TParameters> getAsync(api: String, parameters: TParameters, returnClass: Class<TReturn>): ApiPromise<TReturn> {
        // Passing "0" to sign yields an object whose result map becomes the query parameters.
        val result = sign(parameters, "0").result
        val path = getApiUrl(api)
        val promise = ApiPromise<TReturn>()

        // The request is typed as JsonElement so handleResponse can inspect the raw body before
        // turning it into returnClass.
        originGetAsync(path, JsonElement::class.java, result)
            .then { json -> handleResponse(api, promise, json, returnClass) }
            .error { error -> handleError(api, promise, error) }

        return promise
    }

    fun <TReturn> getAsync(api: String, returnClass: Class<TReturn>): ApiPromise<TReturn> {
        // An empty anonymous object is passed, so the request carries no parameters of its own.
        return getAsync(api, object {}, returnClass)
    }

    override fun <TReturn, TResponse : ResponseContent<TReturn>> injectHandleResult(api: String, result: TResponse?, ignoreError1001: Boolean) {
        // The parent's handling runs before the status-specific reactions below.
        super.injectHandleResult(api, result, ignoreError1001)

        when(result?.status) {
            "10002" -> { // 权限不足
                ToastUtils.showShort("对不起，您无权操作该项")
            }
            "10007", "10003" -> { // 需要登录
                // For these two index-count APIs, status 10007 or 10003 logs the session out. Any
                // other API posts a sticky need-login event, which a subscriber that registers
                // later still receives.
                if (api in listOf("member/countMemberIndex", "expert/countExpertIndex")) {
                    SessionUser.logout()
                } else {
                    App.postEventSticky(EventBusTag.TAG_NEED_LOGIN)
                }
            }
        }
    }
}
