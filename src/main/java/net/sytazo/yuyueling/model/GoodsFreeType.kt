/*
 * Maps each shipping-fee option to an integer value, 0 to 2, plus a display description.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

//免邮类型枚举
enum class GoodsFreeType(override var value: Int?, var description: String) : IEnum<GoodsFreeType> {
    NotIncludingPostage(0, "不包邮"),//不包邮
    IncludingPostage(1, "免运费"),//免运费
    IncludingPostageInParts(2, "部分地区包邮");//部分地区包邮


}
