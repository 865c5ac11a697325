/*
 * Question-list query; a topicId of 0 and a null topicId both end up null.
 */
package net.sytazo.yuyueling.network

class GetQuestionListParams(
    val condition: QaTopicPageDataType,
    val pageNow: Int,
    val pageSize: Int,
    topicId:Int?,
) {
    val topicId = if(topicId == 0) null else topicId
}
