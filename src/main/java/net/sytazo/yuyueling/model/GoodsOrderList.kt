/*
 * Names a concrete ResponseList of GoodsOrder with no added members.
 */
package net.sytazo.yuyueling.model

class GoodsOrderList : ResponseList<GoodsOrder>()
