/*
 * Models a paid expert consultation order as a GoodsOrder by deriving the generic goods fields
 * from consultation data. The name comes from expertName and consultMode, the unit price is
 * totalMoney, the file list comes from filerecord, and the quantity is fixed at 1. Setters of
 * these overridden properties discard what they are given, so reads always recompute from the
 * consultation fields.
 */
package net.sytazo.yuyueling.model

/**
 * 专家咨询订单 (S Consult Order)
 */
class ConsultOrder : GoodsOrder() {

    /**
     * 咨询服务id (S ConsultServer Id)
     */
    var consultServerId: Int = 0
    /**
     * 专家id (Expert Id)
     */
    var expertId: Int = 0
    /**
     * 咨询订单背景图 (Ossfile)
     */
    var filerecord: OssFile? = null
    /**
     * 专家头像地址 (Ossfile)
     */
    var headImageFile: OssFile? = null
    /**
     * 支付时间
     */
    var payTime: Long = 0L
    /**
     * 剩余次数
     */
    var remainCall: Int = 0
    /**
     * 剩余时长
     */
    var remainTime: Int = 0
    /**
     * 服务类型:普通咨询——1,特色咨询——2 (ConsultType)
     */
    var consultType: ConsultType = ConsultType.Normal
    /**
     * 专家名称
     */
    var expertName: String = ""
    /**
     * 专家唯一标志
     */
    var expertCode: String = ""
    /**
     * 订单类型（礼包/服务）
     */
    var orderType: String = ""
    /**
     * 咨询模式：视频——1,语音——2,线下——3,语音/视频（单选）——4 (Consultmode)
     */
    var consultMode: ConsultMode = ConsultMode.Video
    /**
     * 专家服务名称（咨询和特色咨询）
     */
    var consultName: String = ""
    /**
     * Member Id
     */
    var memberId: String = ""
    /**
     * 会员标志code
     */
    var memberCode: String = ""
    /**
     * 服务有效期
     */
    var orderValidTimeValue: String = ""
    /**
     * 昵称
     */
    var nickName: String = ""

    /**
     * Built from expertName and the mode label; for example, expertName "A" with Audio gives
     * "A（语音咨询）".
     */
    override var goodsName: String
        get() = "${expertName}（${consultMode.label}咨询）"
        set(value) {}

    /**
     * Reports the inherited totalMoney, which matches the whole order because buyNum is always 1.
     */
    override var unitPrice: Double
        get() = totalMoney
        set(value) {}

    /**
     * Takes the first goods file's full URL, which is filerecord's URL, or an empty string when
     * filerecord is null.
     */
    override fun getGoodsLogo(): String = goodsFiles.firstOrNull()?.fullPathURL ?: ""

    /**
     * Yields one element when filerecord is set and an empty list otherwise.
     */
    override var goodsFiles: List<OssFile>
        get() = filerecord?.let {
            listOf(filerecord!!)
        } ?: let { emptyList() }
        set(value) {}

    /**
     * Alias of goodsName; because that setter ignores its value, assigning here leaves the derived
     * name unchanged.
     */
    var consultServerName: String
        get() = goodsName
        set(value) {
            goodsName = value
        }

    /**
     * 数量（固定为1）
     */
    override var buyNum: Int
        get() = 1
        set(value) {}

}
