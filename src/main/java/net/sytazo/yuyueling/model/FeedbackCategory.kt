/*
 * Feedback type entry holding its id, comeType, name and sort value.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class FeedbackCategory : BaseEntity() {
    var feedbackTypeId: Int = 0
    var comeType = 0
    var feedbackTypeName: String = ""
    var sort = 0
}
