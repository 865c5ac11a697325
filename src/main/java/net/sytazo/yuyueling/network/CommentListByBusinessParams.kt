/*
 * Request parameters for getCommentListByBusiness, where the caller's businessId is carried as
 * objectId and the page number as pageNow.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.CommentBusinessType

class CommentListByBusinessParams(var objectId: Int,
                                          var businessType: CommentBusinessType,
                                          var pageNow: Int,
                                          var pageSize: Int)
