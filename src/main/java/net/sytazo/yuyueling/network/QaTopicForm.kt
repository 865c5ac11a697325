/*
 * Form that addQuestion posts as it is; topics go as one string rather than a list.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.BaseEntity

class QaTopicForm : BaseEntity() {
    /**
     * 是否匿名
     */
    var isAnonymous: Boolean = false

    /**
     * 问题描述
     */
    var questionContent: String = ""

    /**
     * 标题
     */
    var questionTitle: String = ""

    /**
     * 主题列表
     */
    var topicList: String = ""

    var objectId: String = ""

    var objectCode: String = ""
}
