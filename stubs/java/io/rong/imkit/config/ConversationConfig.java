// Stand-in for the RongCloud IM kit (not served by any registry): settings of the conversation screen.
package io.rong.imkit.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;

public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> providers = new CopyOnWriteArrayList<>();
    private volatile ConversationClickListener conversationClickListener;

    /** Adds a provider; a provider of the same class already there is replaced. */
    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        for (BaseMessageItemProvider<?> p : providers) {
            if (p.getClass() == provider.getClass()) providers.remove(p);
        }
        providers.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageListProvider() {
        return providers;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }
}
