package net.sytazo.common.controls

/**
 * 地址条目
 */
class LocationCityItem(val addressList: MutableList<RegionCity>, val groupLabel: String,val isHead: Boolean = false) {
}
