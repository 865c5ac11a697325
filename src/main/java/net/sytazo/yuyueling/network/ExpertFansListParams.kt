/*
 * Paging values for ExpertApi.getExpertFansList, where pageSize defaults to 10.
 */
package net.sytazo.yuyueling.network

class ExpertFansListParams (val pageNow: Int, val pageSize: Int)
