/*
 * RecyclerView adapter that inflates a conversation row for each ChatSessionEntity in the supplied
 * list and passes taps and long presses to listeners the host registers. The payload bind sets the
 * long-press listener and stores the position as the row's tag. Each holder sends its row's clicks
 * to the adapter's onClick, which reads that tag back to report the position. The list is held by
 * reference, so the row count follows changes the owner makes.
 */
package net.sytazo.yuyueling.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.model.ChatSessionEntity;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> implements View.OnClickListener {
    private static final String TAG = "s";
    /**
     * This is the caller's own list object, not a copy. getItemCount and binding read it directly,
     * so the caller has to notify the adapter after changing it.
     */
    private List<ChatSessionEntity> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;


    /* 构造器 */
    public ChatListAdapter(List<ChatSessionEntity> list, Context context) {
        this.list = list;
        this.context = context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the row still
        // gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_conversationlist_item, parent, false);


        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, List payloads) {
        // The listener is attached only if one was registered before binding, and it keeps the
        // position from bind time.
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(v, position);
                    return true;
                }
            });
        }
        // An empty payload list means a full bind, not a partial update.
        if (payloads.isEmpty()) {
            ChatSessionEntity data = list.get(position);
        }
        // onClick casts this tag back to int as the position, so it must stay an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Click callback that reports which part was tapped and the row position; onItemLongClick here
     * is separate from OnItemLongClickListener below.
     */
    public interface OnItemClickListener {//设置点击和长按事件
        void onItemClick(View view, ViewName viewName, int p);

        void onItemLongClick(View view);

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mOnItemLongClickListener = longClickListener;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag stored during binding.
        int position = (int) v.getTag();

        if (mOnItemClickListener != null) {
            // A clicked view whose id differs from R.id.rv_session_list reports ITEM, and a view
            // with that id reports PRACTISE.
            if (v.getId() != R.id.rv_session_list) {
                mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            } else {
                mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
            }
        }


    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }


    public interface OnItemLongClickListener {//长按事件
        void onItemLongClick(View view, final int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUsername;
        private TextView tvMessage;

        private ImageView ivIcon;
        private TextView rc_conversation_unread_count;
        private RelativeLayout relativeLayout;


        public MyViewHolder(View itemView) {
            super(itemView);

            ivIcon = (ImageView) itemView.findViewById(R.id.rc_conversation_portrait);
            tvUsername = (TextView) itemView.findViewById(R.id.rc_message_title);
            tvMessage = (TextView) itemView.findViewById(R.id.rc_message_content);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rc_message_unread);
            rc_conversation_unread_count = (TextView) itemView.findViewById(R.id.rc_message_unread_count);

            // Every row sends its clicks to the adapter's onClick, which dispatches them by view
            // id and tag.
            itemView.setOnClickListener(ChatListAdapter.this);

        }
    }


}
