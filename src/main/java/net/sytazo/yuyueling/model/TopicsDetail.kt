/*
 * Topic detail whose tags come as a map; the formatter puts "#" before each value, ignores the
 * keys and joins with spaces.
 */
package net.sytazo.yuyueling.model

import android.util.ArrayMap

class TopicsDetail() : TopicBase() {
    /** 话题标签 **/
    var topics: Map<String, String> = ArrayMap()

    fun getTopicsFormat(): String {
        return topics.map { "#" + it.value }.joinToString(" ")
    }
}
