package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * Codes run 0 to 16 in declaration order; OssFile keeps Unknown until its file constructor or a
 * field copy sets another.
 */
enum class OssFileContentType(override var value: Int?) : IEnum<OssFileContentType> {
    Unknown(0), //未知
    NewsImage(1),  //新闻配图
    NewsVideo(2),  //新闻视频
    AdFile(3),  //广告文件
    GoodsShowImage(4),  //商品展示图片
    NewsShowVideo(5),  //新闻展示视频
    AudioGoods(6),  //音频商品
    HeadImage(7),  //头像
    IDPhotoAhead(8),  //身份证照片正面
    IDPhotoBack(9),  //身份证照片反面
    GraduationCard(10),  //毕业证
    ExpertQualification(11),  //专家资质
    ExpertTrainingImage(12),  //专家培训图片
    ProfileImage(13),  //简介图片
    Logo(14),  //logo图片
    BusinessLicense(15),  //营业执照
    ExpertSchemeImage(16);  //专家方案图片
}
