/*
 * Pairs a course goods item with the viewer's purchase and collection state, order data, services
 * and the provinces excluded from free shipping, and builds the shipping text shown for that item.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class GoodsDetail : BaseEntity() {
    var goods: GoodsForCourse? = null
    var isBuy: Boolean = false
    var isCollection: Boolean = false
    var payNumber: Int = 0
    var orderCode: String = ""
    var courseType: CourseType = CourseType.Unknown
    var goodsServices: List<GoodsServices> = ArrayList()

    val expressFormat: String
        get() = when (goods?.isFree) {
            // For partial postage, the text is the type's description, a newline, the province
            // names joined by 、, and then the extra-freight note.
            GoodsFreeType.IncludingPostageInParts -> goods!!.let {
                return@let if (it.isFree == GoodsFreeType.IncludingPostageInParts) {
                    it.isFree.description + "\n" +
                            notFreeProvinces.joinToString(
                                "、",
                                transform = { p -> p.provinceName }
                            ) +
                            "不包邮，补运费：${it.getHomeFreightFormat()}"
                } else it.isFree.description
            }
            // When goods is null, this branch gives an empty string. A null goods in the else
            // branch falls back to the IncludingPostage description instead.
            GoodsFreeType.NotIncludingPostage -> goods?.getHomeFreightFormat() ?: ""
            else -> (goods?.isFree ?: GoodsFreeType.IncludingPostage).description
        }

    var notFreeProvinces: List<RegionProvince> = ArrayList()
}
