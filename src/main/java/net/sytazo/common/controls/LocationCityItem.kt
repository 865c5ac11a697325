package net.sytazo.common.controls

/**
 * 地址条目
 */
private class LocationCityItem(val addressList: List<RegionCity>, val groupLabel: String,val isHead: Boolean = false) {
}
