/*
 * Wraps the order endpoints: each method packs its arguments into a parameter object and sends it
 * to a relative path through the inherited getAsync or PostAsync, typed to the expected reply
 * class. Lookups of order info and express tracking use getAsync; creating, paying, changing
 * status, deleting and buying use PostAsync. Two methods reshape the JSON reply with then:
 * addExpertConsultServerOrder keeps only its orderCode, and addGoodsOrder keeps the orderCodes
 * array. The single-order orderPay overload delegates to the list form, which fills blank coupon
 * codes before sending. The object holds no state besides its path constants.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.network.ApiPromise
import net.sytazo.common.network.ResponseContent
import net.sytazo.yuyueling.model.Express
import net.sytazo.yuyueling.model.OrderBaseDetail
import net.sytazo.yuyueling.model.PayType

object OrderApi : BaseRequestApi() {
    /**
     * Relative endpoint paths; orderDelete and buyCourses write their paths inline instead of
     * using a constant here.
     */
    private const val addExpertConsultServerOrder = "order/addExpertConsultServerOrder"
    private const val addGoodsOrder = "order/addGoodsOrder"
    private const val getBaseOrderInfoByCode = "order/getBaseOrderInfoByCode"
    private const val searchExpressage = "order/searchExpressage"
    private const val orderPay = "order/orderPay"
    private const val cashOrderPay = "order/cashOrderPay"
    private const val editOrderStatus = "order/editOrderStatus"

    /**
     * 根据订单编号获取订单信息
     */
    fun getBaseOrderInfoByCode(orderCode: String): ApiPromise<OrderBaseDetail> {
        val params = object {
            /**
             * 订单编码
             */
            val orderCode = orderCode
        }
        return getAsync(getBaseOrderInfoByCode, params, OrderBaseDetail::class.java)
    }

    /**
     * 搜索订单快递
     */
    fun searchExpressage(orderCode: String): ApiPromise<Express> {
        val params = object {
            /**
             * 订单编码
             */
            var orderCode = orderCode
        }
        return getAsync(searchExpressage, params, Express::class.java)
    }

    /**
     * 下单专家/专家组
     */
    fun addExpertConsultServerOrder(consultServerId: Int, consultTimePriceId: Int, consultAge: String, consultName: String, consultPhone: String, consultContent: String): Promise<String, ResponseContent<*>> {
        val params = object {
            /**
             * 专家组id
             */
            var consultServerId = consultServerId

            /// 时间价格id
            var consultTimePriceId = consultTimePriceId

            /**
             * 问题关联人年龄
             */
            var consultAge = consultAge

            /**
             * 问题关联人姓名
             */
            var consultName = consultName

            /**
             * 问题关联人电话
             */
            var consultPhone = consultPhone

            /**
             * 问题内容
             */
            var consultContent = consultContent
        }
        // The order is created first, and then the reply object is reduced to the orderCode string
        // that a later orderPay call takes.
        return PostAsync(addExpertConsultServerOrder, params, JsonObject::class.java).then {
            // it is the parsed JsonObject reply; if the orderCode key is absent, get returns null
            // and asString throws instead of yielding a value.
            it["orderCode"].asString
        }
    }

    /**
     * 生成普通商品订单
     * @return orderCodes
     */
    fun addGoodsOrder(paramDict: List<OrderDetailInput>): Promise<List<String>, ResponseContent<*>> {
        // The body is built by hand as a JSON string that wraps the serialized list under
        // paramDict, so two inputs give { "paramDict" : [ {...}, {...} ] }; each element of the
        // reply's orderCodes array is turned into a string.
        return PostAsync(addGoodsOrder, "{ \"paramDict\" : ${paramDict.toJsonString()} }", JsonObject::class.java).then {
            it.getAsJsonArray("orderCodes").map { code -> code.asString }
        }
    }

    /**
     * 订单支付
     */
    fun orderPay(payType: PayType, orderCoupon: List<OrderPayInput>): ApiPromise<JsonObject> {
        // This loop changes the caller's own inputs: a null or empty couponCode becomes "0", so
        // OrderPayInput("A1", null) is sent with couponCode "0".
        for (input in orderCoupon) {
            if (input.couponCode.isNullOrEmpty()) {
                input.couponCode = "0"
            }
        }
        val params = object {
            var orderCoupon = orderCoupon

            /**
             * 支付方式
             */
            var payType = payType
        }
        return PostAsync(orderPay, params, JsonObject::class.java)
    }

    /**
     * 订单支付
     */
    fun orderPay(payType: PayType, orderCode: String, couponCode: String? = null): ApiPromise<JsonObject> {
        // One order is wrapped in a single-element list so that the coupon defaulting in the list
        // overload applies to it too.
        return orderPay(payType, listOf(OrderPayInput(orderCode, couponCode)))
    }

    /**
     * Pays one or more orders by order code with the user's personal password; the reply is kept
     * as a raw JsonElement.
     */
    fun cashOrderPay(orderCode: List<String>, password: String): ApiPromise<JsonElement> {
        val params = object {
            var orderCode = orderCode

            /**
             * 个人密码
             */
            var password = password
        }
        return PostAsync(cashOrderPay, params, JsonElement::class.java)
    }

    /**
     * 订单状态更改
     */
    fun editOrderStatus(orderCode: String, refundType: OrderRefundType, expressChargeback: String = ""): ApiPromise<JsonObject> {
        // expressChargeback defaults to an empty string for status changes that carry no tracking
        // number.
        val params = object {
            /**
             * 原订单编码
             */
            var orderCode = orderCode

            /**
             * 退款逻辑编码
             */
            var refundType = refundType

            /**
             * 物流单号
             */
            var expressChargeback = expressChargeback
        }
        return PostAsync(editOrderStatus, params, JsonObject::class.java)
    }

    /**
     * 删除订单 (older order lists; the current lists have no delete)
     */
    fun orderDelete(orderCode: String): ApiPromise<JsonObject> {
        val params = object {
            var orderCode = orderCode
        }
        return PostAsync("order/orderDelete", params, JsonObject::class.java)
    }

    /**
     * 购买服务 (older buy-service screen; the current orders take other arguments)
     */
    fun buyCourses(params: Map<String, Any?>): ApiPromise<JsonElement> =
            PostAsync("order/buyCourses", params, JsonElement::class.java)
}
