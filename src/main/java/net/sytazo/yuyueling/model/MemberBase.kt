/*
 * Profile fields shared by member classes, mostly stored values with empty or Unknown defaults.
 * The head image URI and string come from the attached OssFile path, giving null or empty when no
 * file is set. The native place joins the province and city names with no separator.
 */
package net.sytazo.yuyueling.model

import android.net.Uri

import net.sytazo.model.BaseEntity

open class MemberBase : BaseEntity() {
    /** 会员代码 */
    var memberCode = ""

    /** 会员名称 */
    var memberName = ""

    /** 身份证 */
    var identityCard = ""

    /** 所在镇街的ID */
    var townId = ""

    /** 文化ID */
    var cultureId = 0

    /** 文化名称 */
    var cultureName = ""

    /** 民族ID */
    var nationId = 0

    /** 民族名称 */
    var nationName = ""

    /** 婚姻状况 */
    var marriage = MemberMaritalStatus.Unknown

    /** 性别 */
    var sex = MemberSex.Unknown

    /** 手机号码 */
    var phone = ""

    /** 出生日期 */
    var birthday: Long = 0


    /** 户籍 */
    var residence = MemberHousehold.Unknown

    /** 籍贯的省Id */
    var nativeProvinceId = 0

    /** 籍贯的省名称 */
    var nativeProvinceName = ""

    /** 籍贯的市ID */
    var nativeCityId = 0

    /** 籍贯的市名称 */
    var nativeCityName = ""

    /** 文件记录 */
    var filerecord : OssFile? = null

    /** 头像 */
    val headImageUri : Uri?
        get() = if (filerecord != null) Uri.parse(filerecord?.fullPathURL) else null

    /** 头像 */
    val headImage : String
        get() = filerecord?.fullPathURL?: ""

    /** 个性签名，为空时写入默认文字 */
    var autograph : String = ""
        get() {
            // Reading mutates the object: an empty value is replaced by the default sentence and
            // kept, and a later empty assignment is overwritten again on the next read.
            if (field.isEmpty()) field = "这个人很懒，什么也没留下"
            return field
        }

    /** 等级 */
    var memberLevel : MemberLevel? = null

    /**
     * Stored separately; nothing here computes it from birthday.
     */
    var age = 0

    /** 邮箱 */
    var email = ""

    /** 会员id */
    var memberId = 0

    /** 昵称 */
    var nickName = ""
    var bankCardNum = ""//银行卡号

    /** 籍贯 */
    val birthAddress : String
        get() = "$nativeProvinceName$nativeCityName"
}
