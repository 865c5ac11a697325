/*
 * Answer-list query; answerType is 1 when expert answers are asked for, otherwise null.
 */
package net.sytazo.yuyueling.network

class GetAnswerListParams(
    val pageNow:Int,
    val pageSize: Int,
    val questionId: Int,
    expertAnswer: Boolean
) {
    val answerType = if(expertAnswer) 1 else null
}
