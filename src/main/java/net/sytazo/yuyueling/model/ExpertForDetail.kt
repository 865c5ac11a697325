/*
 * Holds an expert as shown on the detail page. It extends the shared Expert fields, with skills
 * typed as ExpertSkill, and adds images, seller details, location names, contact details, training
 * records and background text. It implements IShareData, so sharing reads its title, text and
 * picture straight from these properties. The share link joins the H5 base URL from EnvVariables
 * with a ServiceDetails path that carries expertCode as a query parameter.
 */
package net.sytazo.yuyueling.model

import net.sytazo.common.core.EnvVariables
import net.sytazo.common.integrated.share.IShareData

class ExpertForDetail : Expert<ExpertSkill>(), IShareData {

    var expertImages: List<OssFile> = mutableListOf()
    var cultureName: String = ""
    var sellerAddress: String = ""
    var headImageFile: List<OssFile> = mutableListOf()
    var expertTrainList: List<ExpertTrainsFile> = mutableListOf()

    /**
     * introduction starts empty, so shareDesc returns an empty string rather than null until a
     * value is assigned.
     */
    var introduction: String = ""
    var consultingMessage: String = ""
    var practiceBackground: String = ""
    var townName: String = ""
    var sellerPhone: String = ""
    var sellerImages: List<OssFile> = arrayListOf()
    var sellerLogo: String = ""
    var consultingStyle: String = ""
    var phone: String = ""
    var orderCode: String = ""
    var isCollection: Boolean = false
    var provinceName: String = ""
    var graduationSchool: String = ""
    var graduationTime: Long = 0L

    var noDisturb: Boolean = false

    /**
     * expertName comes from the Expert base class.
     */
    override val shareTitle: String get() = expertName


    // 分享描述
    override val shareDesc: String get() = introduction

    // 分享图片
    override val sharePic: String get() = headImage

    // 分享链接
    override val shareLink: String get() =
        EnvVariables.getURL_H5() + "ServiceDetails?expertCode=${expertCode}"
}
