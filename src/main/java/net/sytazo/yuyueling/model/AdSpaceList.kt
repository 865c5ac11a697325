package net.sytazo.yuyueling.model

/**
 * 广告位的返回结果
 */
class AdSpaceList : ResponseList<AdSpace>()
