/*
 * Forwards each received message, null included, to the sticky event bus under
 * TAG_CHAT_RECEIVE_MESSAGE, and returns false from onReceived.
 */
package net.sytazo.yuyueling.rongcloud

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.yuyueling.App

class RongReceiveMessageListener : RongIMClient.OnReceiveMessageWrapperListener() {

    override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
        App.postEventSticky(EventBusTag.TAG_CHAT_RECEIVE_MESSAGE, message)
        return false
    }


}
