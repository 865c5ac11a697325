/*
 * Describes a system quiz scheme that can be paid for and shared. As an order detail it reports
 * price as both commodity price and pay fee, evaluationName as the title, a fixed quantity of 1
 * and no scheme result id. As share data it uses evaluationName, introduction, defaultPic and a
 * link built from evaluationId.
 */
package net.sytazo.yuyueling.model

import net.sytazo.common.core.EnvVariables
import net.sytazo.common.integrated.pay.IOrderDetail
import net.sytazo.common.integrated.share.IShareData
import net.sytazo.model.BaseEntity

class QuizSchemeForSystem() : BaseEntity(), IOrderDetail, IShareData {
    var evaNumber = 0
    var evaluationId = 0

    var evaluationTypeId = 0
    var isCollection = false
    var price = 0.0

    var evaluationName = ""
    var introduction = ""
    var defaultPic = ""
    var content = ""

    /**
     * The only writable order field; it stays empty until assigned.
     */
    override var orderCode: String = ""
    override val commodityPrice: Double
        get() = price

    override val orderTitle: String?
        get() = evaluationName

    override val payFee: Double
        get() = price

    override val schemeResultId: String?
        get() = null

    override val shareTitle: String
        get() = evaluationName

    override val shareDesc: String
        get() = introduction

    override val sharePic: String
        get() = defaultPic

    override val shareLink: String
        get() = "${EnvVariables.getURL_H5()}EvaluationDetails?evaluationId=$evaluationId"

    override val commodityQuantity: Int
        get() = 1
}
