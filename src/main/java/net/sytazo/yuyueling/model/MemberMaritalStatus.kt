/*
 * Enumerates marital status values, each with a numeric value for IEnum and a display label.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class MemberMaritalStatus(
    override var value: Int?,
    val label: String
) : IEnum<MemberMaritalStatus> {
    /**
     * Has value 0 and is the default status given to a new MemberForFamily.
     */
    Unknown(0, "未知"),

    /**
     * 已婚
     */
    Married(1, "已婚"),

    /**
     * 未婚
     */
    Unmarried(2, "未婚"),

    /**
     * 再婚
     */
    Remarry(3, "再婚"),

    /**
     * 离异
     */
    Divorce(4, "离异")
}
