/*
 * Wraps the backend's expert endpoints as typed calls on the shared BaseRequestApi helpers. Each
 * method pairs a path constant with getAsync or PostAsync and names the class the response is read
 * as. Most methods return that promise directly. Two methods read raw Gson trees and reshape them
 * with then: the consult service list merges two arrays, and the fans list maps member objects
 * onto MemberCollectionForExpert. editExpertDetail writes the edit type into the caller's input
 * object before posting it.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.formJson
import net.sytazo.common.network.ApiPromise
import net.sytazo.common.network.ResponseContent
import net.sytazo.yuyueling.model.ExpertConsultServiceList
import net.sytazo.yuyueling.model.ExpertConsultServiceTimeList
import net.sytazo.yuyueling.model.ExpertForDetail
import net.sytazo.yuyueling.model.ExpertForDetailInput
import net.sytazo.yuyueling.model.ExpertList
import net.sytazo.yuyueling.model.ExpertSkillList
import net.sytazo.yuyueling.model.ExpertSummaryData
import net.sytazo.yuyueling.model.IMemberCollectionData
import net.sytazo.yuyueling.model.MemberCollectionForExpert
import net.sytazo.yuyueling.model.MemberSex
import net.sytazo.yuyueling.model.OssFile

object ExpertApi : BaseRequestApi() {
    private const val getSkillList = "expert/getSkillList"

    fun getSkillList(): ApiPromise<ExpertSkillList> =
        getAsync(getSkillList, ExpertSkillList::class.java)


    private const val getIndexExpertList = "expert/getIndexExpertList"

    /**
     * Filter lists default to empty and optional ids default to null. A null or empty searchKey is
     * turned into null by IndexExpertListParams, so no keyword filter is applied.
     */
    fun getIndexExpertList(
            pageType: ExpertPageType,
            pageSize: Int,
            pageNow: Int = 1,
            provinceId: Int? = null,
            cityId: Int? = null,
            technicalIds: List<Int> = mutableListOf(),
            sellerLevelIds: List<Int> = mutableListOf(),
            subjectId: Int? = null,
            skills: List<Int> = mutableListOf(),
            searchKey: String? = null,
            orderField: Int = 1
    ): ApiPromise<ExpertList> {

        // Arguments are passed by position and must follow the IndexExpertListParams order, where
        // provinceId comes after skills. orderField fills that class's sort field.
        return PostAsync(getIndexExpertList, IndexExpertListParams(pageType, pageSize, pageNow, cityId,
                technicalIds, sellerLevelIds, subjectId, skills, provinceId, searchKey, orderField),
                ExpertList::class.java)
    }


    private const val getExpertByPhone = "expert/getExpertByPhone"
    fun getExpertByPhone(): ApiPromise<ExpertForDetail> =
            getAsync(getExpertByPhone, ExpertForDetail::class.java)


    private const val getExpertDetail = "expert/getExpertDetail"
    fun getExpertDetail(expertId: Int, expertCode: String = ""): ApiPromise<ExpertForDetail> =
            getAsync(getExpertDetail, ExpertDetailParams(expertId, expertCode), ExpertForDetail::class.java)


    private const val getConsultTimePrice = "expert/getConsultTimePrice"

    fun getConsultTimePrice(consultServerId: Int): ApiPromise<ExpertConsultServiceTimeList> =
            getAsync(getConsultTimePrice, ExpertConsultTimePriceParams(consultServerId), ExpertConsultServiceTimeList::class.java)


    private const val getConsultServerListByExpert = "expert/getConsultServerListByExpert"

    /**
     * The declared type is a plain Promise because the then step maps the JsonObject response to a
     * different result type.
     */
    fun getConsultServerListByExpert(expertId: Int): Promise<ExpertConsultServiceList, ResponseContent<*>> =
                getAsync(getConsultServerListByExpert, ExpertConsultServerListParams(expertId), JsonObject::class.java)
                .then { json ->
                    val result = ExpertConsultServiceList()

                   // Each array is turned back into JSON text and parsed again with formJson, so
                   // the service list class handles element conversion.
                   val commonServices = json["commonConsultServiceArr"].toString()
                       .formJson(ExpertConsultServiceList::class.java)
                    val specialServices = json["specialConsultServiceArr"].toString()
                       .formJson(ExpertConsultServiceList::class.java)

                    // Common services are added before special ones, so callers get both in that
                    // order in a single list.
                    result.addAll(commonServices)
                    result.addAll(specialServices)
                    result
                }

    private const val applyBecomeExpert = "expert/applyBecomeExpert"
    fun applyBecomeExpert(expertDto: RequestExpertDto): ApiPromise<JsonElement> =
            PostAsync(applyBecomeExpert, expertDto, JsonElement::class.java)


    const val countExpertIndex = "expert/countExpertIndex"
    fun countExpertIndex(): ApiPromise<ExpertSummaryData> =
            getAsync(countExpertIndex, ExpertSummaryData::class.java)

    private const val editExpertDetail = "expert/editExpertDetail"

    /**
     * 编辑专家详情，入参要满足对应字段的值，所选择的editType 必传
     */
   fun editExpertDetail(editType: ExpertEditType, data: ExpertForDetailInput): ApiPromise<JsonObject> {

        // This mutates the caller's data, overriding any editType already set, and the object
        // keeps the new value after the call.
        data.editType = editType
        return PostAsync(editExpertDetail, data, JsonObject::class.java)
    }


    private const val getExpertFansList = "expert/getExpertFansList"
    fun getExpertFansList(pageNow: Int, pageSize: Int = 10): Promise<MutableList<IMemberCollectionData>, ResponseContent<*>> =
            getAsync(getExpertFansList,  ExpertFansListParams(pageNow, pageSize), JsonArray::class.java)
                    .then {
                        // Every array element must be a JSON object with nickName, memberCode,
                        // sex, age and filerecord, because asJsonObject and the as accessors below
                        // throw on other shapes.
                        it.map {
                            val obj = it.asJsonObject
                            val expert = MemberCollectionForExpert()
                            // Fan members reuse the expert-collection model: the member's nickname
                            // goes into expertName and the member code goes into expertCode.
                            expert.expertName = obj["nickName"].asString
                            expert.expertCode = obj["memberCode"].asString
                            // technicalName holds the sex label and the age instead. For example,
                            // sex value s with age 30 gives the label for s, then two spaces, then
                            // 30岁.
                            expert.technicalName = "${MemberSex.Unknown.parseValue(obj["sex"].asInt).label}  ${obj["age"].asString}岁"
                            val filerecord = obj["filerecord"]
                            // A JSON null file record yields an empty list. Otherwise the single
                            // record object is parsed into a one-element list.
                            expert.fileRecord = if (filerecord.isJsonNull)
                                listOf()
                            else
                                listOf(filerecord.toString().formJson(OssFile::class.java))
                            expert
                        }.toMutableList()
                    }

}
