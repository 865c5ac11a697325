/*
 * Adapts a quiz order to the GoodsOrder shape: goods name, logo, files and buy count are read from
 * schemeName, fileUrl and evaluationCount.
 */
package net.sytazo.yuyueling.model

open class QuizOrder() : GoodsOrder() {
    var evaluationCount = 0
    var isComplete = false

    var imageFileUrls: List<String> = emptyList()
    var fileUrl = ""

    var schemeName: String = ""

    open var isEvaluation = false
    var pdfFileUrl: String = ""

    var businessType = CommentBusinessType.Expert

    var schemeId = 0


    override fun getGoodsLogo(): String {
        return fileUrl
    }


    /**
     * Reading returns schemeName; assignments are discarded, so the name changes only through
     * schemeName.
     */
    override var goodsName: String
        get() {
            return schemeName
        }
        set(value) {
        }

    /**
     * Builds a new one-entry list wrapping fileUrl on each read; writes are ignored.
     */
    override var goodsFiles: List<OssFile>
        get() {
            val file = OssFile()
            file.fullPathURL = fileUrl
            return listOf(file)
        }
        set(value) {
        }


    override var buyNum: Int
        get() {
            return evaluationCount
        }
        set(value) {
        }





}
