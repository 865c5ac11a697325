/*
 * Implements the kit's input-extension event watcher with every callback left empty. Text changes,
 * send taps, delete keys and the extension's destruction are received but trigger nothing, so
 * registering it changes no input behavior.
 */
package net.sytazo.yuyueling.chat;

import android.content.Context;
import android.widget.EditText;

import io.rong.imkit.feature.mention.IExtensionEventWatcher;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongExtensionWatcher implements IExtensionEventWatcher {

    @Override
    public void onTextChanged(Context context, Conversation.ConversationType conversationType, String targetId, int cursorPos, int count, String text) {
    }

    @Override
    public void onSendToggleClick(Message message) {
    }

    @Override
    public void onDeleteClick(Conversation.ConversationType conversationType, String targetId, EditText editText, int keyCode) {
    }

    @Override
    public void onDestroy(Conversation.ConversationType conversationType, String targetId) {
    }
}
