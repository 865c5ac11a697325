/*
 * Member account balances, all nullable strings, printed as JSON by BaseEntity.
 */
package net.sytazo.model

class MemberAccountEntity : BaseEntity() {
    /**
     * 用户 - 用户账户
     */
    val regcurrency: String? = null
    val total_cash: String? = null
    val used_cash: String? = null
    val stock: String? = null
    val cash: String? = null
    val yue_coin: String? = null
}
