/*
 * Expert review states, each exposed through IEnum as an integer code from 0 to 4.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.enums.IEnum

enum class ExpertReviewStatus(override var value: Int?): IEnum<ExpertReviewStatus> {
    WaitReview(0),
    Reviewing(1),
    Passed(2),
    Reject(3),
    NotCome(4)
}
