/*
 * Shows a list of TestBean rows where at most one is selected, and subclasses change only the row
 * text by overriding label. The selection lives in the beans themselves: binding reads each bean's
 * flag to set the selected state and colour, and a tap rewrites the flags before redrawing.
 */
package net.sytazo.yuyueling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.bean.TestBean;

/**
 * Services of an expert in the older booking dialog (name, price, sales, rating), one choice.
 * A tap selects that row and clears the others; the caller reads the choice from isSelected().
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
    /**
     * This is the caller's own list, not a copy, so selection flags set here are seen by whoever
     * else holds it.
     */
    private final List<TestBean> datas;
    private final Context context;
    private final RecyclerView recyclerView;

    public CouponAdapter(List<TestBean> datas, Context context, RecyclerView recyclerView) {
        this.datas = datas;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TestBean bean = datas.get(position);
        holder.tvText.setText(label(bean));
        holder.tvText.setSelected(bean.isSelected());
        holder.tvText.setTextColor(context.getColor(bean.isSelected() ? R.color.primary : R.color.text_main));
        // The listener captures this position's bean. notifyDataSetChanged redraws every row
        // because the row that was selected before could be anywhere in the list.
        holder.itemView.setOnClickListener(v -> {
            for (TestBean data : datas) {
                data.setSelected(false);
            }
            bean.setSelected(true);
            notifyDataSetChanged();
        });
    }

    /** The row's text: name, price, sales and rating. */
    protected String label(TestBean bean) {
        // The fields are joined by two spaces. A null field prints as "null" through string
        // concatenation.
        return bean.getName() + "  \u00a5" + bean.getPrice() + "  " + bean.getNumber() + "  " + bean.getGood_opinion();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvText;

        ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_service_select);
        }
    }
}
