/*
 * Holds a goods order for display and payment, extending Order with money totals, buy count,
 * delivery address, express code, extension options and goods images. Through IOrderDetail it
 * exposes goodsName, unitPrice, buyNum and payAmount as title, price, quantity and pay fee, and it
 * reports no scheme result id.
 */
package net.sytazo.yuyueling.model

import java.util.ArrayList

import net.sytazo.common.integrated.pay.IOrderDetail
import net.sytazo.yuyueling.network.OrderPayInput

/*商品订单*/
open class GoodsOrder : Order(), IOrderDetail {
    /**
     * 订单时间
     */
    var payCalculateTime: Int = 0
    var totalMoney = 0.0
    var discountMoney = 0.0
    var stopTime: Int = 0
    var orderExtendes: List<GoodsOrderExtend> = ArrayList()
    var address: GoodsOrderAddress? = null
    var expressCode = ""
    open var buyNum: Int = 0
    var payAmount = 0.0
    open var goodsFiles: List<OssFile> = ArrayList()
    var orderCoupon:List<OrderPayInput> =  listOf()

    //商品logo默认图片
    open fun getGoodsLogo(): String {
        // Prefers the image flagged as default, otherwise the first image; an empty list yields an
        // empty string.
        val ossFile = goodsFiles.firstOrNull { it.isDefault } ?: goodsFiles.firstOrNull()
        return ossFile?.fullPathURL ?: ""
    }

    open var goodsId: Int = 0
    open var goodsName = ""
    open var unitPrice = 0.0
    var goodsCode = ""

    override val schemeResultId: String?
        get() = null

    override val orderTitle: String
        get() = goodsName
    override val commodityPrice: Double
        get() = unitPrice
    override val commodityQuantity: Int
        get() = buyNum
    override val payFee: Double
        get() = payAmount
}
