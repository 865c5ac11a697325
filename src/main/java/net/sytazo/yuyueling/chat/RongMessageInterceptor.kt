/*
 * Hooks into outgoing and incoming IM messages, mainly to post each sent message as a sticky event
 * on TAG_CHAT_SEND_MESSAGE. The full-parameter send hook sends the message itself: it sets a push
 * title from the current user's name, posts the event, then calls IMCenter's sendMessageFinally
 * and returns true. The other hooks only post events and return false, and received messages pass
 * through untouched.
 */
package net.sytazo.yuyueling.chat

import io.rong.imkit.IMCenter
import io.rong.imkit.MessageInterceptor
import io.rong.imlib.IRongCallback
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessagePushConfig
import io.rong.imlib.model.SendMessageOption
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.EventBusTag

class RongMessageInterceptor : MessageInterceptor {
    override fun interceptOnSendMessage(message: Message?): Boolean {
        // This event is also posted from sendMessage and interceptOnSentMessage, so subscribers
        // may see one message more than once.
        App.get().postEventSticky(EventBusTag.TAG_CHAT_SEND_MESSAGE, message);
        return false
    }

    override fun interceptOnSendMessage(
        message: Message?,
        pushContent: String?,
        pushData: String?,
        option: SendMessageOption?,
        callback: IRongCallback.ISendMessageCallback?
    ): Boolean {
        sendMessage(message, pushContent, pushData, option, callback)
        return true
    }

    private fun sendMessage(
        message: Message?,
        pushContent: String?,
        pushData: String?,
        sendMessageOption: SendMessageOption?,
        iSendMessageCallback: IRongCallback.ISendMessageCallback?
    ) {
        //推送标题
        message?.also {
            val pushTitle = App.get().getCurrentUser().name
            val pushConfig = MessagePushConfig()
            pushConfig.pushTitle = pushTitle
            // Replaces any push config already on the message with a new one carrying only the
            // title.
            it.messagePushConfig = pushConfig
        }
        App.get().postEventSticky(EventBusTag.TAG_CHAT_SEND_MESSAGE, message);
        IMCenter.getInstance()
            .sendMessageFinally(message, pushContent, pushData, sendMessageOption, iSendMessageCallback)
    }

    override fun interceptOnSentMessage(message: Message?): Boolean {
        App.get().postEventSticky(EventBusTag.TAG_CHAT_SEND_MESSAGE, message);
        return false
    }

    override fun interceptReceivedMessage(
        message: Message?,
        left: Int,
        hasPackage: Boolean,
        offline: Boolean
    ): Boolean {
        return false
    }
}
