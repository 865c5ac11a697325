package net.sytazo.common.controls

/**
 * 省市区 联动
 */
class RegionCity(
    var name: String,
    var id: Int,
    var sort: Int= 0,
    val parentId:Int = 0
)
