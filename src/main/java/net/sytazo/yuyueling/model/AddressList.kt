package net.sytazo.yuyueling.model

/**
 * 地址的返回结果
 */
class AddressList : ResponseList<Address>()
