/*
 * Shows TestBean rows as a single-choice list, with the name, the number and the price getter
 * filling the name, phone and address-detail views. mSelectedPos holds the chosen row. A click on
 * the check icon or on the whole row clears the old row's flag, marks the clicked row in the data
 * and in its holder, and updates the old row in one of two ways: directly if it is on screen, or
 * through a rebind otherwise. The overload that takes payloads lets a partial update with a Bundle
 * holding "KEY_BOOLEAN" set only the check icon, without a full rebind.
 */
package net.sytazo.yuyueling.activity.main.course;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.bean.TestBean;

public class CourseAddressAdapter extends RecyclerView.Adapter<CourseAddressAdapter.CouponVH> {
    /**
     * 标记选择的地址
     */
    private int mSelectedPos = -1;
    private List<TestBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept so a click can find the view holder of the previously chosen row.
     */
    private RecyclerView mRv;

    public CourseAddressAdapter(List<TestBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRv = rv;
        // If several items are flagged, the last one wins: with flags at 1 and 3, mSelectedPos
        // becomes 3, while item 1 keeps its flag in the data.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                mSelectedPos = i;
            }
        }
    }

    @Override
    public CourseAddressAdapter.CouponVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponVH(mInflater.inflate(R.layout.item_course_buy_dialog_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final CouponVH holder, final int position) {
        Log.d("TAG", "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        // The icon state comes from the data flag, so a recycled holder shows its own item's state
        // and not its previous item's.
        holder.ivSelect.setSelected(mDatas.get(position).isSelected());
        holder.tv_c_name.setText(mDatas.get(position).getName());
        holder.tv_c_phone.setText(mDatas.get(position).getNumber());
        holder.tv_c_address_detail.setText(mDatas.get(position).getPrice());

        holder.ivSelect.setOnClickListener(view -> {
            // Returns null when the old row is not laid out, such as when it has scrolled away;
            // then notifyItemChanged makes it rebind from the data later.
            CouponVH itemViewHolder = (CouponVH) mRv.findViewHolderForLayoutPosition(mSelectedPos);
            if (itemViewHolder != null) {
                itemViewHolder.ivSelect.setSelected(false);
            } else {
                notifyItemChanged(mSelectedPos);
            }
            //try catch 防止初始 和 数据清空的情况
            try {
                // When mSelectedPos is -1 or beyond a cleared list, get throws
                // IndexOutOfBoundsException, which the empty catch absorbs.
                mDatas.get(mSelectedPos).setSelected(false);
            } catch (Exception e) {
            }
            // Uses the position captured at bind time. Clicking the chosen row again clears and
            // then re-sets its flag, so it stays selected.
            mSelectedPos = position;
            mDatas.get(mSelectedPos).setSelected(true);
            holder.ivSelect.setSelected(true);

        });
        // Same selection steps as the icon listener, so tapping anywhere on the row selects it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponVH itemViewHolder = (CouponVH) mRv.findViewHolderForLayoutPosition(mSelectedPos);
                if (itemViewHolder != null) {
                    itemViewHolder.ivSelect.setSelected(false);
                } else {
                    notifyItemChanged(mSelectedPos);
                }
                //try catch 防止初始 和 数据清空的情况
                try {
                    mDatas.get(mSelectedPos).setSelected(false);
                } catch (Exception e) {
                }
                mSelectedPos = position;
                mDatas.get(mSelectedPos).setSelected(true);
                holder.ivSelect.setSelected(true);
            }
        });
    }

    @Override
    public void onBindViewHolder(CourseAddressAdapter.CouponVH holder, int position, List<Object> payloads) {
        Log.d("TAG", "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "], payloads = [" + payloads + "]");
        // With no payload, a full bind runs, including re-attaching both click listeners.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read and it must be a Bundle; without the key, the holder
            // is left unchanged.
            Bundle bundle = (Bundle) payloads.get(0);
            if (bundle.containsKey("KEY_BOOLEAN")) {
                boolean isSelected = bundle.getBoolean("KEY_BOOLEAN");
                holder.ivSelect.setSelected(isSelected);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class CouponVH extends RecyclerView.ViewHolder {
        private final ImageView ivSelect;
        private final TextView tv_c_name;
        private TextView tv_c_phone;
        private TextView tv_c_address_detail;
        private View view;
        public CouponVH(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.ivSelects);
            tv_c_name = itemView.findViewById(R.id.tv_c_name);
            tv_c_phone = itemView.findViewById(R.id.tv_c_phone);
            tv_c_address_detail = itemView.findViewById(R.id.tv_c_address_detail);
            view = itemView;
        }
    }


}
