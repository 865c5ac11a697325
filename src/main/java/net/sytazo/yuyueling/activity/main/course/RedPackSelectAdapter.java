/*
 * Shows a list of TestBean entries as red-envelope or coupon cards and lets the user pick one by
 * tapping a card. The constructor finds the starting selected index, and onBindViewHolder reads
 * string fields of each bean as numbers, picks the red-envelope or coupon decoration by comparing
 * the parsed type with MallOrderStatus.HONGBAO, then applies status badges and a greyed look. The
 * click handler clears the previous pick through the RecyclerView and marks the new one, keeping
 * mSelectedPos in step with the beans' selected flags. The payload overload only toggles the
 * select icon when it gets a Bundle carrying "KEY_BOOLEAN".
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;
import net.sytazo.yuyueling.bean.TestBean;
import net.sytazo.yuyueling.util.TimeUtils;

public class RedPackSelectAdapter extends RecyclerView.Adapter<RedPackSelectAdapter.CouponVH> {


    private Context mContext;
    private List<TestBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Used only in the click handler to look up the on-screen holder of the previously selected
     * position.
     */
    private RecyclerView mRv;
    /**
     * -1 means nothing is selected yet; otherwise this is the index whose selected flag the next
     * click clears.
     */
    private int mSelectedPos = -1;

    /**
     * @param rv 用来刷新RecyclerView 保证只有一个是选中状态
     */
    public RedPackSelectAdapter(List<TestBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRv = rv;
        // If several beans arrive flagged as selected, the last one wins: flags at indexes 1 and 3
        // leave mSelectedPos at 3.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                mSelectedPos = i;
            }
        }
    }

    @Override
    public CouponVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new CouponVH(mInflater.inflate(R.layout.item_red_card_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponVH holder, int position) {
        Log.d("TAG", "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
        // The icon state is read from the bean on every bind, so a rebind after notifyItemChanged
        // shows the cleared or set flag.
        holder.ivSelect.setSelected(mDatas.get(position).isSelected());
        //金额
        int price = (int) Math.floor(Double.parseDouble(mDatas.get(position).getName()));
        holder.tv_redpack_price.setText(price + "");

        //类型
        int type = Integer.parseInt(mDatas.get(position).getPrice());
        holder.tv_hongbao_title.setText(mDatas.get(position).getTime());
        // getGood_opinion is formatted as a date and time with "到期" appended.
        holder.tv_time_due.setText(TimeUtils.getDateToString(mDatas.get(position).getGood_opinion(), "yyyy-MM-dd HH:mm") + "到期");

        //在这里判断是红包还是优惠券
        if (type == MallOrderStatus.HONGBAO.getValue()) {

            //满减红包的金额  满多少元使用
            int redPrice = (int) Math.floor(Double.parseDouble(mDatas.get(position).getStart_free()));
            // The threshold is floored the same way, so "100.5" reads "满100元使用".
            holder.tv_hongbao_detail.setText("满" + redPrice + "元使用");

            // Number "2" gets the faded envelope and grey text here; the disabled block further
            // down can still overwrite these colours.
            if ("2".equals(mDatas.get(position).getNumber())) {
                holder.iv_bg_hongbao.setImageResource(R.mipmap.red_en_fa);
                holder.tv_redpack_price.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray1));
                holder.textView317.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray1));
                holder.view12.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.whites));
                holder.tv_now_use.setBackgroundResource(R.drawable.bg_overdue_redpack);

            } else {
                holder.iv_bg_hongbao.setImageResource(R.mipmap.red_env);
                holder.tv_redpack_price.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red));
                holder.textView317.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red));
            }

            // INVISIBLE rather than GONE keeps the coupon decorations' space, so both card kinds
            // share one layout size.
            holder.iv_bg_hongbao.setVisibility(View.VISIBLE);
            holder.tv_youhuiquan_title.setVisibility(View.INVISIBLE);
            holder.view.setVisibility(View.INVISIBLE);
            holder.imageView111.setVisibility(View.INVISIBLE);
            holder.imageView112.setVisibility(View.INVISIBLE);

        } else {
            // Coupon branch: every view touched by the red-envelope branch is reset here, because
            // recycled holders keep their last visibility.
            holder.iv_bg_hongbao.setVisibility(View.INVISIBLE);
            holder.tv_youhuiquan_title.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
            holder.imageView111.setVisibility(View.VISIBLE);
            holder.imageView112.setVisibility(View.VISIBLE);
        }

        //过期or 作废
        if ("2".equals(mDatas.get(position).getNumber())) {
            // "2" shows the overdue badge and "1" the failure badge, and any other value shows
            // neither; each branch sets both badges so a recycled holder drops a stale one.
            holder.iv_redpack_overdue.setVisibility(View.VISIBLE);
            holder.iv_redpack_failure.setVisibility(View.GONE);

        } else if ("1".equals(mDatas.get(position).getNumber())) {
            holder.iv_redpack_failure.setVisibility(View.VISIBLE);
            holder.iv_redpack_overdue.setVisibility(View.GONE);

        } else {
            holder.iv_redpack_failure.setVisibility(View.GONE);
            holder.iv_redpack_overdue.setVisibility(View.GONE);
        }

        //设置当前使用都去隐藏
        holder.tv_now_use.setVisibility(View.GONE);
        // 不可用时禁用并置灰
        if (!mDatas.get(position).getIs_used()) {
            // When getIs_used is false, the item and its icon are disabled. A disabled view does
            // not deliver clicks, so the listener below cannot select this card.
            holder.ivSelect.setEnabled(false);
            holder.itemView.setEnabled(false);
            holder.iv_bg_hongbao.setImageResource(R.mipmap.red_en_fa);
            holder.tv_redpack_price.setTextColor(ContextCompat.getColor(holder.tv_redpack_price.getContext(), R.color.redpack_overdue));
            holder.textView317.setTextColor(ContextCompat.getColor(holder.textView317.getContext(), R.color.redpack_overdue));
            holder.view12.setBackgroundColor(ContextCompat.getColor(holder.view12.getContext(), R.color.background_settings));
            holder.tv_now_use.setBackgroundResource(R.drawable.bg_overdue_redpack);
            holder.tv_youhuiquan_title.setTextColor(ContextCompat.getColor(holder.tv_redpack_price.getContext(), R.color.redpack_overdue));
        } else {
            // Re-enable and reset colours for recycled holders; red envelopes keep the red price
            // set earlier, and number "2" keeps the whites divider it already got.
            holder.ivSelect.setEnabled(true);
            holder.itemView.setEnabled(true);
            holder.tv_youhuiquan_title.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_main));
            if (type != MallOrderStatus.HONGBAO.getValue()) {
                holder.tv_redpack_price.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_main));
                holder.textView317.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.text_main));
            }
            if (!"2".equals(mDatas.get(position).getNumber())) {
                holder.view12.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.divider));
            }
        }

        // position is captured at bind time and is used both to find the bean and as the new
        // mSelectedPos.
        holder.itemView.setOnClickListener(view -> {

            //1.获取上次选中并且未在屏幕上不可见的holder
            CouponVH vh = (CouponVH) mRv.findViewHolderForLayoutPosition(mSelectedPos);
            // A null holder means the previous pick has no on-screen view, so notifyItemChanged
            // makes its later rebind read the cleared flag instead.
            if (vh != null) {
                //2.改变对应holder的UI
                vh.ivSelect.setSelected(false);
            } else {
                //3.只是改变数据，让RecyclerView调用onBindViewHolder()刷新对应UI
                notifyItemChanged(mSelectedPos);
            }
            // 4.改变选中条目对应bean的数据，因为bean是boolean类型，也可以在前面两个if中一起设置为false
            try {
                // With nothing selected before, mSelectedPos is -1, get throws, and the catch
                // ignores it. Tapping the already selected card clears its flag and then sets it
                // again, so it stays selected.
                mDatas.get(mSelectedPos).setSelected(false);
            } catch (Exception e) {
                // 之前没有选中项时忽略
            }

            // 5.记录新的选中位置
            mSelectedPos = position;
            // 6.同步改变数据源
            mDatas.get(mSelectedPos).setSelected(true);
            // 7.更新view
            holder.ivSelect.setSelected(true);

        });

    }


    @Override
    public void onBindViewHolder(@NonNull CouponVH holder, int position, @NonNull List<Object> payloads) {
        Log.d("TAG", "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "], payloads = [" + payloads + "]");
        // An empty payload list means a full rebind was requested, so it falls back to the
        // two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //判断出来是刷新数据的需求
            Bundle bundle = (Bundle) payloads.get(0);
            // Only the first payload is read, and it is cast to Bundle; any other payload type
            // throws ClassCastException.
            if (bundle.containsKey("KEY_BOOLEAN")) {
                boolean b = bundle.getBoolean("KEY_BOOLEAN");
                holder.ivSelect.setSelected(b);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up each child view once per inflated item so that binds do not repeat findViewById.
     */
    public static class CouponVH extends RecyclerView.ViewHolder {

        private final ImageView ivSelect;
        private final TextView tv_redpack_price;
        private final ImageView iv_bg_hongbao;
        private final TextView tv_youhuiquan_title;
        private final View view;
        private final TextView tv_hongbao_title;
        private final TextView tv_time_due;
        private final TextView tv_use_rules;
        private final ImageView iv_user_rules;
        private final ImageView imageView111;
        private final ImageView imageView112;
        private final TextView textView317;
        private final View view12;
        private final TextView tv_now_use;
        private final ImageView iv_redpack_overdue;
        private final ImageView iv_redpack_failure;
        private final TextView tv_hongbao_detail;

        public CouponVH(View itemView) {
            super(itemView);
            // The select icon comes from the isSelectRedPack id, not an id matching the field
            // name.
            ivSelect = itemView.findViewById(R.id.isSelectRedPack);
            tv_redpack_price = itemView.findViewById(R.id.tv_redpack_price);
            iv_bg_hongbao = itemView.findViewById(R.id.iv_bg_hongbao);
            tv_youhuiquan_title = itemView.findViewById(R.id.tv_youhuiquan_title);
            view = itemView.findViewById(R.id.view);
            tv_hongbao_title = itemView.findViewById(R.id.tv_hongbao_title);
            tv_time_due = itemView.findViewById(R.id.tv_time_due);
            tv_use_rules = itemView.findViewById(R.id.tv_use_rules);
            iv_user_rules = itemView.findViewById(R.id.iv_user_rules);
            imageView111 = itemView.findViewById(R.id.imageView111);
            imageView112 = itemView.findViewById(R.id.imageView112);
            textView317 = itemView.findViewById(R.id.textView317);
            view12 = itemView.findViewById(R.id.view12);
            tv_now_use = itemView.findViewById(R.id.tv_now_use);
            iv_redpack_overdue = itemView.findViewById(R.id.iv_redpack_overdue);
            iv_redpack_failure = itemView.findViewById(R.id.iv_redpack_failure);
            tv_hongbao_detail = itemView.findViewById(R.id.tv_hongbao_detail);
        }
    }
}
