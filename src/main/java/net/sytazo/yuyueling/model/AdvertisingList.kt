package net.sytazo.yuyueling.model

/**
 * 广告的返回结果
 */
class AdvertisingList : ResponseList<Advertising>()
