/*
 * Holds order detail fields on top of what GoodsOrder carries. Every field here is a string that
 * starts as empty text, except expertId, which is numeric and starts at 0, and isEvaluation, which
 * is a boolean and starts false.
 */
package net.sytazo.yuyueling.model

class OrderBaseDetail : GoodsOrder() {
    var expertId = 0
    var isEvaluation = false
    var orderType = ""
    var orderStatusVaule = ""
    var orderStatusName = ""
    var orderValidTimeId = ""
    var freightMoney = ""
    var payType = ""
    var payTime = ""
    var transactionCode = ""
    var memberId = ""
    var memberCode = ""
    var addressId = ""
    var isAnonymous = ""
    var remark = ""
    var expressCompanyId = ""
    var expressChargeback = ""
    var consultServerId = ""
    var consultName = ""
    var consultAge = ""
    var consultPhone = ""
    var consultContent = ""
    var consultTimePriceId = ""
    var currentTime = ""
    var measurementRecordId = ""
}
