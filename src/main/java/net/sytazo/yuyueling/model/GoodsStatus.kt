/*
 * Maps goods states PreSell, SoldIn and SoldOut to integer values 0, 1 and 2.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

//商品状态枚举
enum class GoodsStatus(override var value: Int?) : IEnum<GoodsStatus> {
    PreSell(0),
    SoldIn(1),
    SoldOut(2);


}
