/*
 * Request body posted by CommentApi.insertCommentListByBusiness. The goods, service and logistics
 * scores are stored as goodsValue, serviceValue and logisticsValue. orderId and orderCode may be
 * null, and mediaList defaults to null when no media is attached.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.CommentBusinessType

class InsertCommentListByBusinessParams(var content: String,
                                                var objectId: Int,
                                                var businessType: CommentBusinessType,
                                                var orderId: Int?,
                                                var orderCode: String?,
                                                var goodsValue: Int,
                                                var serviceValue: Int,
                                                var logisticsValue: Int,
                                                var mediaList: List<String>? = null)
