/*
 * Lists message purposes login, password change and phone binding as codes 1 to 3.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class SendMessageType(override var value: Int?) : IEnum<SendMessageType> {
    //1:登录/2:修改密码/3:绑定手机
    Login(1), ModifyPwd(2), BindPhone(3),;


}
