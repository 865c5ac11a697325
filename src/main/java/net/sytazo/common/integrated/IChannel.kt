/*
 * The contract shared by every third-party SDK channel: a context, an install step, an id and
 * description, and debug logging.
 */
package net.sytazo.common.integrated

import android.content.Context
import android.util.Log
import net.sytazo.common.extensions.toJsonString

interface IChannel {

    val context: Context

    /**
     * 三方SDK初始化
     */
    fun install()

    fun logD(message: String, data: Any? = null) {
        // The tag includes the id. Data is serialized to JSON, and null data leaves the suffix
        // empty.
        Log.d(" 三方渠道 ==》 $id：", "$message , ${data?.toJsonString() ?: ""}")
    }

    /**
     * 渠道标识id
     */
    val id: String
    val description: String

}
