package net.sytazo.yuyueling.integrated

import net.sytazo.yuyueling.common.Promise

/// 用户授权渠道
interface IOauthChannel: IChannel {
    ///    第三方授权登录
    fun oAuth(): Promise<OauthResult,Any>
}
