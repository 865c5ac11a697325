/*
 * Exposes goods endpoints as one-line wrappers. Each method hands the inherited getAsync a
 * relative endpoint path, a parameter object where one is needed, and a result class, then returns
 * its ApiPromise. The two list methods differ only in page type enum, endpoint and result type.
 * The course list also turns its CharSequence keyword into a String. The type list sends no
 * parameters.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonObject
import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.model.GoodsDetail
import net.sytazo.yuyueling.model.GoodsForCourseList
import net.sytazo.yuyueling.model.GoodsList
import net.sytazo.yuyueling.model.GoodsTypeList

object GoodsApi : BaseRequestApi() {
    private const val getGoodsList = "goods/getGoodsList"
    private const val getGoodsListYYL = "goods/getGoodsListYYL"
    private const val getGoodsTypeList = "goodsType/getGoodsTypeList"
    private const val getGoodsDetail = "goods/getGoodsDetail"
    private const val addLearning = "goods/addLearning"

    /**
     * Defaults ask for the first page of four items, goodsId 0 and no type filters. The parameter
     * object takes goodsId before pageNow, unlike this signature.
     */
    fun getGoodsList(pageType: GoodsPageType, pageSize: Int = 4, pageNow: Int = 1,
                     goodsTypeId1: Int? = null, goodsTypeId2: Int? = null, goodsTypeId3: Int? = null,
                     goodsId: Int = 0, searchKey: String? = null): ApiPromise<GoodsList> {
        return getAsync(getGoodsList, GetGoodsListParams(pageType, pageSize, goodsId, pageNow, goodsTypeId1, goodsTypeId2, goodsTypeId3, searchKey), GoodsList::class.java)
    }

    fun getGoodsListYYL(pageType: GoodsForCoursePageType, pageSize: Int = 4, pageNow: Int = 1,
                     goodsTypeId1: Int? = null, goodsTypeId2: Int? = null, goodsTypeId3: Int? = null,
                     goodsId: Int = 0, keyword: CharSequence? = null): ApiPromise<GoodsForCourseList> {
        return getAsync(getGoodsListYYL, GetGoodsListYYLParams(pageType, pageSize, goodsId, pageNow, goodsTypeId1, goodsTypeId2, goodsTypeId3, keyword?.toString()), GoodsForCourseList::class.java)
    }

    /*
    返回为商品分类
     */
    fun getGoodsTypeList(): ApiPromise<GoodsTypeList> {
        return getAsync(getGoodsTypeList, GoodsTypeList::class.java)
    }

    fun getGoodsDetail(goodsId: Int): ApiPromise<GoodsDetail> {
        return getAsync(getGoodsDetail, GetGoodsDetailParams(goodsId), GoodsDetail::class.java)
    }

    /**
     * The reply comes back as a raw JsonObject rather than a model class.
     */
    fun addLearning(fileRecordId: Int): ApiPromise<JsonObject> {
        return getAsync(addLearning, AddLearningParams(fileRecordId), JsonObject::class.java)
    }
}
