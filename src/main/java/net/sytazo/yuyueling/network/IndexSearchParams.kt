/*
 * Request parameters for getIndexSearchByType. searchKey is a plain constructor argument, not a
 * property, so only the normalized property below is sent. For example, "" becomes null while " "
 * is kept as is.
 */
package net.sytazo.yuyueling.network

class IndexSearchParams(var businessType: IndexSearchBusinessType,
                                searchKey: String?,
                                var pageNow:Int,
                                var pageSize:Int,
                                var target:IndexSearchTargetType?,
                                var evaluationTypeId: Int?,
                                var id: Int?){
    // An empty search key is sent as null
    var searchKey: String? = if (searchKey.isNullOrEmpty()) null else searchKey
}
