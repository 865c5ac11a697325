package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/** 商品参数明细类
 * @property goodsParamId Int 商品参数主键Id
 * @property sort Int 排序
 * @property goodsParamName String 参数名称
 * @property goodsParamValue String 参数值
 */
class GoodsParams : BaseEntity() {
    /**
     * 商品参数主键Id
     */
    var goodsParamId:Int = 0
    /**
     * 排序
     */
    var sort:Int=0
    /**
     * 参数名称
     */
    var goodsParamName:String = ""
    /**
     * 参数值
     */
    var goodsParamValue:String = ""
}
