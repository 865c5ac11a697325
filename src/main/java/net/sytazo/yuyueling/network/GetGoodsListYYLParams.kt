/*
 * Holds the course listing query: it keeps the course page type's number, and an empty search key
 * becomes null.
 */
package net.sytazo.yuyueling.network

class GetGoodsListYYLParams(type: GoodsForCoursePageType, var pageSize: Int, var goodsId: Int, var pageNow: Int, var goodsTypeId1: Int? = null, var goodsTypeId2: Int? = null, var goodsTypeId3: Int? = null, s: String? = null) {
    var pageType: Int? = type.value
    var searchKey: String? = s?.run { if (isEmpty()) null else this }
}
