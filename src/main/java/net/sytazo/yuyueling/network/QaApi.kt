/*
 * Wraps the question-and-answer endpoints. Each function builds a parameter object or form and
 * hands it to the inherited getAsync or PostAsync, together with a relative endpoint path and the
 * class the reply is parsed into. Likes, topic categories and question lists go through getAsync.
 * Answers, answer lists, details and new questions go through PostAsync. The object keeps no
 * mutable state, only constant paths.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonElement

object QaApi : BaseRequestApi(){
    private const val isLikes = "question/isLikes"
    private const val addAnswer = "question/addAnswer"
    private const val getAnswerList = "question/getAnswerList"
    private const val getQuestionDetails = "question/getQuestionDetails"
    private const val addQuestion = "question/addQuestion"
    private const val getTopic = "question/getTopic"
    private const val getQuestionList = "question/getQuestionList"

    fun isLikes(questionId: Int, isLike: Boolean) =
        getAsync(
            QaApi.isLikes,
            IsLikesParams(
                questionId,
                isLike
            ), JsonElement::class.java
        )

    /**
     * The default inviteId of 0 is turned into null by AddAnswerParams, so a plain answer carries
     * no invite.
     */
    fun addAnswer(questionId:Int,questionContent:String,isInvite:Boolean,inviteId:Int = 0) =
        PostAsync(addAnswer, AddAnswerParams(questionId,questionContent,isInvite,inviteId), JsonElement::class.java)

    /**
     * GetAnswerListParams takes paging first, so questionId is passed third there; reordering
     * these arguments would silently swap ids and page numbers.
     */
    fun getAnswerList(questionId:Int,pageNow:Int = 1,pageSize:Int = 10,expertAnswer:Boolean = false) =
        PostAsync(getAnswerList,
            GetAnswerListParams(
                pageNow,pageSize, questionId, expertAnswer
            ), QaTopicAnswerList::class.java
        )

    fun getQuestionDetails(questionId: Int) = PostAsync(getQuestionDetails,
        GetQuestionDetailsParams(
            questionId
        ), QaTopicDetail::class.java
    )

    fun addQuestion(data:QaTopicForm) =
        PostAsync(addQuestion, data, JsonElement::class.java)

    /**
     * No parameter object is built here; the request carries only the path and the reply class.
     */
    fun getTopicCategory() = getAsync(getTopic, QaTopicCategoryList::class.java)


    /**
     * 获取问题列表
     */
    fun getQuestionList(
        condition: QaTopicPageDataType,
        pageNow: Int = 1,
        pageSize: Int = 10,
        topicId: Int? = null,
    ) = getAsync(
        getQuestionList,
        GetQuestionListParams(
            condition, pageNow, pageSize, topicId
        ), QaTopicList::class.java)
}
