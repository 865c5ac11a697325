/*
 * Lists Zizhi entries, each row showing a name and a start time with a delete icon. The row and
 * the delete icon carry the row position as their tag and both use this adapter as click listener,
 * which turns the tag and view id into an OnItemClickListener callback. addData inserts an entry
 * and rebinds the rows after it so their tags keep matching their positions.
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
import net.sytazo.yuyueling.activity.personalcenter.entity.Zizhi;

public class QuacertAdapter extends RecyclerView.Adapter<QuacertAdapter.MyViewHolder> implements View.OnClickListener{
    /**
     * Held by reference and changed in place by addData, so the caller's list grows with it.
     */
    private List<Zizhi> list;
    private Context context;

    public QuacertAdapter(List<Zizhi> list, Context context) {
        this.list = list;
        this.context = context;
    }


    /**
     * 声明接口
     */
    public interface OnItemClickListener {
        /**
         * position is the tag of the tapped view, i.e. the position as of that row's last bind.
         */
        void onItemClick(View view, ViewName viewName, int position);
        void onItemLongClick(View view);
    }
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    private OnItemClickListener mOnItemClickListener;


    @Override
    public QuacertAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quacert, parent, false);
        return new QuacertAdapter.MyViewHolder (view);
    }

    /**
     * 创建ViewHolder
     */

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon,delete;
        private TextView tvUsername, tvMessage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvUsername = (TextView) itemView.findViewById(R.id.tv_quacert_name);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_quacert_time);
            // The delete control is an ImageView found under the id tv_delete.
            delete = (ImageView)itemView.findViewById(R.id.tv_delete);
            itemView.setOnClickListener(QuacertAdapter.this);
            delete.setOnClickListener(QuacertAdapter.this);
        }
    }

    @Override
    public void onBindViewHolder(QuacertAdapter.MyViewHolder holder, int position) {
        Zizhi data = list.get(position);
        holder.tvUsername.setText(data.getIdname());
        // The start time is shown exactly as the entity returns it, with no formatting.
        holder.tvMessage.setText(data.getStart_time());
        holder.itemView.setTag(position);
        // The delete icon keeps its own position tag because onClick reads the tag from the tapped
        // view.
        holder.delete.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Inserts at the given position; the rows after it are bound again, so their position tags
     * follow the shift. The position must lie between 0 and the list size, or list.add throws
     * IndexOutOfBoundsException.
     */
    public void addData(int position,Zizhi quacert) {
        list.add(position,quacert);
        notifyItemInserted(position);
        // Without this range rebind, rows after the insert would keep their old tags and report
        // positions one lower than their real ones.
        notifyItemRangeChanged(position, list.size() - position);
    }
    /**
     * 暴露点击接口给外部
     */

    public void setOnItemClickListener(QuacertAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Reads back the Integer position stored at bind time.
        int position = (int) v.getTag();
        ViewName viewName;
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                // Only a view with the id recyclerView3 is reported as PRACTISE; taps on the row
                // and on the delete icon arrive as ITEM, told apart by the view passed along.
                case R.id.recyclerView3:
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
