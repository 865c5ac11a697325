/*
 * Reads news articles and records that a member read or liked one. The list and detail lookups go
 * out as GET through getAsync. The read record goes out as POST only when the current user is
 * valid, and it carries the member id and code of the app's current member. The private parameter
 * classes adjust values before they are sent, for example turning zero ids into null.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonObject
import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.model.Article
import net.sytazo.yuyueling.model.ArticleList
import net.sytazo.yuyueling.model.Member

object ArticleApi: BaseRequestApi()  {
    private const val getNewsList = "news/getNewsList"
    private const val getNewsDetailById = "news/getNewsDetailById"
    private const val addNewsReadRecord = "news/addNewsReadRecord"

    /**
     *
     * 获取文章列表
     *
     * @param pageNow           页码
     * @param newsTypeId1       分类二
     * @param newsTypeId2       分类三
     * @param newsId            分类一
     * @param contentType       内容形式
     * @param pageSize          分页
     */
    fun getNewsList(pageNow: Int = 1,
                    newsTypeId1: Int? = null,
                    newsTypeId2: Int? = null,
                    excludeNewsId: Int? = null,
                    contentType: Int? = null,
                    pageSize: Int = 10
    ): ApiPromise<ArticleList> {
        // excludeNewsId is passed into the newsId slot of GetNewsListParams, where a 0 in any of
        // the three id fields becomes null.
        return getAsync(getNewsList, GetNewsListParams(pageNow, pageSize, excludeNewsId, newsTypeId1, newsTypeId2, contentType), ArticleList::class.java)
    }

    /**
     * 获取文章
     *
     * @param newsId            文章id
     */
    fun getNewsDetailById(newsId: Int): ApiPromise<Article> {
        return getAsync(getNewsDetailById, GetNewsDetailByIdParams(newsId), Article::class.java)
    }

    /**
     * 添加获取文章方式记录
     *
     * @param newsId        文章id
     * @param isLikes       阅读方式 true 点赞 false 阅读
     * @param memberId      会员id
     * @param memberCode    会员号
     */
    fun addNewsReadRecord(newsId: Int, isLikes: Boolean = true, memberId: Int? = null, memberCode: String? = null): ApiPromise<JsonObject> {
        val params = AddNewsReadRecordParams(newsId, isLikes, memberId, memberCode)
        // When the current user is not valid, no request is sent and a new ApiPromise is returned
        // that this method never settles.
        if (!App.currentUser<Member>().isValid) {
            return ApiPromise()
        }
        // This overwrites the memberId and memberCode arguments, so values passed by the caller
        // never reach the request.
        params.memberCode = App.currentMember().memberCode
        params.memberId = App.currentMember().memberId
        return PostAsync(addNewsReadRecord, params, JsonObject::class.java)
    }

    private class GetNewsListParams(
        val pageNow: Int,
        val pageSize: Int,
        newsId: Int?,
        newsTypeId1: Int?,
        newsTypeId2: Int?,
        val contentType: Int?
    ) {
        /**
         * Zero is treated as "no id": newsTypeId1 = 0 becomes null, while 5 stays 5, and a null
         * stays null.
         */
        val newsId: Int? = if (newsId == 0) null else newsId
        val newsTypeId1: Int? = if (newsTypeId1 == 0) null else newsTypeId1
        val newsTypeId2: Int? = if (newsTypeId2 == 0) null else newsTypeId2
    }
    private class GetNewsDetailByIdParams(var newsId: Int)
    private class AddNewsReadRecordParams(var newsId: Int, var isLikes: Boolean, var memberId: Int?, var memberCode: String?)
}
