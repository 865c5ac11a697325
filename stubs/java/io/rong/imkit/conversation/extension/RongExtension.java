// Stand-in for the RongCloud IM kit (not served by any registry): the conversation's input panel: a text field
// with a send button, and a row with the configured plugins. Sent text goes through IMCenter (and so through
// the app's MessageInterceptor); the registered IExtensionEventWatchers hear of typing, delete and send.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.mention.IExtensionEventWatcher;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private EditText inputEditText;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    /** Builds the panel for one conversation shown by {@code fragment}. */
    public void bindToConversation(final Fragment fragment, Conversation.ConversationType type, String id) {
        // This stub panel has only a text field, a send button and plain buttons for the plugins;
        // IMKit's input panel also offers voice input and an emoji board.
        removeAllViews();
        conversationType = type;
        targetId = id;
        final Context context = getContext();
        final List<IExtensionEventWatcher> watchers = RongExtensionManager.getInstance().getExtensionEventWatcher();

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        inputEditText = new EditText(context);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (targetId == null) return;
                for (IExtensionEventWatcher w : watchers) {
                    w.onTextChanged(context, conversationType, targetId, start, count, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputEditText.setOnKeyListener((v, keyCode, event) -> {
            if (targetId != null && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                for (IExtensionEventWatcher w : watchers) {
                    w.onDeleteClick(conversationType, targetId, inputEditText, inputEditText.getSelectionStart());
                }
            }
            return false;
        });
        inputRow.addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = inputEditText.getText().toString();
            if (targetId == null || text.trim().isEmpty()) return;
            inputEditText.setText("");
            Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
            for (IExtensionEventWatcher w : watchers) w.onSendToggleClick(message);
            IMCenter.getInstance().sendMessage(message, null, null, null);
        });
        inputRow.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final DefaultExtensionConfig config = RongExtensionManager.getInstance().getExtensionConfig();
        List<IPluginModule> plugins = config.getPluginModules(type, id);
        if (plugins == null || plugins.isEmpty()) return;
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout pluginRow = new LinearLayout(context);
        pluginRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            Button button = new Button(context);
            button.setText(plugin.obtainTitle(context));
            Drawable icon = plugin.obtainDrawable(context);
            if (icon != null) button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            button.setOnClickListener(v -> {
                if (!config.pluginClickInterceptor(plugin, fragment, RongExtension.this, index)) {
                    plugin.onClick(fragment, RongExtension.this, index);
                }
            });
            pluginRow.addView(button);
        }
        scroll.addView(pluginRow);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
