/*
 * Integer codes 1 to 9 select which part of an expert profile editExpertDetail changes.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class ExpertEditType (override var value: Int?): IEnum<ExpertEditType> {
    HeadImg(1),
    Introduction(2),
    ConsultStyle(3),
    ConsultMessage(4),
    Background(5),
    Skill(6),
    Region(7),
    Phone(8),
    ChatNoDisturb(9);
}
