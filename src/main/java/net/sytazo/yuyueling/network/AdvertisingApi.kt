/*
 * Fetches advertising data over GET: the list of ad spaces, and a paged list of the ads in one
 * space. Both go through the inherited getAsync, and only the ad list carries a parameter object.
 */
package net.sytazo.yuyueling.network

import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.model.AdSpaceList
import net.sytazo.yuyueling.model.AdvertisingList

object AdvertisingApi: BaseRequestApi() {
    private const val getAdvertisementList = "advertisment/getAdvertisementList"
    private const val getAdSpaceList = "advertisment/getAdSpaceList"

    /**
     * 获取广告列表
     *
     * @Param spaceId	        广告位置Id
     * @Param pageNow           页码
     * @Param pageSize          每页大小
     */
    fun getAdvertisementList(spaceId: Int, pageNow: Int, pageSize: Int): ApiPromise<AdvertisingList> {
        return getAsync(getAdvertisementList, GetAdvertisementListParams(spaceId, pageNow, pageSize), AdvertisingList::class.java)
    }

    /**
     * Takes no parameters, so it uses the getAsync overload that sends an empty object.
     */
    fun getAdSpaceList(): ApiPromise<AdSpaceList> {
        return getAsync(getAdSpaceList, AdSpaceList::class.java)
    }

    private class GetAdvertisementListParams(val spaceId: Int, val pageNow: Int, val pageSize: Int)
}
