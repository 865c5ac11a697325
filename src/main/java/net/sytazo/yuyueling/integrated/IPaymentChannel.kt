package net.sytazo.yuyueling.integrated

import com.google.gson.JsonElement

import net.sytazo.yuyueling.common.IAction2

/// 支付渠道
interface IPaymentChannel: IChannel {

    /// 拉起支付接口
    /// @param param 支付参数
    /// @param callback 回调
    /// returns 无
    fun requestPay(param: JsonElement, callback: IAction2<in String, in Boolean>?)
}
