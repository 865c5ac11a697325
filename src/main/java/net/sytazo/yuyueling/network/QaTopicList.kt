/*
 * Typed list of questions, used as the reply class for question-list requests.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.ResponseList

class QaTopicList : ResponseList<QaTopic>()
