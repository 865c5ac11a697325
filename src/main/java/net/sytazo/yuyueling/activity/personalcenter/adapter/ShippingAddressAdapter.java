/*
 * Lists shipping addresses, each row showing receiver name, phone and a combined area and street
 * line, plus delete, edit and two default-marker views. Whether the address is the default decides
 * which of the two marker images shows. Every clickable view carries the row position as its tag
 * and uses this adapter as click listener. onClick turns that tag and the view id into an
 * OnItemClickListener callback, and the receiver learns which control was tapped from the view it
 * is given.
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
import net.sytazo.yuyueling.model.Address;

public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * Held by reference; changes to it need a notify call so that counts and position tags stay in
     * step.
     */
    private List<Address> list;
    private Context context;

    public ShippingAddressAdapter(List<Address> list,  Context context) {
        this.list = list;
        this.context = context;
    }


    /**
     * 声明接口
     */
    public interface OnItemClickListener {
        /**
         * position is the tapped view's tag as of the row's last bind.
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
    public ShippingAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipping_address_item, parent, false);
        return new ShippingAddressAdapter.MyViewHolder (view);
    }

    @Override
    public void onBindViewHolder(ShippingAddressAdapter.MyViewHolder holder, int position) {
        Address data = list.get(position);
        holder.tv_address_add_username.setText(data.getReceiveName());
        holder.tv_address_add_phone.setText(data.getPhone());
        // Area and street are joined with no separator, e.g. area "East District" and address "12
        // Park Road" show "East District12 Park Road".
        holder.tv_address_add.setText( data.getReceiveArea() + data.getReceiveAddr());
        holder.itemView.setTag(position);
        //默认地址
        if(data.isDefault()){
            holder.iv_select.setVisibility(View.VISIBLE);
            holder.iv_default.setVisibility(View.GONE);
        } else {
            holder.iv_select.setVisibility(View.GONE);
            holder.iv_default.setVisibility(View.VISIBLE);
        }
        // Each of the four controls gets its own position tag because onClick reads the tag from
        // the view that was tapped.
        holder.tv_address_add_delete.setTag(position);
        holder.tv_address_add_edit.setTag(position);
        holder.iv_default.setTag(position);
        holder.iv_select.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    /**
     * 创建ViewHolder
     */

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_address_add_username,tv_address_add_phone,tv_address_add,tv_address_add_delete,tv_address_add_edit;
        private ImageView iv_default,iv_select;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_address_add_username = (TextView) itemView.findViewById(R.id.tv_address_add_username);
            tv_address_add_phone = (TextView) itemView.findViewById(R.id.tv_address_add_phone);
            tv_address_add = (TextView) itemView.findViewById(R.id.tv_address_add);
            tv_address_add_delete = (TextView) itemView.findViewById(R.id.tv_address_add_delete);
            tv_address_add_edit = (TextView) itemView.findViewById(R.id.tv_address_add_edit);
            iv_default = (ImageView) itemView.findViewById(R.id.iv_default);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            // All five views share one listener; none of them is told apart here except by its id
            // in onClick.
            itemView.setOnClickListener(ShippingAddressAdapter.this);
            tv_address_add_delete.setOnClickListener(ShippingAddressAdapter.this);
            tv_address_add_edit.setOnClickListener(ShippingAddressAdapter.this);
            iv_default.setOnClickListener(ShippingAddressAdapter.this);
            iv_select.setOnClickListener(ShippingAddressAdapter.this);
        }
    }

    /**
     * 暴露点击接口给外部
     */

    public void setOnItemClickListener(ShippingAddressAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in onBindViewHolder.
        int position = (int) v.getTag();
        ViewName viewName;
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                // Only a view with the id shipping_recycleview is reported as PRACTISE; the row,
                // delete, edit and both markers all arrive as ITEM, and the receiver tells them
                // apart by the view's id.
                case R.id.shipping_recycleview:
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
