/*
 * Query that pairs a question id with whether that question is liked.
 */
package net.sytazo.yuyueling.network

class IsLikesParams(val questionId: Int,val isLikes: Boolean)
