/*
 * Quiz order as an expert sees it, adding the member's id, name, code, nickname and head image.
 */
package net.sytazo.yuyueling.model

class ExpertQuizOrder : QuizOrder() {
    var memberId: Int = 0
    var memberName = ""
    var memberCode = ""
    var nickName = ""
    var headImage = ""
}
