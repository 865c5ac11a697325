/*
 * Wraps one OkHttpClient to send JSON POST, multipart form POST and GET requests, either blocking
 * or queued. Every request passes through onCreateRequestBuilder after its URL is set and before
 * its method and body, so subclasses can change it. Queued calls finish on OkHttp threads and hand
 * their results to the listener through a main-looper Handler, so listener methods run on the main
 * thread.
 */
package net.sytazo.common.network

import android.accounts.NetworkErrorException
import android.os.Handler
import android.os.Looper
import net.sytazo.common.extensions.toJsonString
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

open class OkHttpUtils {
    interface OkHttpCallbackListener {
        fun failure(e: Exception)
        fun success(json: String)
    }

    private val mHandler = Handler(Looper.getMainLooper())
    private val mClient: OkHttpClient

    init {
        //okhttp3的访问方法
        val builder = OkHttpClient.Builder()
        // A connect that takes over 10 seconds, or a wait of over 30 seconds on a read, fails the
        // call with an IOException.
        builder.connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
        mClient = builder.build()
    }

    companion object {
        /**
         * Volatile so that the double-checked locking in getInstance publishes a fully built
         * instance; the second null check inside the lock stops two threads from each creating
         * one.
         */
        @Volatile
        private var sOkHttpUtils: OkHttpUtils? = null
        /**
         * Always builds a plain OkHttpUtils, so onCreateRequestBuilder overrides in subclasses
         * take effect only on instances created directly.
         */
        fun getInstance(): OkHttpUtils {
            if (sOkHttpUtils == null) {
                synchronized(OkHttpUtils::class.java) {
                    if (sOkHttpUtils == null) {
                        sOkHttpUtils = OkHttpUtils()
                    }
                }
            }
            return sOkHttpUtils!!
        }
    }

    /**
     * Blocks the calling thread until the response arrives. Returns the body text, or an empty
     * string when there is no body. A non-2xx status closes the response and throws
     * NetworkErrorException, and connection failures surface as IOException from execute.
     */
    @Throws(NetworkErrorException::class, IOException::class)
    fun doPost(uri: String, postParams: Map<String, *>?): String {
        var result = ""
        val call = getRequestCall(uri, postParams)
        val response = call.execute()
        if (response.isSuccessful) {
            //获取返回的数据
            result = response.body?.string().orEmpty()
        } else {
            response.close()
            throw NetworkErrorException()
        }
        return result
    }

    /**
     * 分步回调获取服务响应是否执行成功, 以及响应数据
     *
     * @param path             请求URL
     * @param postParams            Post请求参数
     * @param callBackListener 回调对象, 注意此对象方法是异步和主线程工作的
     */
    fun <TP> doPostAsync(path: String, postParams: TP, callBackListener: OkHttpCallbackListener) {
        // The call runs on OkHttp's dispatcher; each outcome below is reposted to the main thread.
        val call = getRequestCall(path, postParams)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mHandler.post { callBackListener.failure(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    //获取返回的数据
                    val result = try {
                        response.body!!.string()
                    } catch (e: IOException) {
                        mHandler.post { callBackListener.failure(e) }
                        return
                    }
                    mHandler.post { callBackListener.success(result) }
                } else {
                    // Closing releases the connection because the body is never read here; the
                    // failure message is the HTTP reason phrase.
                    response.close()
                    mHandler.post { callBackListener.failure(Exception(response.message)) }
                }
            }
        })
    }

    fun postFormDataAsync(path: String, postParams: Map<String, *>?, callBackListener: OkHttpCallbackListener) {
        // Every file part is sent with this media type, whatever the file's real content is.
        val mediaType = "multipart/form-data".toMediaType()
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        if (postParams != null)
            for (p in postParams) {
                // Null values are skipped; a File becomes a file part named after the file, and
                // anything else is sent as its toString text.
                if (p.value == null) continue
                if (p.value is File) {
                    val file = p.value as File
                    multipartBodyBuilder.addFormDataPart(p.key, file.name, file.asRequestBody(mediaType))
                } else {
                    multipartBodyBuilder.addFormDataPart(p.key, p.value.toString())
                }
            }
        val builder = Request.Builder()
            .url(path)
        // The raw map, not the multipart body, is handed to the hook. With null params or only
        // null values no part is added, and OkHttp's MultipartBody build rejects a body with no
        // parts.
        val request = onCreateRequestBuilder(builder, RequestMethod.POST, postParams)
            .post(multipartBodyBuilder.build()).build()
        val call: Call = mClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mHandler.post { callBackListener.failure(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    //获取返回的数据
                    val result = try {
                        response.body?.string().orEmpty()
                    } catch (e: IOException) {
                        mHandler.post { callBackListener.failure(e) }
                        return
                    }
                    mHandler.post { callBackListener.success(result) }
                } else {
                    response.close()
                    mHandler.post { callBackListener.failure(Exception(response.message)) }
                }
            }
        })
    }

    private fun <TP> getRequestCall(uri: String, postParams: TP): Call {
        // Stays empty for null params, so a POST with an empty JSON body is sent.
        var jsonParams = ""
        if (postParams != null) {
            val typeName = postParams.javaClass.name
            // Matches anonymous or lambda classes under net.sytazo, e.g.
            // "net.sytazo.app.MainActivity$1"; these go through RequestApi.sign before
            // serialization.
            val isLambdaClass = """^net\.sytazo\.\S+\$\d+""".toRegex().containsMatchIn(typeName)
            if (postParams is String) {
                jsonParams = postParams
            } else if (isLambdaClass) {
                val requestBody = RequestApi.sign(postParams, "")
                jsonParams = requestBody.originData.toJsonString()
            } else {
                jsonParams = postParams.toJsonString()
            }
        }
        val body = jsonParams.toRequestBody("application/json;charset=utf-8".toMediaType())
        val request = Request.Builder()
            .url(uri)
        // The original params, not the JSON text, are passed to the hook.
        val call: Call = mClient.newCall(onCreateRequestBuilder(request, RequestMethod.POST, postParams).post(body).build())
        return call
    }

    /**
     * 使用Get请求方式, 获取服务端数据
     *
     * @param path             服务URL
     * @param callBack Get请求回调接口
     */
    fun doGet(path: String, callBack: OkHttpCallbackListener) {
        val builder = Request.Builder()
            .url(path)
        val request = onCreateRequestBuilder(builder, RequestMethod.GET)
            .get().build()
        val call: Call = mClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mHandler.post { callBack.failure(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response is closed unread and reported with its HTTP reason phrase.
                if (!response.isSuccessful) {
                    response.close()
                    mHandler.post { callBack.failure(Exception(response.message)) }
                    return
                }
                val result = try {
                    response.body!!.string()
                } catch (e: IOException) {
                    mHandler.post { callBack.failure(e) }
                    return
                }
                mHandler.post { callBack.success(result) }
            }
        })
    }

    /**
     * The default returns the builder unchanged. An override may add headers or otherwise change
     * the request, and it must return a builder, because the caller then sets the method and body
     * on the returned builder and builds it.
     */
    protected open fun onCreateRequestBuilder(builder: Request.Builder, requestMethod: RequestMethod, params: Any? = null): Request.Builder {
        return builder
    }
}
