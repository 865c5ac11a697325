package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

/**
 * Each entry carries a fixed integer code through IEnum.value; Unknown(0) is OssFile's default.
 */
enum class OssFileBusinessType(override var value: Int?) : IEnum<OssFileBusinessType> {
    Unknown(0), //未知
    News(1),  //新闻相关
    Goods(2),  //商品相关
    Ad(3),  //广告相关
    Member(4),  //交易方会员
    Expert(5),  //交易方专家
    Seller(6),  //交易方商家
    Comment(7),  //评论
    System(8),  //系统
    User(9),  //用户
    Organ(10),  //机构
    Feedback(11), //反馈
    ExpertQuizScheme(12),  //专家测评方案
    ElectronicProtocol(13),  //电子协议
    SystemQuizScheme(14);  //系统测评方案
}
