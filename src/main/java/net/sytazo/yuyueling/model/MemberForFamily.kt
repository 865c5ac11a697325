/*
 * Holds one family member's profile as a mutable entity, and every field has a default, so an
 * instance is usable before any data is assigned.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class MemberForFamily : BaseEntity() {
    var nationId: Int = 0
    var cultureId: Int = 0
    var birthday: Long = 0
    /**
     * Starts at Unknown, whose value is 0.
     */
    var marriage: MemberMaritalStatus = MemberMaritalStatus.Unknown
    var memberName: String = ""
    /**
     * This is the only nullable field, and it stays null until a file record id is set.
     */
    var fileRecordId: Int? = null
    var relationTypeName: String = ""
    var nativeCityId: Int = 0
    var nativeProvinceId: Int = 0
    var relationTypeId: Int = 0
    var email: String = ""
    var residence: MemberHousehold = MemberHousehold.Unknown
    var phone: String = ""
    var otherMemberId: Int = 0
    var sex: MemberSex = MemberSex.Unknown
    var headImage: String = ""
}
