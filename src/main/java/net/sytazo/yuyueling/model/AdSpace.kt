package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

/**
 * All four fields are required, so unlike Address and Advertising this has no no-argument
 * constructor.
 */
class AdSpace(
    var spaceName: String,
    var spaceId:  Int,
    var remark: String,
    var sort: Int
) :BaseEntity(){


    /**
     * These hold space names, not numeric ids, so they can only be compared with spaceName, never
     * with the Int spaceId.
     */
    companion object{
        /// <summary>
        /// App启动图
        /// </summary>
        const val StartPage = "App启动图"
        /// <summary>
        /// APP首页轮播
        /// </summary>
        const val HomeTop = "APP首页轮播"
        /// <summary>
        /// 商城首页轮播
        /// </summary>
        const val ShopTop = "商城首页轮播"
        /// <summary>
        /// APP首页腰部
        /// </summary>
        const val HomeMiddle = "APP首页腰部"
        /// <summary>
        /// 个人中心腰部
        /// </summary>
        const val MineMiddle = "个人中心腰部"
        /// <summary>
        /// 商城腰部轮播
        /// </summary>
        const val ShopMiddle = "商城腰部轮播"
        /// <summary>
        /// 新闻腰部
        /// </summary>
        const val ArticleMiddle = "新闻腰部"
        /// <summary>
        /// 问答轮播
        /// </summary>
        const val QaTop = "问答轮播"
        /// <summary>
        /// APP首页弹窗
        /// </summary>
        const val HomePopup = "APP首页弹窗"
    }

}
