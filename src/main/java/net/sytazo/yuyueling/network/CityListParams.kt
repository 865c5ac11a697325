/*
 * Request parameters for getCityList; a null provinceId is passed through as is.
 */
package net.sytazo.yuyueling.network

class CityListParams(var provinceId: Int?) {
}
