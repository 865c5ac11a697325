/*
 * Registers as the extension event watcher but does nothing: each of its four callbacks has an
 * empty body. Text changes, send toggles, deletes and destroy events pass through without any
 * effect from this class.
 */
package net.sytazo.yuyueling.rongcloud

import android.content.Context
import android.widget.EditText
import io.rong.imkit.feature.mention.IExtensionEventWatcher
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class RongExtensionWatcher : IExtensionEventWatcher {

    override fun onTextChanged(context: Context, conversationType: Conversation.ConversationType, targetId: String, start: Int, before: Int, text: String) {
    }

    override fun onSendToggleClick(message: Message) {
    }

    override fun onDeleteClick(conversationType: Conversation.ConversationType, targetId: String, editText: EditText, start: Int) {
    }

    override fun onDestroy(conversationType: Conversation.ConversationType, targetId: String) {
    }
}
