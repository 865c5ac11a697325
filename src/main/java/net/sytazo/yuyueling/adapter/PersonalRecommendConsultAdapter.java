/*
 * Adapts a list of ConsultEntity to rows showing avatar, name and address. Each holder registers
 * the adapter itself as the click listener for both the row and its avatar. onBindViewHolder
 * stores the position in both views' tags, and onClick reads that tag back to look up the entity.
 * It then forwards the entity, the clicked view and the position to the callback set through
 * setOnItemClickListener. The list is held as given and the context argument is not stored, so the
 * owner must call the notify methods after changing the list.
 */
package net.sytazo.yuyueling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.common.IAction3;
import net.sytazo.yuyueling.entity.ConsultEntity;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.SizeUtils;

public class PersonalRecommendConsultAdapter extends RecyclerView.Adapter<PersonalRecommendConsultAdapter.MyViewHolder> implements
        View.OnClickListener {
    private final List<ConsultEntity> list;
    /**
     * Receives the entity, the clicked view and the position; while it is null, clicks are
     * ignored.
     */
    private IAction3<ConsultEntity, View, Integer> mOnItemClickListener;
    /**
     * Overwritten on every inflation in onCreateViewHolder, so it refers to the last row created;
     * onBindViewHolder passes it to loadImage.
     */
    View view;
    public PersonalRecommendConsultAdapter(List<ConsultEntity> list, Context context) {
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_consult_item, parent, false);
        return new PersonalRecommendConsultAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ConsultEntity consultEntity = list.get(position);
        LoadImageData.getInstance().loadImage( consultEntity.getPortrait(),holder.ivIcon,view);
        holder.tvUsername.setText(consultEntity.getUsername());
        holder.tvMessage.setText(consultEntity.getAddress());
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();//获取View的布局参数，这个有个要注意的地方，父布局是什么，其LayoutParams就是什么
        // Copying the item's params gives the inner ConstraintLayout the row's width and height;
        // both branches produce a fresh object rather than mutating the item's own params.
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
        } else {//不存在时创建一个新的MarginLayoutParams
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        // setMargins replaces all four margins, so only the copied size survives from the item
        // params, and the inner layout is inset 10dp on the left only.
        marginLayoutParams.setMargins(SizeUtils.dip2px(10), 0, 0, 0);
        holder.constraintLayout.setLayoutParams(marginLayoutParams);
        // Tags are reset on every bind so a recycled view reports its current position; onClick
        // casts them back to int.
        holder.itemView.setTag( position);
        holder.ivIcon.setTag( position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(final IAction3<ConsultEntity, View, Integer> listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(final View v) {
        // The position is the one stored at this view's last bind, not a live adapter position, so
        // it can drift after inserts or removals that do not rebind the row.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {//itemview 点击不为null

            //走进此方法  不一定是itemview点击
            mOnItemClickListener.invoke(list.get(position), v, position);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView ivIcon;
        private final TextView tvUsername;
        private final TextView tvMessage;
        private final ConstraintLayout constraintLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.riv_consult_head);
            tvUsername = itemView.findViewById(R.id.textView5);
            tvMessage = itemView.findViewById(R.id.tv_consult_addredd);
            TextView tvConsultName = itemView.findViewById(R.id.tv_consult_name);
            constraintLayout= itemView.findViewById(R.id.ds);
            // The adapter is the shared listener, so row and avatar clicks both reach onClick and
            // are told apart only by the view passed on.
            itemView.setOnClickListener(PersonalRecommendConsultAdapter.this);
            ivIcon.setOnClickListener(PersonalRecommendConsultAdapter.this);
        }

    }
}
