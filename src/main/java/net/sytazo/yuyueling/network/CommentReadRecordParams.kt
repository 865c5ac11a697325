/*
 * Request parameters posted by CommentApi.insertCommentReadRecord for a comment read or like.
 */
package net.sytazo.yuyueling.network

class CommentReadRecordParams(val commentId: Int,
                                      val isLikes: Boolean)
