/*
 * Response list of FeedbackCategory entries, adding no members of its own.
 */
package net.sytazo.yuyueling.model

class FeedbackCategoryList : ResponseList<FeedbackCategory>()
