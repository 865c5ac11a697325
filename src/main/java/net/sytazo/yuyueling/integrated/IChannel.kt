package net.sytazo.yuyueling.integrated

import android.content.Context

/**
 * Base of the oauth, payment and share channels; each adds one entry point.
 */
interface IChannel {
    /// id
    val id: String
    /// 说明标签
    val description: String

    /// 返回 应用上下文
    val context:Context
    /// 安装
    fun install()


}
