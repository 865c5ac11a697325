/*
 * Holds one goods service type as an id paired with a name.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class GoodsServiceType:BaseEntity(){
    /**
     * 主键Id
     */
    var goodsServiceTypeId:Int = 0
    /**
     * 服务类型
     */
    var goodsServiceTypeName = ""
}
