/*
 * An answer is a question entry plus a type; answerType 2 marks an expert view.
 */
package net.sytazo.yuyueling.network

class QaTopicAnswer:QaTopic() {
    var answerType = 0
    var expertCode = ""
    /**
     * 是否是专家观点
     */
    val isExpert get() = answerType == 2
}
