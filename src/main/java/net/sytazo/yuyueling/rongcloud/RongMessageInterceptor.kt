/*
 * Sits in the kit's send path to report outgoing chat messages on the sticky event bus and to
 * screen text before it is sent. Text goes through ImApi.checkImMsg first. The private sendMessage
 * then stamps the push title with the current member's name, posts the message and hands it to
 * sendMessageFinally. The single-argument hooks only post the event and return false, leaving the
 * kit's normal flow in place.
 */
package net.sytazo.yuyueling.rongcloud

import io.rong.imkit.IMCenter
import io.rong.imkit.MessageInterceptor
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessagePushConfig
import io.rong.imlib.model.SendMessageOption
import io.rong.message.TextMessage
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.network.ImApi

class RongMessageInterceptor : MessageInterceptor {

    override fun interceptOnSendMessage(message: Message?): Boolean {
        App.postEventSticky(EventBusTag.TAG_CHAT_SEND_MESSAGE, message)
        return false
    }

    /**
     * Always returns true and takes over the send. Text is sent only when checkImMsg reports
     * false; otherwise a toast is shown and the text is dropped. A failed check reports the send
     * as failed to the callback. Other content is sent straight away.
     */
    override fun interceptOnSendMessage(
        message: Message?,
        pushContent: String?,
        pushData: String?,
        option: SendMessageOption?,
        callback: IRongCallback.ISendMessageCallback?,
    ): Boolean {
        val textMessage = message?.content as? TextMessage
        if (textMessage != null) {
            // The check is asynchronous: the send happens later in then, after the method has
            // already returned true.
            ImApi.checkImMsg(textMessage.content, message.targetId).then { result ->
                if (!result){
                    sendMessage(message, pushContent, pushData, option, callback)
                }else{
                    com.blankj.utilcode.util.ToastUtils.showShort("输入内容包含敏感词")
                }


            }.error { callback?.onError(message, RongIMClient.ErrorCode.RC_NET_UNAVAILABLE) }
        } else {
            sendMessage(message, pushContent, pushData, option, callback)
        }
        return true
    }

    private fun sendMessage(message: Message?, pushContent: String?, pushData: String?, option: SendMessageOption?, callback: IRongCallback.ISendMessageCallback?) {
        if (message != null) {
            val name = App.currentMember().memberName
            // A new MessagePushConfig replaces whatever the message carried, so only the title set
            // here remains on it.
            message.messagePushConfig = MessagePushConfig().also {
                it.pushTitle = name
            }
        }
        App.postEventSticky(EventBusTag.TAG_CHAT_SEND_MESSAGE, message)
        // sendMessageFinally does the actual send with the original push content, push data,
        // option and callback.
        IMCenter.getInstance().sendMessageFinally(message, pushContent, pushData, option, callback)
    }

    override fun interceptOnSentMessage(message: Message?): Boolean {
        App.postEventSticky(EventBusTag.TAG_CHAT_SEND_MESSAGE, message)
        return false
    }

    /**
     * Returns false for every received message, so none is blocked here.
     */
    override fun interceptReceivedMessage(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
        return false
    }
}
