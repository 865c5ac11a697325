/*
 * Calls the comment/ endpoints through the inherited request helpers. The comment listing and the
 * advertisement hit go out through getAsync, while adding a comment and recording a read or like
 * go through PostAsync. Each function converts its arguments into a dedicated parameter object. It
 * expects a JsonObject back, or a CommentList for the listing.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonObject
import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.model.CommentBusinessType
import net.sytazo.yuyueling.model.CommentList

object CommentApi : BaseRequestApi() {

    private const val insertAdvertisementHits = "comment/insertAdvertisementHits"
    fun insertAdvertisementHits(advertisementId: Int):ApiPromise<JsonObject>{
        return this.getAsync(this.insertAdvertisementHits,
                AdvertisementHitsParams(advertisementId),
                JsonObject::class.java)
    }

    private const val getCommentListByBusiness = "comment/getCommentListByBusiness"
    fun getCommentListByBusiness(businessId: Int,
                                 businessType: CommentBusinessType = CommentBusinessType.Article,
                                 page: Int = 1,
                                 pageSize: Int = 10): ApiPromise<CommentList> {
        // businessId is sent as objectId and page as pageNow, so the defaults fetch the first ten
        // Article comments for that object.
        val params = CommentListByBusinessParams(businessId, businessType, page, pageSize)
        return this.getAsync(getCommentListByBusiness, params,
                CommentList::class.java)
    }

    private const val insertCommentListByBusiness = "comment/insertCommentListByBusiness"
    fun insertCommentListByBusiness(content: String,
                                    objectId: Int,
                                    businessType: CommentBusinessType = CommentBusinessType.Article,
                                    mediaList: List<String>? = null,
                                    orderCode: String?= null,
                                    orderId: Int?= null,
                                    goodsScore: Int = 0,
                                    serviceScore: Int = 0,
                                    logisticsScore: Int =0): ApiPromise<JsonObject> {
        // The positional order here differs from this function's own: orderId comes before
        // orderCode, the three scores become goodsValue, serviceValue and logisticsValue, and
        // mediaList comes last.
        val params = InsertCommentListByBusinessParams(content, objectId, businessType, orderId, orderCode,
                goodsScore, serviceScore, logisticsScore, mediaList)
        return PostAsync(insertCommentListByBusiness, params, JsonObject::class.java)
    }

    private const val insertCommentReadRecord = "comment/insertCommentReadRecord"
    fun insertCommentReadRecord(commentId: Int, isLikes: Boolean): ApiPromise<JsonObject> {
        val params = CommentReadRecordParams(commentId, isLikes)
        // The comment id and the isLikes flag are posted together in CommentReadRecordParams.
        return PostAsync(insertCommentReadRecord, params, JsonObject::class.java)
    }
}
