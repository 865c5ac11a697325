/*
 * Carries the goods id for the goods detail request.
 */
package net.sytazo.yuyueling.network

class GetGoodsDetailParams(var goodsId: Int)
