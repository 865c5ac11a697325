/*
 * Posts user feedback and fetches the feedback type categories through the BaseRequestApi helpers.
 * Each endpoint path is a private constant placed beside the method that uses it.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonObject

import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.model.FeedbackCategoryList
import net.sytazo.yuyueling.model.OssFile

object FeedbackApi : BaseRequestApi() {

    /**
     * 上传反馈问题
     */
    private const val addFeedback = "feedback/addFeedback"
    /**
     * The files list is passed through unchanged as the filerecords field of AddFeedbackParams.
     */
    fun addFeedback(feedbackTypeId:Int, phone:String, content:String, files:List<OssFile>): ApiPromise<JsonObject> =
        PostAsync(addFeedback, AddFeedbackParams(feedbackTypeId, phone, content, files), JsonObject::class.java)


    /**
     * 获取反馈类型
     */
    private const val getFeedbackTypeList = "feedback/getFeedbackTypeList"
    fun getFeedbackTypeList(): ApiPromise<FeedbackCategoryList> =
            getAsync(getFeedbackTypeList, FeedbackCategoryList::class.java)
}
