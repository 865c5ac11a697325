/*
 * Holds a quiz scheme's fields and exposes them for sharing: the title is name, the picture is
 * fileUrl, the description is empty, and the link is built from id.
 */
package net.sytazo.yuyueling.model

import net.sytazo.common.core.EnvVariables
import net.sytazo.common.integrated.share.IShareData
import net.sytazo.model.BaseEntity

open class QuizScheme() : BaseEntity(), IShareData {
    var createTime = 0L
    var id = 0
    var isCharge = false
    var isDelete = false
    var price = 0.0

    var schemeType: Int? = null


    /**
     * Null when schemeType is null; otherwise the code is mapped through parseValue called on the
     * Standard constant.
     */
    val schemeTypeEnum: QuizSchemeType?
        get() = schemeType?.let { QuizSchemeType.Standard.parseValue(it) }

    var showResult = false
    var singleEffect = false
    var updateTime = 0L
    var name = ""
    var scaleTableNames: List<String> = emptyList()
    var fileUrl = ""

    override val shareTitle: String
        get() = name

    override val sharePic: String
        get() = fileUrl

    /**
     * With id 7, the link is getURL_H5's value followed directly by
     * EvaluationDetails?evaluationId=7.
     */
    override val shareLink: String
        get() = "${EnvVariables.getURL_H5()}EvaluationDetails?evaluationId=$id"

    override val shareDesc: String
        get() = ""

}
