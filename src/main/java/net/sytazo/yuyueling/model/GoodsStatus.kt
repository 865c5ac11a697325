package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

//商品状态枚举
enum class GoodsStatus(private var value: Int?) : IEnum<GoodsStatus> {
    PreSell(0),
    SoldIn(1),
    SoldOut(2);

    override fun getValue(): Int? {
        return value
    }

    /**
     * A new code set here is seen by every use of the constant.
     */
    override fun setValue(value: Int?) {
        this.value = value
    }
}
