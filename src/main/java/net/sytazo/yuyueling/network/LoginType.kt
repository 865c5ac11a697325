package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

// 登录类型 登录类型（1手机号 2匿名登录 3微信）
enum class LoginType(override var value: Int?) : IEnum<LoginType> {
    Phone(1), Anonymous(2), Wx(3);


}
