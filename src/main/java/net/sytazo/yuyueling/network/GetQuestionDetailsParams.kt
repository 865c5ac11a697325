/*
 * Query that carries the single question id used to fetch one question's details.
 */
package net.sytazo.yuyueling.network

class GetQuestionDetailsParams(val questionId: Int)
