/*
 * Adapts a list of ProductEntity to rows with the main picture, the title and a count of people
 * who took the test. Clicks on the row or its picture reach the adapter's onClick. onClick reads
 * the position stored in the view's tag at bind time and forwards the matching product, the view
 * and the position to the callback set through setOnItemClickListener. The context argument is not
 * stored.
 */
package net.sytazo.yuyueling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.common.IAction3;
import net.sytazo.yuyueling.entity.ProductEntity;
import net.sytazo.yuyueling.util.LoadImageData;

public class PersonalRecommendQuizAdapter extends RecyclerView.Adapter<PersonalRecommendQuizAdapter.MyViewHolder> implements
        View.OnClickListener {
    private final List<ProductEntity> list;
    private IAction3<ProductEntity, View, Integer> mOnItemClickListener;
    /**
     * Overwritten on every inflation, so loadImage in onBindViewHolder receives the last row
     * created rather than the row being bound.
     */
    View view;
    public PersonalRecommendQuizAdapter(List<ProductEntity> list, Context context) {
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book1_item, parent, false);
        return new PersonalRecommendQuizAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductEntity productEntity = list.get(position);
        LoadImageData.getInstance().loadImage( productEntity.getMainPics(),holder.ivIcon,view);
        holder.tvUsername.setText(productEntity.getTitle());
        // String concatenation turns the count into text, so a click count of 25 shows as 25
        // followed by the suffix.
        holder.textView316.setText(productEntity.getClickCount() + "人测过");
        // Both tags are refreshed on each bind so that clicks on recycled views resolve to the
        // current position.
        holder.itemView.setTag(position);
        holder.ivIcon.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(final IAction3<ProductEntity, View, Integer> listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(final View v) {
        // The tag set at bind time supplies the index into list, so it is only as current as the
        // last bind of this view.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {//itemview 点击不为null

            //走进此方法  不一定是itemview点击
            mOnItemClickListener.invoke(list.get(position), v, position);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView ivIcon;
        private final TextView tvUsername;
        private final TextView textView316;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.riv_headImg);
            tvUsername = itemView.findViewById(R.id.tv_username);
            textView316 = itemView.findViewById(R.id.textView316);
            // Both the row and the picture share this adapter as listener, and the callback can
            // tell them apart by the view it receives.
            itemView.setOnClickListener(PersonalRecommendQuizAdapter.this);
            ivIcon.setOnClickListener(PersonalRecommendQuizAdapter.this);
        }

    }
}
