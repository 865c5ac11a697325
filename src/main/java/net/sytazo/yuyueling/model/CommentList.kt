/*
 * Fixes ResponseList's element type to Comment in a named class.
 */
package net.sytazo.yuyueling.model

class CommentList : ResponseList<Comment>()
