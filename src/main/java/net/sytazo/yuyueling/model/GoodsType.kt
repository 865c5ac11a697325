/*
 * Models a goods category tree where each node has an id, a parent pid, a level, a sort order and
 * a child list; the name-only constructor builds a bare node.
 */
package net.sytazo.yuyueling.model

import java.util.ArrayList

import net.sytazo.model.BaseEntity

class GoodsType() : BaseEntity() {

    var goodsTypeId: Int = 0
    var goodsTypeName = ""
    var pid: Int = 0
    /*分类级别*/
    var goodsTypeLevel = 0
    var sort: Int = 0
    var remark = ""
    var children: List<GoodsType> = ArrayList()

    constructor(name:String) : this() {
        this.goodsTypeName = name
    }

    companion object {
        const val CourseTypeId: Int = 1
    }
}
