/*
 * Login role codes 1, 2 and 3 mapped to enum entries.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

// 角色类型 角色类型(1会员2专家3商家)
enum class LoginRoleType(override var value: Int?) : IEnum<LoginType> {
    Member(1), Expert(2), Seller(3);


}
