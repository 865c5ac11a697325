/*
 * Fills each consultant row of a RecyclerViewAdapter-based list with avatar, name, practice
 * background, address, a whole-number price and a row of tag chips built in code. The chat button
 * in each row forwards to onChatIconClick, which is empty here, so a subclass overrides it to act
 * on the click. The no-argument constructor starts from an empty ArrayList.
 */
package net.sytazo.yuyueling.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.entity.ConsultEntity;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.SizeUtils;

public class ConsultListAdapter extends RecyclerViewAdapter<ConsultEntity> {
    public ConsultListAdapter() {
        this(new ArrayList<>());
    }

    public ConsultListAdapter(final List<ConsultEntity> list) {
        super(list, R.layout.item_zixunshi);
    }

    @Override
    public void bindView(final ConsultEntity consultEntity, final View itemView, final int position) {
        RoundedImageView ivHeadImg = getView(itemView, R.id.riv_headImg);
        TextView tvUsername = getView(itemView, R.id.tv_username);
        TextView tvServicePrice = getView(itemView, R.id.tv_servicePrice);
        TextView tvMessage = getView(itemView, R.id.tv_message);
        TextView tvAddress = getView(itemView, R.id.tv_address);
        LinearLayout labelLayout = getView(itemView, R.id.linearlayout_biaoqian);
        // The listener is set again on every bind, so a recycled row reports the entity it
        // currently shows.
        getView(itemView, R.id.tv_toChat).setOnClickListener(v -> onChatIconClick(consultEntity, v));
        LoadImageData.getInstance().loadImage(consultEntity.getPortrait(), ivHeadImg,itemView);
        tvUsername.setText(consultEntity.getUsername());
        tvMessage.setText(consultEntity.getPractice_background());
        tvAddress.setText(consultEntity.getAddress());
        // The price arrives as text. parseFloat throws on a null or non-numeric value, and the int
        // cast truncates, so "199.9" shows as 199.
        float jiage = Float.parseFloat(consultEntity.getJiage()); //类型转换 换成float
        tvServicePrice.setText(((int) jiage) + "");//取整并转成String
        // Rows are recycled, so the previous entity's tags must be removed first, or the chips
        // would pile up on each bind.
        labelLayout.removeAllViews();

        consultEntity.foreachTag((label,isFirst)->{
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first tag gets no margins. Each later tag gets 5dp on the left and right and a
            // bottom margin of 10, which is not converted from dp, so it is applied as raw pixels.
            if (!isFirst) {
                layoutParams.setMargins(SizeUtils.dip2px(5), 0, SizeUtils.dip2px(5), 10);
            }
            TextView tag = new TextView(itemView.getContext());
            tag.setText(label);
            tag.setTextSize(10);
            tag.setTextColor(itemView.getResources().getColor(R.color.gray1));
            tag.setBackgroundResource(R.drawable.zizhi);
            tag.setPadding(SizeUtils.dip2px(8), SizeUtils.dip2px(3), SizeUtils.dip2px(8), SizeUtils.dip2px(3));
            tag.setLayoutParams(layoutParams);
            labelLayout.addView(tag);
        });
    }

    /**
     * 咨询 点击
     * @param consultEntity
     * @param v
     */
    public void onChatIconClick(final ConsultEntity consultEntity, final View v) {

    }
}
