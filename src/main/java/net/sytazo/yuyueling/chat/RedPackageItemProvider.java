/*
 * Draws RedPackageMessage content as a card in the message list and opens its link when the card
 * is tapped. The kit first asks isMessageViewType whether a content belongs here. It then creates
 * holders through onCreateMessageContentViewHolder and fills them in bindMessageContentViewHolder,
 * while getSummarySpannable supplies the conversation-list preview. The field view is shared by
 * every holder and is overwritten on each holder creation and in the image-load fallback.
 */
package net.sytazo.yuyueling.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.MainActivity;
import net.sytazo.yuyueling.util.LoadImageData;

public class RedPackageItemProvider extends BaseMessageItemProvider<RedPackageMessage> {
    private static final int NOW_INPUT = 1;


    /**
     * Holds the root of the most recently inflated card, which is not necessarily the holder being
     * bound; bind passes this field to the image loader.
     */
    private View view;


    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters declared on the card's root
        // element.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redpackage_message, null);
        view = root;
        ViewHolder holder = new ViewHolder(root.getContext(), view);
        return holder;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, RedPackageMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // A null content skips every setter, so a recycled holder keeps whatever text and image
        // the previous message left in it.
        if (messageContent != null) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvStoreName = holder.getView(R.id.tv_store_name);
            TextView tvDesc1 = holder.getView(R.id.tv_desc1);
            TextView tvDesc2 = holder.getView(R.id.tv_desc2);
            ImageView ivCustomize = holder.getView(R.id.iv_customize);

            tvTitle.setText(messageContent.getTitle());
            tvStoreName.setText(messageContent.getCover());
            tvDesc1.setText(messageContent.getLink());
            tvDesc2.setText(messageContent.getDescription());
            String url = messageContent.getCover();

            // If the four-argument load throws anything, a fresh card is inflated into the shared
            // field and the three-argument overload is tried once. An exception from that retry is
            // not caught and leaves the bind.
            try {
                LoadImageData.getInstance().loadImage2(url, ivCustomize, view, 10);
            } catch (Exception e) {
                view = LayoutInflater.from(tvDesc1.getContext()).inflate(R.layout.item_redpackage_message, null);
                LoadImageData.getInstance().loadImage2(url, ivCustomize, view);

            }
        }

    }


    /**
     * A tap hands the link to the browser screen of the MainActivity singleton, then returns false
     * to the kit.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, RedPackageMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Bundle bundle = new Bundle();
        bundle.putString("url", messageContent.getLink());
        // Relies on a MainActivity having been created by the time a card is tapped.
        MainActivity.Companion.getInstance().startBrowserActivity(messageContent.getLink());

        return false;
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        //相当于做一次消息识别，之后才会走onCreateMessageContentViewHolder
        return messageContent instanceof RedPackageMessage;
    }

    /**
     * 会话列表中该消息的展示形式
     *
     * @return Spannable 对象
     */
    @Override
    public Spannable getSummarySpannable(Context context, RedPackageMessage messageContent) {
        return new SpannableString("[推荐卡片]");

    }
}
