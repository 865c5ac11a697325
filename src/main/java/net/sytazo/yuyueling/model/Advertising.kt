package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity
import net.sytazo.model.IAdEntity

/// <summary>
/// 描述:广告实体
/// </summary>
class Advertising : BaseEntity, IAdEntity {
    /// <summary>
    /// 广告内容类型Id 1：商品，2课程，3专家专栏，4资讯，5测试
    /// </summary>
    var adContentTypeId = 0

    /// <summary>
    /// 广告空间
    /// </summary>
    var adspace: AdSpace? = null

    /**
     * 广告id
     */
    var advertisementId = 0

    /**
     * 广告标题
     */
    var title = ""


    /// <summary>
    /// 广告位编码
    /// </summary>
    var spaceId = ""

    /// <summary>
    /// 卖家id
    /// </summary>
    var sellerId = ""

    /// <summary>
    /// 广告类型id 1文本、2视频、3纯图片型
    /// </summary>
    var adType = ""

    /**
     * 广告内容Id
     */
    var objectId = ""

    /**
     * 广告内容类型
     */
    val adContentType: AdContentType get() = AdContentType.Unknown.parseValue(adContentTypeId)

    /**
     * 跳转路径
     */
    var gotoURL = ""

    /**
     * showCount
     */
    var showCount = ""

    /**
     * hits
     */
    var hits = ""

    /**
     * 广告的图片
     */
    var adFile: OssFile? = null

    /**
     * Null when no adFile is set, for example after the no-argument constructor.
     */
    override val imageUrl: String?
        get() = adFile?.fullPathURL

    /**
     * Never null here: it defaults to "", so check for an empty string rather than for null.
     */
    override val pageUrl: String?
        get() = gotoURL

    constructor()

    /**
     * Sets only the image; the content type stays 0, which maps to Unknown.
     */
    constructor(file:OssFile) : this() {
         adFile = file;
    }

    /**
     * The path is wrapped in an OssFile, so getImageUrl returns that file's fullPathURL.
     */
    constructor(filePath: String) : this(OssFile(filePath))

}
