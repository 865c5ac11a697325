package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

/**
 * value is a var, so setValue on one constant alters its code app-wide.
 */
enum class CouponObjectType(private var value: Int?): IEnum<CouponObjectType> {
    Goods(1),
    Consult(2),
    Quiz(3),
    ;

    override fun getValue(): Int? {
        return value
    }

    override fun setValue(value: Int?) {
        this.value = value
    }
}
