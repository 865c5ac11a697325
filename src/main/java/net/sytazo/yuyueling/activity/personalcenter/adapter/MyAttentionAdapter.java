/*
 * Lists followed consultants, each row showing a round head image, a user name and a class name,
 * plus a private-chat button. The row and the chat button both carry the row position as their tag
 * and both have this adapter as click listener. onClick reads the tag back and hands the tapped
 * view, a ViewName and the position to the registered OnItemClickListener; with no listener set,
 * taps are dropped.
 */
package net.sytazo.yuyueling.activity.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.entity.ConsultEntity;
import net.sytazo.yuyueling.util.LoadImageData;

public class MyAttentionAdapter extends RecyclerView.Adapter<MyAttentionAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Held by reference; changes to it need a notify call so that counts and position tags stay in
     * step.
     */
    private List<ConsultEntity> list;
    private Context context;

    public MyAttentionAdapter(List<ConsultEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }


    /**
     * 声明接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
        void onItemLongClick(View view);
    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    private OnItemClickListener mOnItemClickListener;


    @Override
    public MyAttentionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_consultant, parent, false);
        return new MyAttentionAdapter.MyViewHolder (view);
    }

    @Override
    public void onBindViewHolder(MyAttentionAdapter.MyViewHolder holder, int position) {
        ConsultEntity data = list.get(position);
        // The image loader loads the head image URL into the avatar view as a round image.
        LoadImageData.getInstance().roundImageUrl(data.getHeadimg(),holder.iv_attention_userimg);
        holder.tv_attention_name.setText(data.getUsername());
        holder.tv_attention_zizhi.setText(data.getClassname());
        holder.itemView.setTag(position);
        // The chat button gets its own position tag because onClick reads the tag from whichever
        // view was tapped, not from the row.
        holder.tv_private_chat.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * 创建ViewHolder
     */

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_attention_userimg;
        private TextView tv_attention_name,tv_attention_zizhi,tv_private_chat;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_attention_userimg = ( ImageView) itemView.findViewById(R.id.iv_attention_userimg);
            tv_attention_name = (TextView) itemView.findViewById(R.id.tv_attention_name);
            tv_attention_zizhi = (TextView) itemView.findViewById(R.id.tv_attention_zizhi);
            tv_private_chat = (TextView) itemView.findViewById(R.id.tv_private_chat);
            itemView.setOnClickListener(MyAttentionAdapter.this);
            // Taps on the chat button reach onClick with the button as the view, so the listener
            // can tell them from row taps by the view's id.
            tv_private_chat.setOnClickListener(MyAttentionAdapter.this);
        }
    }

    /**
     * 暴露点击接口给外部
     */

    public void setOnItemClickListener(MyAttentionAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set at bind time; it is the position as of the last bind of that
        // row.
        int position = (int) v.getTag();
        ViewName viewName;
        if (mOnItemClickListener != null) {
            // Only a view with the id rv_attention_consultant is reported as PRACTISE; the row and
            // the chat button both arrive as ITEM, told apart only by the view passed along.
            switch (v.getId()) {
                case R.id.rv_attention_consultant:
                    viewName = ViewName.PRACTISE;
                    mOnItemClickListener.onItemClick(v, viewName, position);
                    break;
                default:
                    viewName = ViewName.ITEM;
                    mOnItemClickListener.onItemClick(v, viewName, position);
                    break;
            }

        }
    }
}
