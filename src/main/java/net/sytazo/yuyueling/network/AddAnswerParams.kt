/*
 * Request body for posting an answer; an id of 0 becomes a null inviteId, so no invite is sent.
 */
package net.sytazo.yuyueling.network

class AddAnswerParams(
    /**
     * 问题id
     */
    val pid:Int,
    /**
     * 回复内容
     */
    val questionContent:String,
    /**
     * 是否邀请回复
     */
    val isInvite:Boolean,
    /**
     * 邀请id，为0时不传
     */
    id:Int,
) {
    val inviteId:Int? = if(id == 0) null else id
}
