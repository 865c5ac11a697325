/*
 * Pairs a quiz url with the replenishData flag, which default to empty and false.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class QuizBody : BaseEntity() {
    var replenishData = false
    var url = ""
}
