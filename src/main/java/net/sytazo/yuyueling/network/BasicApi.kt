/*
 * Wraps the base/ endpoints. Each public function pairs a private path constant with a parameter
 * object and passes both, plus the expected result class, to the inherited getAsync, then returns
 * its promise. Most results are parsed directly into model list classes. getCityList and
 * getIndexSearchByType instead request a raw JsonArray and convert it in a then step. The
 * functions share no state beyond what BaseRequestApi holds, so they can be called in any order.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonArray
import net.sytazo.common.controls.RegionCity
import net.sytazo.common.controls.RegionCityList
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.formJson
import net.sytazo.common.network.ApiPromise
import net.sytazo.common.network.ResponseContent
import net.sytazo.yuyueling.model.ArticleCategoryList
import net.sytazo.yuyueling.model.ArticleList
import net.sytazo.yuyueling.model.CultureList
import net.sytazo.yuyueling.model.ExpertForIndexSearchList
import net.sytazo.yuyueling.model.GoodsList
import net.sytazo.yuyueling.model.NationList
import net.sytazo.yuyueling.model.QuizSchemeForIndexSearchList
import net.sytazo.yuyueling.model.RegionProvinceList
import net.sytazo.yuyueling.model.RegionTownList
import net.sytazo.yuyueling.model.SellerLevelList
import net.sytazo.yuyueling.model.SubjectList
import net.sytazo.yuyueling.model.SystemParamList
import net.sytazo.yuyueling.model.TechnicalList

object BasicApi : BaseRequestApi() {

    private const val getSystemParamList = "base/getSystemParamList"
    /**
     * A null systemParamCode is still wrapped in SystemParamListParams and passed to getAsync.
     */
    fun getSystemParamList(systemParamCode: String?= null): ApiPromise<SystemParamList> {
        return this.getAsync(this.getSystemParamList,
                SystemParamListParams(systemParamCode),
                SystemParamList::class.java)
    }

    private const val API_getCityList = "base/getCityList"
    /**
     * The then step turns the request into a plain Promise whose value is a RegionCityList rebuilt
     * from the raw JsonArray, not an ApiPromise.
     */
    fun getCityList(provinceId: Int?= null): Promise<RegionCityList, ResponseContent<*>> {
        val params = CityListParams(provinceId)
        return getInstance().getAsync(API_getCityList, params, JsonArray::class.java).then {
            val data = RegionCityList()
            // Each element must be a JSON object holding cityName, cityId and provinceId; the
            // third RegionCity argument is always 0 here.
            it as JsonArray
            for (item in it){
                val o = item.asJsonObject
                data.add(RegionCity(
                        o.get("cityName").asString,
                        o.get("cityId").asInt,
                        0,
                        o.get("provinceId").asInt
                ))
            }
            // An empty array yields an empty RegionCityList.
            data
        }
    }

    private const val getNewsTypeList = "base/getNewsTypeList"
    /**
     * pid is sent in NewsTypeListParams under the property name PID.
     */
    fun getNewsTypeList(newsTypeLevel: Int?= null,
                        pid: Int?= null): ApiPromise<ArticleCategoryList> {
        return this.getAsync(this.getNewsTypeList,
                NewsTypeListParams(newsTypeLevel, pid),
                ArticleCategoryList::class.java)
    }

    private const val getProvinceList = "base/getProvinceList"
    /**
     * Endpoints without filters use the getAsync overload that takes no parameter object.
     */
    fun getProvinceList(): ApiPromise<RegionProvinceList> {
        return this.getAsync(this.getProvinceList,
                RegionProvinceList::class.java)
    }

    private const val getTownList = "base/getTownList"
    fun getTownList(): ApiPromise<RegionTownList> {
        return this.getAsync(this.getTownList,
                RegionTownList::class.java)
    }

    private const val getCultureList = "base/getCultureList"
    fun getCultureList(): ApiPromise<CultureList> {
        return this.getAsync(this.getCultureList, CultureList::class.java)
    }

    private const val getNationList = "base/getNationList"
    fun getNationList(): ApiPromise<NationList> {
        return this.getAsync(this.getNationList, NationList::class.java)
    }

    private const val getSellerLevelList = "base/getSellerLevelList"
    fun getSellerLevelList(): ApiPromise<SellerLevelList> {
        return this.getAsync(this.getSellerLevelList, SellerLevelList::class.java)
    }

    private const val getTechnicalList = "base/getTechnicalList"
    fun getTechnicalList(): ApiPromise<TechnicalList> {
        return this.getAsync(this.getTechnicalList,  TechnicalList::class.java)
    }

    private const val getSubjectList = "base/getSubjectList"
    fun getSubjectList(): ApiPromise<SubjectList> {
        return this.getAsync(this.getSubjectList, SubjectList::class.java)
    }

    private const val getIndexSearchByType = "base/getIndexSearchByType"
    /**
     * Arguments are renamed in IndexSearchParams: page becomes pageNow, targetType becomes target,
     * typeId becomes evaluationTypeId and excludeId becomes id, while an empty searchKey is sent
     * as null.
     */
    fun getIndexSearchByType(businessType: IndexSearchBusinessType,
                             searchKey: String?= null,
                             page:Int = 1,
                             pageSize:Int = 10,
                             targetType:IndexSearchTargetType?= null,
                             typeId: Int?= null,
                             excludeId: Int?= null): Promise<Any?, ResponseContent<*>> {
        val params = IndexSearchParams(businessType, searchKey, page, pageSize, targetType, typeId, excludeId)
        val async = this.getAsync(getIndexSearchByType, params, JsonArray::class.java)
        // The value is typed Any? because its concrete list class depends on businessType, so
        // callers must cast it to match; for example, News gives an ArticleList.
        return async.then<Any?> {
            it as (JsonArray?)
            // A null response becomes an empty JsonArray, so the chosen branch parses the text []
            // and returns an empty list.
            val result = it ?: JsonArray()
            when(businessType){
                IndexSearchBusinessType.News ->{
                    // Each branch serializes the array back to text and parses it with formJson
                    // into the list class for that business type.
                    return@then result.toString().formJson(ArticleList::class.java)
                }
                // Course and Goods results are both parsed as GoodsList.
                IndexSearchBusinessType.Course, IndexSearchBusinessType.Goods ->{
                    return@then result.toString().formJson(GoodsList::class.java)
                }
                IndexSearchBusinessType.Consult ->{
                    return@then result.toString().formJson(ExpertForIndexSearchList::class.java)
                }
                IndexSearchBusinessType.Quiz ->{
                    return@then result.toString().formJson(QuizSchemeForIndexSearchList::class.java)
                }
            }
        }
    }
}
