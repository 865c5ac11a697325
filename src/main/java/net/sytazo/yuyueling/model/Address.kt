/*
 * Holds a delivery address and builds display strings from it. phoneFormat masks the phone with
 * hideMobileMiddleNumber(4, '*'). receiveArea joins the province, city and town names with no
 * separator. contractFormat joins the receiver name and one form of the phone with a full-width
 * space.
 */
package net.sytazo.yuyueling.model

import net.sytazo.common.extensions.hideMobileMiddleNumber
import net.sytazo.model.BaseEntity

open class Address : BaseEntity() {
    //id
    var addressId = 0

    //创建时间
    var createTime = ""

    //市
    var cityId = 0

    //区
    var townId = 0
    /**
     * 是否是默认地址
     */
    var isDefault = false
    //省
    var provinceId = 0
    var memberId = 0
    //收货人姓名
    var receiveName = ""

    //收货具体地区
    var receiveAddr = ""


    var phone = ""
    var memberCode = ""

    //省市区
    var cityName = ""
    var provinceName = ""
    var townName = ""

    val phoneFormat: String get() = phone.hideMobileMiddleNumber(4,'*')

    val receiveArea get() = provinceName + cityName + townName

    /**
     * 联系方式组合
     * @param formatPhone 是否是格式化的手机号
     */
    fun contractFormat(formatPhone:Boolean=false) = "$receiveName　${if(!formatPhone) phone else phoneFormat}"
}
