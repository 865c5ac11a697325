/*
 * Adds consult type, purchase count and consult service fields to the list form of an expert for
 * index search results.
 */
package net.sytazo.yuyueling.model

class ExpertForIndexSearch : ExpertForList() {
    /**
     * consultType starts as Normal.
     */
    var consultType: ConsultType = ConsultType.Normal
    var buyNum: Int = 0
    var wenjuanList: List<Any> = listOf()
    var consultServerId: String = ""
    var consultServerName: String = ""
}
