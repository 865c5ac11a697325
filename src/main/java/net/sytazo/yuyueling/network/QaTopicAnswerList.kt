/*
 * Typed list of answers, used as the reply class for answer-list requests.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.ResponseList

class QaTopicAnswerList:ResponseList<QaTopicAnswer>()
