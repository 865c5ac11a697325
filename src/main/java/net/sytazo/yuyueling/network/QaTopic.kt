/*
 * Holds one question as parsed from the server, with author, counts, images, topic names and the
 * viewer's flags. It also exposes the title, content, head image and an H5 link as share data.
 * Answer and detail types extend it, so they carry the same fields and the same share values.
 */
package net.sytazo.yuyueling.network

import net.sytazo.common.core.EnvVariables
import net.sytazo.common.integrated.share.IShareData
import net.sytazo.model.BaseEntity

open class QaTopic : BaseEntity(),
    IShareData {
    var questionId: Int = 0
    var inviteId = 0
    var headImage = ""
    var nickName = ""
    var createTime: Long = 0
    var questionTitle = ""
    var questionContent = ""
    var imageList: List<String> = listOf()
    var collectionCount: Int = 0
    var answerCount: Int = 0
    var hits: Int = 0
    var topicNameList: List<String> = listOf()
    var likeCount: Int = 0
    var opposeCount: Int = 0
    var isAttention: Boolean = false
    var isCollection: Boolean = false
    var isPraise: Boolean = false


    override val shareTitle get() = questionTitle

    override val shareDesc get() = questionContent

    override val sharePic get() = headImage

    /**
     * For example, questionId 42 gives the H5 base URL followed by QuestionDetails?questionId=42.
     */
    override val shareLink get() = EnvVariables.getURL_H5() + "QuestionDetails?questionId=" + questionId
}
