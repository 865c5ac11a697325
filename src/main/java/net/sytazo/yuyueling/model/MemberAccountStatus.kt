package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class MemberAccountStatus(private var value: Int?, val label: String) : IEnum<MemberAccountStatus> {
    Freeze(0, "冻结"),
    Normal(1, "正常");

    override fun getValue(): Int? {
        return value;
    }

    /**
     * Enum constants are single shared instances, so this changes the value everywhere the
     * constant is used.
     */
    override fun setValue(value: Int?) {
        this.value = value;
    }
}
