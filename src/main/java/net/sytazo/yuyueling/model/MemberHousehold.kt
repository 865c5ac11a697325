/*
 * Enumerates a member's household registration type as a numeric value plus label, with Unknown at
 * 0 as the default.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class MemberHousehold(
    override var value: Int?,
    val label: String
) : IEnum<MemberHousehold> {
    /**
     * 未知
     */
    Unknown(0, "未知"),

    /**
     * 城镇
     */
    Town(1, "城镇"),

    /**
     * 农村
     */
    Rural(2, "农村")
}
