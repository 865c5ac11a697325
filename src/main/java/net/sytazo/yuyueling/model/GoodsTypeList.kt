/*
 * Names a concrete ResponseList of GoodsType, adding no members of its own.
 */
package net.sytazo.yuyueling.model

class GoodsTypeList:ResponseList<GoodsType>() {

}
