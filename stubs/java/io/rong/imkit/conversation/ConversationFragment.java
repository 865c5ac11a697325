// Stand-in for the RongCloud IM kit (not served by any registry): the conversation screen's fragment. It reads
// the conversation from its activity's intent (extras "targetId" and "ConversationType", or the "targetId"
// query parameter of the intent's data), lists the stored messages (a registered message item provider draws
// the types it claims, other messages show as a line of text) and puts the input panel (RongExtension) below.
// Opening it marks the conversation read; new messages of the conversation appear as they are stored.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.feature.mention.IExtensionEventWatcher;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Shows one conversation, read from the activity's intent, as a bottom-stacked list of the current
 * user's stored messages above a RongExtension input panel. It observes MessageStore from
 * onViewCreated to onDestroyView. Whenever a message of this conversation is stored, it rebuilds
 * the whole list on the main thread. While resumed, it marks the conversation open in IMCenter and
 * clears its unread status, and on destroy it tells each extension event watcher.
 */
public class ConversationFragment extends Fragment implements MessageStore.Observer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IViewProviderListener<UiMessage> providerListener = new IViewProviderListener<UiMessage>() {
    };
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private RecyclerView messageList;
    private MessageAdapter adapter;

    public ConversationFragment() {
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    private void readConversation() {
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra(RouteUtils.TARGET_ID);
        Uri data = intent.getData();
        if ((targetId == null || targetId.isEmpty()) && data != null && data.isHierarchical()) {
            targetId = data.getQueryParameter(RouteUtils.TARGET_ID);
        }
        String type = intent.getStringExtra(RouteUtils.CONVERSATION_TYPE);
        conversationType = Conversation.ConversationType.PRIVATE;
        if (type != null) {
            try {
                conversationType = Conversation.ConversationType.valueOf(type);
            } catch (IllegalArgumentException ignored) {
                // unknown type names fall back to a private conversation
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readConversation();
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        RongExtension extension = new RongExtension(context);
        extension.bindToConversation(this, conversationType, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageStore.get().addObserver(this);
        refreshViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().setConversationOpen(conversationType, targetId, true);
        markRead();
    }

    @Override
    public void onPause() {
        IMCenter.getInstance().setConversationOpen(conversationType, targetId, false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        MessageStore.get().removeObserver(this);
        messageList = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (targetId != null) for (IExtensionEventWatcher w : RongExtensionManager.getInstance().getExtensionEventWatcher()) {
            w.onDestroy(conversationType, targetId);
        }
        super.onDestroy();
    }

    private void markRead() {
        if (targetId == null || RongIMClient.getInstance().getCurrentUserId() == null) return;
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, Long.MAX_VALUE, null);
    }

    /** Reloads the messages of the conversation; does nothing before the view exists. */
    public void refreshViewModel() {
        // Loads every stored message of the conversation in one pass and replaces the whole list,
        // where the kit's fragment loads history a page at a time.
        if (adapter == null || targetId == null) return;
        String userId = RongIMClient.getInstance().getCurrentUserId();
        List<UiMessage> items = new ArrayList<>();
        if (userId != null) {
            for (Message m : MessageStore.get().messages(userId, conversationType, targetId)) items.add(new UiMessage(m));
        }
        adapter.setItems(items);
        if (!items.isEmpty()) messageList.scrollToPosition(items.size() - 1);
        if (isResumed()) markRead();
    }

    @Override
    public void onMessageStored(Message message) {
        if (message.getConversationType() != conversationType || targetId == null || !targetId.equals(message.getTargetId())) return;
        if (Looper.myLooper() == Looper.getMainLooper()) refreshViewModel();
        else mainHandler.post(this::refreshViewModel);
    }

    private static BaseMessageItemProvider<?> providerAt(int viewType) {
        List<BaseMessageItemProvider<?>> providers = RongConfigCenter.conversationConfig().getMessageListProvider();
        return viewType > 0 && viewType <= providers.size() ? providers.get(viewType - 1) : null;
    }

    private static final class RowHolder extends ViewHolder {
        final BaseMessageItemProvider<?> provider;
        final ViewHolder contentHolder;
        final View contentView;

        RowHolder(Context context, FrameLayout row, BaseMessageItemProvider<?> provider, ViewHolder contentHolder, View contentView) {
            super(context, row);
            this.provider = provider;
            this.contentHolder = contentHolder;
            this.contentView = contentView;
        }
    }

    private final class MessageAdapter extends RecyclerView.Adapter<RowHolder> {
        private List<UiMessage> items = new ArrayList<>();

        void setItems(List<UiMessage> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            List<BaseMessageItemProvider<?>> providers = RongConfigCenter.conversationConfig().getMessageListProvider();
            for (int i = 0; i < providers.size(); i++) {
                if (providers.get(i).isItemViewType(items.get(position).getMessage().getContent())) return i + 1;
            }
            return 0;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            FrameLayout row = new FrameLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            BaseMessageItemProvider<?> provider = providerAt(viewType);
            ViewHolder contentHolder = null;
            View contentView;
            if (provider != null) {
                contentHolder = provider.createViewHolder(row, viewType);
                contentView = contentHolder.itemView;
            } else {
                TextView text = new TextView(context);
                text.setPadding(pad, pad / 2, pad, pad / 2);
                contentView = text;
            }
            row.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(context, row, provider, contentHolder, contentView);
        }

        @Override
        public void onBindViewHolder(final RowHolder holder, int position) {
            final UiMessage uiMessage = items.get(position);
            final Message message = uiMessage.getMessage();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.contentView.getLayoutParams();
            params.gravity = message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START;
            holder.contentView.setLayoutParams(params);
            if (holder.provider != null) {
                holder.provider.bindViewHolder(holder.contentHolder, holder, uiMessage, position, items, providerListener);
            } else {
                ((TextView) holder.contentView).setText(IMCenter.summaryOf(holder.getContext(), message.getContent()));
            }
            holder.contentView.setOnClickListener(v -> {
                ConversationClickListener listener = RongConfigCenter.conversationConfig().getConversationClickListener();
                if (listener != null && listener.onMessageClick(v.getContext(), v, message)) return;
                int pos = holder.getAdapterPosition();
                if (holder.provider != null && pos != RecyclerView.NO_POSITION) {
                    holder.provider.itemClick(holder.contentHolder, uiMessage, pos, items, providerListener);
                }
            });
            holder.contentView.setOnLongClickListener(v -> {
                ConversationClickListener listener = RongConfigCenter.conversationConfig().getConversationClickListener();
                return listener != null && listener.onMessageLongClick(v.getContext(), v, message);
            });
        }
    }
}
