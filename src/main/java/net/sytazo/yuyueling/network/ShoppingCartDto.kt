/*
 * Holds one cart line: goods id and code, quantity and GoodsExtendDto list.
 */
package net.sytazo.yuyueling.network

class ShoppingCartDto(
    var buyNum: Int = 0,
    var cartExtends: List<GoodsExtendDto> = ArrayList(),
    var goodsId: Int= 0,
    var goodsCode: String= ""
)
