/*
 * Topic category; the constructor that takes only a name leaves topicId and sort at 0.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.BaseEntity

class QaTopicCategory():BaseEntity() {
    var topicId = 0
    var topicName = ""
    var sort = 0

    constructor(name: String) : this() {
        topicName = name
    }
}
