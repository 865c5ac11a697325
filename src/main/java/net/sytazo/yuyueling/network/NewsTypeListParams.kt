/*
 * Request parameters for getNewsTypeList; the parent id is held in PID.
 */
package net.sytazo.yuyueling.network

class NewsTypeListParams(var newsTypeLevel: Int?, var PID: Int?) {
}
