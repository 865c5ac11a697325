/*
 * Search-result QuizScheme with extra counts and flags, sharing introduction as description
 * instead of empty.
 */
package net.sytazo.yuyueling.model

class QuizSchemeForIndexSearch() : QuizScheme() {
    var commentNum = 0
    var isCollection = false
    var schemeNum = 0

    override val shareDesc: String
        get() = introduction

    var introduction = ""
    var evaluationTypeName = ""
}
