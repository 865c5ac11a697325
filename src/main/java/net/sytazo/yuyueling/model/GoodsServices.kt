package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/** 商品服务内容明细类
 * @property goodsServiceId Int 商品服务内容主键Id
 * @property goodsId Int 商品主键Id
 * @property goodsServiceType GoodsServiceType 商品服务内容类型
 * @property goodsCode String 商品编号
 * @property remark String 备注
 */
class GoodsServices : BaseEntity() {
    /**
     * 商品服务内容主键Id
     */
    var goodsServiceId:Int = 0
    /**
     * 商品主键Id
     */
    var goodsId:Int = 0
    /**
     * 商品服务内容类型
     */
    var goodsServiceType:GoodsServiceType? = null
    /**
     * 商品编号
     */
    var goodsCode = ""
    /**
     * 备注
     */
    var remark = ""
}
