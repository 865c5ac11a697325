/*
 * Carries the content of one share request passed to IShareChannel.share; every lateinit field
 * throws if read before it is set.
 */
package net.sytazo.yuyueling.integrated

import com.google.gson.JsonElement

class ShareMessage {
    /// 分享内容类型
    lateinit var type:String
    /// 类型为图片或者几张图片，其他类型时候无需传递
    lateinit var pictures:String
    /// 汇报表或者文件类型，其他类型无需传递
    lateinit var media:String

    /// 标题
    lateinit var title:String
    /// 摘要
    lateinit var description:String
    /// 连接地址
    lateinit var href:String
    /// 其他自定义参数
    lateinit var extra:JsonElement
}
