package net.sytazo.yuyueling.model

import net.sytazo.common.extensions.formatDateString
import net.sytazo.model.BaseEntity

//评论
class Comment : BaseEntity() {
    var commentId = 0          //评论ID
    var createTime: Long = 0  //创建时间

    var goodsValue = 0        //商品价值
    var isLikes = false         //是否点赞，false = 未点赞、true = 已点赞
    var likes = 0             //点赞
    var logisticsValue = 0    //物流价值
    var menberId = 0          //用户id
    var myComment = false       //是否个人评论
    /**
     * What this id refers to depends on businessType, for example an article or goods id.
     */
    var objectId = 0          //业务对象编号      业务类型businessType：1文章 2商品 5专家
    var orderId = 0  //订单ID
    var serviceValue = 0      //服务价值
    var nickName = ""         //评论人昵称
    var memberName = ""
    var headImage = ""        //评论人头像
    var content = ""          //评论内容
    var businessType: CommentBusinessType = CommentBusinessType.Article //业务类型
    var orderCode = ""
    var commentType: CommentType = CommentType.User

    /**
     * Derived on every read, so it follows later changes to createTime.
     */
    val createTimeFormat: String
        get() = createTime.formatDateString()
}
