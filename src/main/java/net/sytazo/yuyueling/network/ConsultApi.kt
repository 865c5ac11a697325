/*
 * Wraps the consultation and order endpoints as one call per endpoint. Each call builds a request
 * object from its arguments and passes it, with a relative path and the expected result class, to
 * the inherited getAsync or PostAsync helper. The helper's ApiPromise is returned unchanged. The
 * object holds no state beyond the path constants, so calls need no particular order.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonObject
import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.entity.ServiceDetailEntity
import net.sytazo.yuyueling.model.ConsultOrder
import net.sytazo.yuyueling.model.ConsultOrderList
import net.sytazo.yuyueling.model.ConsultServiceReviewStatus
import net.sytazo.yuyueling.model.ConsultServiceStatus
import net.sytazo.yuyueling.model.ConsultType
import net.sytazo.yuyueling.model.ExpertConsultServiceInput
import net.sytazo.yuyueling.model.ExpertConsultServiceList
import net.sytazo.yuyueling.model.OrderStatus

object ConsultApi : BaseRequestApi() {

    /**
     * Relative endpoint paths. serviceDetail is the only method that writes its path inline
     * instead of using one of these.
     */
    private const val getExpertConsultOrderList = "consult/getExpertConsultOrderList"
    private const val editOrderStatus = "order/editOrderStatus"
    private const val getConsultOrderDetail = "consult/getConsultOrderDetail"
    private const val editConsultServerStatus = "consult/editConsultServerStatus"
    private const val saveConsultServer = "consult/saveConsultServer"
    private const val selectConsultServerList = "consult/selectConsultServerList"

    /**
     * 获取专家订单列表
     */
    fun getExpertConsultOrderList(pageNow: Int = 1, orderStatusId: OrderStatus? = null, pageSize: Int = 10): ApiPromise<ConsultOrderList> {
        // The arguments are reordered here to match the params constructor, which takes pageSize
        // before orderStatusId.
        val params = GetExpertConsultOrderListParams(pageNow, pageSize, orderStatusId)
        return PostAsync(getExpertConsultOrderList, params, ConsultOrderList::class.java)
    }

    /**
     * 编辑订单状态
     */
    fun editOrderStatus(orderCode: String, refundType: OrderRefundType, expressChargeback: String = ""): ApiPromise<JsonObject> {
        // With the default empty expressChargeback, the params object stores null rather than an
        // empty string.
        val params = EditOrderStatusParams(orderCode, refundType, expressChargeback)
        return PostAsync(editOrderStatus, params, JsonObject::class.java)
    }

    /**
     * 根据订单编号获取咨询订单详细信息
     */
    fun getConsultOrderDetail(orderCode: String): ApiPromise<ConsultOrder> {
        val params = GetConsultOrderDetailParams(orderCode)
        // Detail lookup and service status edits go through getAsync, while the list, order status
        // and save calls use PostAsync.
        return getAsync(getConsultOrderDetail, params, ConsultOrder::class.java)
    }

    /**
     * 禁用、启用专家咨询时段
     */
    fun editConsultServerStatus(consultServerId: Int, serverStatus: ConsultServiceStatus): ApiPromise<JsonObject> {
        val params = EditConsultServerStatusParams(consultServerId, serverStatus)
        return getAsync(editConsultServerStatus, params, JsonObject::class.java)
    }

    /**
     * 保存专家的咨询服务
     */
    fun saveConsultServer(input: ExpertConsultServiceInput): ApiPromise<JsonObject> {
        // The input model is passed straight through as the request object, with no params
        // wrapper.
        return PostAsync(saveConsultServer, input, JsonObject::class.java)
    }

    /**
     * 搜索专家咨询时段
     */
    fun selectConsultServerList(
        pageNow: Int,
        consultType: ConsultType,
        examineStatus: ConsultServiceReviewStatus? = null,
        serverStatus: ConsultServiceStatus? = null,
        pageSize: Int = 10
    ): ApiPromise<ExpertConsultServiceList> {
        // pageNow and consultType have no defaults, while both status filters default to null.
        val params = SelectConsultServerListParams(pageNow, consultType, examineStatus, serverStatus, pageSize)
        return PostAsync(selectConsultServerList, params, ExpertConsultServiceList::class.java)
    }

    /**
     * 服务详情 (older buy-service screen)
     */
    fun serviceDetail(id: String?, spcode: String?): ApiPromise<ServiceDetailEntity> {
        // The class is local to this method and keeps both nullable values, so a null id or spcode
        // reaches the helper as null.
        class ServiceDetailParams(var id: String?, var spcode: String?)
        return getAsync("consult/serviceDetail", ServiceDetailParams(id, spcode), ServiceDetailEntity::class.java)
    }
}
