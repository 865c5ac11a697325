/*
 * Goods favourite shaped as IMemberCollectionData: buyNum is the shown count and the first-level
 * type name is the label. The subtitle stays empty, and the image comes from the base file choice.
 */
package net.sytazo.yuyueling.model

class MemberCollectionForGoods : MemberCollectionBase(), IMemberCollectionData {
    var goodsId = 0
    var buyNum = 0
    var goodsTypeName1: String = ""
    var goodsName: String = ""

    override val dataNum: Int
        get() = buyNum

    override val dataTypeName: String
        get() = goodsTypeName1

    override val dataTitle: String
        get() = goodsName

    override val dataId: Int
        get() = goodsId

    override val collectType: MemberCollectionType
        get() = MemberCollectionType.Goods

    override val dataSubTitle: String
        get() = ""
}
