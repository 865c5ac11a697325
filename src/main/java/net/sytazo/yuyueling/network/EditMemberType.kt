/*
 * Integer codes naming which member field is edited. The codes run 1 to 15 in sequence, with
 * MemberName and FamilyRelation set apart at -1000 and -1001.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class EditMemberType(override var value: Int?): IEnum<EditMemberType> {
    HeadImg(1),
    Sign(2),
    NickName(3),
    Sex(4),
    Birthday(5),
    BirthPlace(6),
    EduLevel(7),
    MaritalStatus(8),
    Household(9),
    Mail(10),
    Phone(11),
    Nation(12),
    Pin(13),
    BankCard(14),
    Certification(15),
    MemberName(-1000),
    FamilyRelation(-1001)
    ;


}
