/*
 * Describes one selectable option on a goods item: its value, name, default flag, required flag,
 * remark and linked goods. It is open so GoodsOrderExtend can reuse it.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

open class GoodsSelfChooses : BaseEntity() {
    /**
     * 商品自选项字段Id
     */
    var selfChooseId: Int = 0
    var goodsId: Int = 0
    /**
     * 默认值
     */
    var isDefault: Int = 0
    /**
     * 自选值（商品金额+自选值*用户自选商品数）
     */
    var selfChooseValue: String = ""
    /**
     * 自选项名称
     */
    var selfChooseName: String = ""
    /**
     * 是否必选 同名单选
     */
    var sameSign: Int=0

    var remark: String = ""

    var conGoods: Goods? = null
}
