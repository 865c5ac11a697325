/*
 * Wraps shopping-cart endpoints on a singleton built on BaseRequestApi, sending each call's
 * arguments to a fixed path with PostAsync and returning the promise.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.sytazo.common.network.ApiPromise

object ShoppingCartApi : BaseRequestApi() {
    private const val addShoppingCart = "shoppingCart/addShoppingCart" //添加购物车
    fun addShoppingCart(paramDict: List<ShoppingCartDto>): ApiPromise<JsonObject> {
        // The whole item list is sent under a single paramDict property.
        return PostAsync(addShoppingCart, object {
            var paramDict = paramDict
        }, JsonObject::class.java)
    }

    private const val editShoppingCart = "shoppingCart/editShoppingCart" //更新购物车数量
    /**
     * The response is parsed as a plain JsonElement, so any JSON shape the server returns is
     * accepted.
     */
    fun editShoppingCart(cartId: Int, buyNum: Int): ApiPromise<JsonElement> {
        return PostAsync(editShoppingCart, object {
            var cartId = cartId
            var buyNum = buyNum
        }, JsonElement::class.java)
    }

    private const val getShoppingCartList = "shoppingCart/getShoppingCartList" //获取购物车
    fun getShoppingCartList() {}
}
