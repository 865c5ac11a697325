/*
 * Evaluation favourite shaped as IMemberCollectionData and reported as Quiz: evaNumber is the
 * shown count and introduction the subtitle. The charge, price and collection count fields sit
 * outside that interface.
 */
package net.sytazo.yuyueling.model

class MemberCollectionForQuiz : MemberCollectionBase(), IMemberCollectionData {
    var evaluationId = 0
    var introduction: String = ""
    var evaluationName: String = ""
    var defaultPic: String = ""
    var evaluationTypeName: String = ""
    var evaNumber = 0
    var collectionCount = 0
    var isCharge = false
    var price = 0.0

    override val dataNum: Int
        get() = evaNumber

    override val dataTypeName: String
        get() = evaluationTypeName

    override val dataTitle: String
        get() = evaluationName

    override val dataId: Int
        get() = evaluationId

    override val collectType: MemberCollectionType
        get() = MemberCollectionType.Quiz

    override val dataSubTitle: String
        get() = introduction

    /**
     * Replaces the base lookup, so the shown image comes from defaultPic and fileRecord is not
     * used for it.
     */
    override val dataPic: String
        get() = defaultPic
}
