/*
 * Account states with numeric codes for IEnum: 0 means frozen, 1 normal.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class MemberAccountStatus(override var value: Int?, val label: String) : IEnum<MemberAccountStatus> {
    Freeze(0, "冻结"),
    Normal(1, "正常");


}
