/*
 * Holds one expert's profile: counts, price, score, display strings, status values and an
 * expertSkill list whose element type T is chosen by the user of the class. The read-only
 * properties at the end compute their display text from the stored fields on every read, so they
 * always reflect later changes.
 */
package net.sytazo.yuyueling.model

import net.sytazo.common.extensions.formatDigits
import net.sytazo.model.BaseEntity

open class Expert<T> : BaseEntity() {
    var consultCount: Int = 0
    var consultTimeCount: Int = 0
    var departmentId: Int = 0
    var expertId:Int=0
    var jobTime: Int = 0
    var price: Double = 0.0
    var score: Double = 0.0

    var expertName: String = ""
    var headImage: String = ""
    var technicalName: String = ""
    var expertSkill: List<T> = ArrayList()
    var sellerLevelName: String = ""
    var sellerName: String = ""
    var departmentName: String = ""
    var cityName: String = ""
    var consultTime: String = ""
    var consultTimePrice: String = ""
    var expertCode: String = ""

    var expertStatus: ExpertStatus = ExpertStatus.Disable
    var examineStatus: ExpertReviewStatus = ExpertReviewStatus.WaitReview
    var examineRemark: String = ""

    /**
     * Joins the two names with one space, so "A" and "B" give "A B". Returns empty whenever
     * isHasSeller is false.
     */
    val sellerFullDepartmentName: String
        get() {
            return if (isHasSeller) listOf(sellerName, departmentName).joinToString(" ") else ""
        }

    /**
     * Requires both sellerName and sellerLevelName to be non-empty, even though only sellerName
     * appears in the joined text above.
     */
    val isHasSeller: Boolean
        get() {
            return sellerName.isNotEmpty() && sellerLevelName.isNotEmpty()
        }

    /**
     * Passes 1 to formatDigits here, while priceFormat relies on that function's default argument.
     */
    val scoreFormat: String
        get() {
            return score.formatDigits(1)
        }

    val priceFormat: String
        get() {
            return price.formatDigits()
        }

}
