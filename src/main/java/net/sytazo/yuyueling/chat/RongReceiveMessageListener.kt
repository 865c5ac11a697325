/*
 * Posts every received IM message as a sticky event on TAG_CHAT_RECEIVE_MESSAGE and returns false
 * without handling it further.
 */
package net.sytazo.yuyueling.chat

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.EventBusTag

class RongReceiveMessageListener : RongIMClient.OnReceiveMessageWrapperListener() {
    override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
        App.get().postEventSticky(EventBusTag.TAG_CHAT_RECEIVE_MESSAGE, message);
        return false
    }
}
