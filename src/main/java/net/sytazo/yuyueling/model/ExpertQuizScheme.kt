/*
 * Quiz scheme as an expert manages it, with a status, file id, note, image URL and evaluation
 * count.
 */
package net.sytazo.yuyueling.model

class ExpertQuizScheme : QuizScheme() {
    var schemeYylId: Int = 0
    var expertId: Int = 0
    /**
     * A new scheme starts as Close.
     */
    var schemeStatus: ExpertQuizSchemeStatus = ExpertQuizSchemeStatus.Close
    var fileId: Int = 0
    var note: String = ""
    var imgUrl: String = ""      // 图片
    var evaluationCount: Int = 0    // 评价次数

    /**
     * shareDesc and sharePic come from the note and the image URL.
     */
    override val shareDesc: String get() = note

    // 分享图片
    override val sharePic: String get() = imgUrl
}
