/*
 * Wraps the quiz and evaluation-scheme endpoints as functions on a singleton that gets its request
 * helpers from BaseRequestApi. Each function packs its arguments into an anonymous object and
 * sends it to a fixed path with PostAsync or getAsync, along with the class the response is parsed
 * into, then returns the promise. Some functions chain then to reduce a JsonObject response to one
 * field or to a list of label-value pairs. Several turn placeholder inputs such as 0 or an empty
 * string into null before sending, and the only shared state is the path constants.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.Promise
import net.sytazo.common.network.ApiPromise
import net.sytazo.common.network.ResponseContent
import net.sytazo.yuyueling.model.ExpertQuizOrderList
import net.sytazo.yuyueling.model.ExpertQuizScheme
import net.sytazo.yuyueling.model.ExpertQuizSchemeList
import net.sytazo.yuyueling.model.ExpertQuizSchemeStatus
import net.sytazo.yuyueling.model.QuizBody
import net.sytazo.yuyueling.model.QuizSchemeForSystem
import net.sytazo.yuyueling.model.QuizSchemeList

object QuizApi : BaseRequestApi() {
    private const val selectEvaluationTypeList = "systemEvaluation/selectEvaluationTypeList" //查询系统评估类型集合
    private const val selectSystemEvaluationDetail = "systemEvaluation/selectSystemEvaluationDetail" //查询系统评估详情
    private const val insertSystemEvaluationOrder = "systemEvaluation/insertSystemEvaluationOrder" //创建系统评估单
    private const val addScheme = "scheme/addScheme"
    private const val editScheme = "scheme/editScheme"

    fun saveScheme(scheme: ExpertQuizScheme): ApiPromise<JsonObject> {
        // A positive id means the scheme is edited and 0 or less means it is added, so scheme id
        // 12 goes to editScheme and id 0 goes to addScheme.
        val url = if (scheme.id > 0) editScheme else addScheme
        return PostAsync(url, scheme, JsonObject::class.java)
    }

    fun insertSystemEvaluationOrder(evaluationId: Int): Promise<String, ResponseContent<*>> {
        // The response object is reduced to its orderCode string, so callers receive only the new
        // order's code.
        return PostAsync(insertSystemEvaluationOrder, object {
            val evaluationId = evaluationId
        }, JsonObject::class.java).then { obj ->
            obj["orderCode"].asString
        }
    }

    fun selectEvaluationTypeList(): Promise<MutableList<LabelValue<Int>>, ResponseContent<*>> {
        // Each array element is read as an object whose evaluationTypeName becomes the label and
        // whose evaluationTypeId becomes the value; an empty array gives an empty list.
        return getAsync(selectEvaluationTypeList, JsonArray::class.java).then { obj ->
            obj.toList().map { it.asJsonObject }.map { LabelValue(it["evaluationTypeName"].asString, it["evaluationTypeId"].asInt) }
                .toMutableList()
        }
    }

    fun selectSystemEvaluationDetail(evaluationId: Int): ApiPromise<QuizSchemeForSystem> {
        return getAsync(selectSystemEvaluationDetail, object {
            val evaluationId = evaluationId
        }, QuizSchemeForSystem::class.java)
    }

    private const val requestAnswer = "scheme/requestAnswer" //根据方案订单号获取问卷
    fun requestAnswer(orderCode: String, otherMemberId: Int?): ApiPromise<QuizBody> {
        return getAsync(requestAnswer, object {
            val orderCode = orderCode
            // 0 is sent as null, so requestAnswer(code, 0) and requestAnswer(code, null) send the
            // same parameters.
            val otherMemberId = if (otherMemberId == 0) null else otherMemberId
        }, QuizBody::class.java)
    }

    private const val getSchemeYylList = "scheme/getSchemeYylList" //查询已发送的问卷方案列表
    fun getSchemeYylList(
        pageNow: Int = 1,
        searchKey: String? = null,
        pageSize: Int = 10
    ): ApiPromise<QuizSchemeList> {
        return getAsync(getSchemeYylList, object {
            var pageNow = pageNow
            // Both null and "" are sent as null, so an empty search box sends the same value as no
            // search key.
            var searchKey = if (searchKey.isNullOrEmpty()) null else searchKey
            var pageSize = pageSize
        }, QuizSchemeList::class.java)
    }

    //发送问卷
    private const val sendScheme = "scheme/sendScheme"
    fun sendScheme(memberCode: String, schemeId: Int): Promise<String, ResponseContent<*>> {
        // As in insertSystemEvaluationOrder, the response is reduced to its orderCode string.
        return PostAsync(sendScheme, object {
            val memberCode = memberCode
            val schemeId = schemeId
        }, JsonObject::class.java).then { obj ->
            obj["orderCode"].asString
        }
    }

    //编辑问卷状态
    private const val editSchemeStatus = "scheme/editSchemeStatus" //修改方案状态
    fun editSchemeStatus(id: Int, statusType: ExpertQuizSchemeStatus): ApiPromise<JsonObject> {
        return PostAsync(editSchemeStatus, object {
            val id = id
            val statusType = statusType
        }, JsonObject::class.java)
    }

    private const val getSchemeList = "scheme/getSchemeList" //专家查询评价方案列表
    fun getSchemeList(
        pageNow: Int = 1, schemeStatus: Int = 0, searchKey: String? = null, pageSize: Int = 10
    ): ApiPromise<ExpertQuizSchemeList> {
        return getAsync(getSchemeList, object {
            val pageNow = pageNow
            // The default 0 is sent as null, so getSchemeList() with no arguments sends pageNow 1,
            // schemeStatus null, searchKey null and pageSize 10.
            val schemeStatus: Int? = if (schemeStatus == 0) null else schemeStatus
            val searchKey: String? = if (searchKey.isNullOrEmpty()) null else searchKey
            val pageSize = pageSize
        }, ExpertQuizSchemeList::class.java)
    }


    private const val getExpertEvaluationOrders = "expert/getExpertEvaluationOrders" //专家订单
    fun getExpertEvaluationOrders(
        pageNow: Int = 1, searchKey: String? = null, pageSize: Int = 10
    ): ApiPromise<ExpertQuizOrderList> {
        // Unlike the other list queries, this one posts its parameters and passes searchKey
        // unchanged, so an empty string is sent as "" rather than null.
        return PostAsync(getExpertEvaluationOrders, object {
            val pageNow = pageNow
            val pageSize = pageSize
            val searchKey = searchKey
        }, ExpertQuizOrderList::class.java)
    }
}
