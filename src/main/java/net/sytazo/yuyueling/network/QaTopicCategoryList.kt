/*
 * Typed list of topic categories, used as the reply class for the topic request.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.ResponseList

class QaTopicCategoryList:ResponseList<QaTopicCategory>()
