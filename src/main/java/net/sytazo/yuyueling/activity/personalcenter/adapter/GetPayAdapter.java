/*
 * Lists balance changes, each row showing a name, the amount changed, a formatted time and the
 * resulting balance. Rows whose type is "0" are drawn as income in teal with a leading plus; other
 * rows keep the text colours the change view had when its holder was built. The adapter registers
 * itself as the click listener of each row, stores the row position in the row's tag at bind time,
 * and on a tap turns that tag and the view id into an OnItemClickListener callback.
 */
package net.sytazo.yuyueling.activity.personalcenter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.GetPayEntity;
import net.sytazo.yuyueling.util.TimeUtils;

public class GetPayAdapter extends RecyclerView.Adapter<GetPayAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Held by reference and read on every bind and count; after changing it, the matching notify
     * call is needed before row count and position tags agree with it.
     */
    private List<GetPayEntity> list;
    private Context context;

    public GetPayAdapter(List<GetPayEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }


    /**
     * 声明接口
     */
    public interface OnItemClickListener {
        /**
         * position is the value read from the tapped view's tag; viewName says which case of
         * onClick matched.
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
    public GetPayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_pay_item, parent, false);
        return new GetPayAdapter.MyViewHolder (view);
    }

    @Override
    public void onBindViewHolder(GetPayAdapter.MyViewHolder holder, int position) {
        GetPayEntity data = list.get(position);
        holder.tv_getpay_name.setText(data.getPayorgetname());
        // Set once here, then replaced with a "+" prefix below for type "0".
        holder.tv_getpay_change.setText(data.getBalancechange());
        holder.tv_getpay_time.setText(TimeUtils.getDateToString1(data.getBalancetime()));
        holder.tv_balance.setText(data.getBalance());
        // Type "0" shows as income, e.g. a change of "50" becomes "+50" in teal. Other types go
        // back to the colours saved in the holder, which undoes a teal left by an earlier bind of
        // the same holder. A null type throws NullPointerException here.
        if(data.getType().equals("0")){
            holder.tv_getpay_change.setTextColor(Color.parseColor("#2dc8c6"));
            holder.tv_getpay_change.setText("+"+data.getBalancechange());
        } else {
            holder.tv_getpay_change.setTextColor(holder.defaultChangeColors);
        }
        // onClick reads the position from this tag; it changes only when this row is bound again.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * 创建ViewHolder
     */

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_getpay_name,tv_getpay_change,tv_getpay_time,tv_balance;
        /**
         * The change view's colours as inflated, saved before any bind recolours it.
         */
        private ColorStateList defaultChangeColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_getpay_name = (TextView) itemView.findViewById(R.id.tv_getpay_name);
            tv_getpay_change = (TextView) itemView.findViewById(R.id.tv_getpay_change);
            tv_getpay_time = (TextView) itemView.findViewById(R.id.tv_getpay_time);
            tv_balance = (TextView) itemView.findViewById(R.id.tv_balance);
            defaultChangeColors = tv_getpay_change.getTextColors();
            // Only the row view itself is given this adapter as click listener.
            itemView.setOnClickListener(GetPayAdapter.this);
        }
    }

    /**
     * 暴露点击接口给外部
     */

    public void setOnItemClickListener(GetPayAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag that onBindViewHolder stored.
        int position = (int) v.getTag();
        ViewName viewName;
        if (mOnItemClickListener != null) {
            // A view with the id rv_getpay_detail is reported as PRACTISE; any other id, which
            // includes a row root with a different id, as ITEM.
            switch (v.getId()) {
                case R.id.rv_getpay_detail:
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
