package net.sytazo.yuyueling.model

/**
 * Common view that lets goods, posts and experts share one collection listing.
 */
interface IMemberCollectionData {
    /*目标Id*/
    val dataId: Int

    /*数据标题*/
    val dataTitle: String

    /*数据子标题*/
    val dataSubTitle: String

    /*收藏数量*/
    val dataNum: Int

    /*图片*/
    val dataPic: String

    /*类型*/
    val collectType: MemberCollectionType

    /*商品类型名称 动态类型名称 专家类型名称*/
    val dataTypeName: String
}
