/*
 * Enumerates member sex as IEnum values 0 to 2 with display labels, where Unknown is 0.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class MemberSex(
    override var value: Int?,
    val label: String,
) : IEnum<MemberSex> {
    /**
     * 未知
     */
    Unknown(0, "未知"),

    /**
     * 男
     */
    Male(1, "男"),

    /**
     * 女
     */
    Female(2, "女"),
}
