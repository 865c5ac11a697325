/*
 * Names a concrete ResponseList of Goods, adding no members of its own.
 */
package net.sytazo.yuyueling.model

class GoodsList:ResponseList<Goods>(){

}
