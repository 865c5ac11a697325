package net.sytazo.yuyueling.integrated

import net.sytazo.yuyueling.common.IAction2

/// 发送渠道
interface IShareChannel: IChannel {

    /// 分享消息
    /// @param message 消息体
    /// @param shareType 分享类型
    /// @param callback 回调
    /// returns 无
    fun share(message: ShareMessage, @ShareType shareType:Int, callback: IAction2<in String, in Boolean>?)
}
