/*
 * Holds one article's counts, flags, publisher details and attached files, and derives the video,
 * the cover picture and the four IShareData values from them. sharePic reuses defaultPic and
 * shareLink is built from newsId, so both reflect newFileRecord and newsId as they are at read
 * time.
 */
package net.sytazo.yuyueling.model

import net.sytazo.yuyueling.EnvVariables
import net.sytazo.common.integrated.share.IShareData
import net.sytazo.model.BaseEntity

/**
 * 文章
 */
class Article : BaseEntity(), IShareData {
    var collectionCount = 0          //收藏数
    var commentNum = 0                //评论数
    var createTime: Long = 0        //发布时间
    var hits = 0                     //点击数
    var isCollectionExpert = false  //是否已关注
    var isCollectionNews = false    //是否已收藏
    var isLikeNews = false          //是否已点赞
    var isRecommend = false         //是否推荐
    var likesCount = 0               //点赞数量
    var newsId = 0                   //新闻ID
    var newsTypeId1: Int? = null     //一级分类Id
    var publisherId = 0              //发布人ID
    var newsTypeName1 = ""           //一级分类名称
    var title = ""                   //标题
    var subTitle = ""                //副标题
    var newsTypeId2 = ""             //二级分类
    var publisherName = ""           //发布人名称
    var headImage = ""               //发布人头像
    var sellerCode = ""              //发布人编码
    var departmentName = ""          //发布人部门名称
    var technicalName = ""           //发布人职称名称
    var roleName = ""                //发布人角色
    var contentType: ArticleContentType = ArticleContentType.Unknown //文章内容类型，1 图文，2 视频，3 图集
    var content = ""                 //内容
    var publisherType: ArticlePublisherType = ArticlePublisherType.Member //判断是否是专家发的新闻(头条号)
    var introduction = ""            //备注、摘要
    /**
     * The only source for video and defaultPic; an empty list gives a null video and an empty
     * picture.
     */
    var newFileRecord: List<OssFile> = ArrayList()

    val video: OssFile?
        get() = newFileRecord.firstOrNull { it.contentType == OssFileContentType.NewsVideo }

    /**
     * Prefers the first file flagged isDefault, else the first file; e.g. [A, B(default)] gives
     * B's URL, [A, B] gives A's, and [] gives "".
     */
    val defaultPic: String
        get() = (newFileRecord.firstOrNull { it.isDefault } ?: newFileRecord.firstOrNull())?.fullPathURL
                ?: ""

    override val shareTitle: String
        get() = title

    override val shareDesc: String
        get() = introduction

    override val sharePic: String
        get() = defaultPic

    /**
     * URL_H5 is joined directly with no slash added; newsId 42 gives URL_H5 +
     * "NewsDetails?newsId=42".
     */
    override val shareLink: String
        get() = "${EnvVariables.URL_H5}NewsDetails?newsId=${newsId}"
}
