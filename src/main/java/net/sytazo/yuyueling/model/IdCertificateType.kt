package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/** 证件类型枚举
 * 0.身份证
 * 1.护照
 */
enum class IdCertificateType(override var value: Int?) :IEnum<IdCertificateType>{
    //身份证
    IdCard(0),
    //护照
    Passport(1);



}
