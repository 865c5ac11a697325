/*
 * News favourite shaped as IMemberCollectionData and reported as Article: the hit count is shown
 * as the number and the first-level type name as the label. Title and subtitle pass through
 * unchanged.
 */
package net.sytazo.yuyueling.model

class MemberCollectionForNews : MemberCollectionBase() , IMemberCollectionData{
    var newsId = 0
    var hits = 0
    var newsTypeName1: String = ""
    var title: String = ""
    var subTitle: String = ""

    override val dataNum: Int
        get() = hits

    override val dataTypeName: String
        get() = newsTypeName1

    override val dataTitle: String
        get() = title

    override val dataId: Int
        get() = newsId

    override val collectType: MemberCollectionType
        get() = MemberCollectionType.Article

    override val dataSubTitle: String
        get() = subTitle
}
