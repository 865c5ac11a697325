/*
 * Wraps the member account endpoints: reading the account summary, asking for a withdrawal, and
 * paging through transaction records. Each method passes a relative path and, where needed, a
 * private parameter object to the inherited getAsync or PostAsync helpers. The result is an
 * ApiPromise typed to the model the caller expects.
 */
package net.sytazo.yuyueling.network

import com.google.gson.JsonElement
import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.model.MemberAccountInfo
import net.sytazo.yuyueling.model.MemberTransactionRecordList
import net.sytazo.yuyueling.model.PayType

object AccountApi: BaseRequestApi() {
    private const val getAccountInfo = "account/getAccountInfo"
    private const val applyAccountWithdraw = "account/applyAccountWithdraw"
    private const val getTransactionRecordList = "account/getTransactionRecordList"

    fun getAccountInfo(): ApiPromise<MemberAccountInfo> {
        return getAsync(getAccountInfo, MemberAccountInfo::class.java)
    }

    /**
     * The amount goes in the body as occurAmount. The reply is kept as an untyped JsonElement, so
     * callers read any fields themselves.
     */
    fun applyAccountWithdraw(occurAmount: Double): ApiPromise<JsonElement> {
        return PostAsync(applyAccountWithdraw, ApplyAccountWithdrawParams(occurAmount), JsonElement::class.java)
    }

    /**
     * pageNow defaults to 1 and pageSize to 10. IoType and payType default to null and go into the
     * parameter object as null.
     */
    fun getTransactionRecordList(startTime: Long,
                                 endTime: Long,
                                 pageNow: Int = 1,
                                 IoType: Boolean? = null,
                                 pageSize: Int = 10,
                                 payType: PayType? = null
    ): ApiPromise<MemberTransactionRecordList> {
        // The arguments are reordered here because GetTransactionRecordListParams takes IoType
        // before pageNow, while this method takes pageNow first.
        return PostAsync(getTransactionRecordList,
            GetTransactionRecordListParams(startTime, endTime, IoType, pageNow, pageSize, payType),
            MemberTransactionRecordList::class.java
        )
    }

    // 账户提现参数
    private class ApplyAccountWithdrawParams(var occurAmount: Double)
    // 查询会员交易记录参数
    private class GetTransactionRecordListParams(var startTime: Long,
                                                 var endTime: Long,
                                                 var IoType: Boolean?,
                                                 var pageNow: Int,
                                                 var pageSize: Int,
                                                 var payType: PayType?)
}
