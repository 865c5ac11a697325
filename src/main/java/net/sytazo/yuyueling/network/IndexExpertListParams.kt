/*
 * Request body built by ExpertApi.getIndexExpertList from positional arguments. cityId and
 * provinceId are both Int?, so reordering them here would silently swap the two values.
 */
package net.sytazo.yuyueling.network

class IndexExpertListParams (
        val pageType: ExpertPageType,//1推荐首页 2推荐分页
        val pageSize: Int,
        val pageNow: Int,
        val cityId: Int?,
        val technicalIds: List<Int>,
        val sellerLevelIds: List<Int>,
        val subjectId: Int?,
        val skills: List<Int>,
        val provinceId: Int?,//省份
        s: String?,
        val sort: Int
) {

    //搜索关键字
    val searchKey: String?

    //空关键字按不搜索处理
    init {
        // Only null and zero-length input become null, so a keyword of only spaces is kept as it
        // is.
        searchKey = if  (s.isNullOrEmpty())  null else
           s
    }
}
