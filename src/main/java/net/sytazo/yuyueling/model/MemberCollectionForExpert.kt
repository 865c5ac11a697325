/*
 * Expert favourite shaped as IMemberCollectionData: the title is the expert name and the subtitle
 * the technical title. The type name stays empty and the count stays 0. The image comes from the
 * base file choice.
 */
package net.sytazo.yuyueling.model

class MemberCollectionForExpert : MemberCollectionBase(), IMemberCollectionData {
    var expertId = 0
    var expertName: String = ""
    var expertCode: String = ""
    var technicalName: String = ""
    var departmentName: String = ""
    var sellerName: String = ""

    override val dataId: Int
        get() = expertId

    override val dataTypeName: String
        get() = ""

    override val dataTitle: String
        get() = expertName

    override val dataSubTitle: String
        get() = technicalName

    override val dataNum: Int
        get() = 0

    override val collectType: MemberCollectionType
        get() = MemberCollectionType.Expert
}
