/*
 * Draws one card for a Coupon, either as a red packet or as a coupon, and dims it when the coupon
 * is expired or not enabled. The card type is worked out first from the coupon type, then a status
 * string from the expired and enabled flags. Colours and badges are then set in three passes whose
 * order matters: the look-specific block, a shared colour block that sets the final colours, and a
 * badge block. Taps on the rules text or its icon go to the inherited onItemClick.
 */
package net.sytazo.yuyueling.activity.personalcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.personalcenter.entity.MallOrderStatus;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.yuyueling.model.Coupon;
import net.sytazo.yuyueling.model.CouponType;
import net.sytazo.common.extensions.DefaultKt;

/**
 * Binds either a red packet or a coupon card. Status "1" and "2" draw the card dimmed, and any
 * other status draws it as usable. Rows are the current {@link Coupon}s: status "2" is an expired
 * coupon, "1" one that can't be used (used up or not yet started).
 */
public class AllRedPackAdapter extends RecyclerViewAdapter<Coupon> {
    public AllRedPackAdapter(int type) {
        super(R.layout.item_red_card_voucher);
    }

    @Override
    public void bindView(final Coupon data, final View itemView, final int position) {
        TextView tvRedpackPrice =  getView(itemView, R.id.tv_redpack_price);
        ImageView ivBgHongbao =  getView(itemView, R.id.iv_bg_hongbao);
        TextView tvYouhuiquanTitle =  getView(itemView, R.id.tv_youhuiquan_title);
        View view1 =  getView(itemView, R.id.view);
        TextView tvHongbaoTitle =  getView(itemView, R.id.tv_hongbao_title);
        TextView tvTimeDue =  getView(itemView, R.id.tv_time_due);
        TextView tvUseRules =  getView(itemView, R.id.tv_use_rules);
        ImageView iv_user_rules =  getView(itemView, R.id.iv_user_rules);
        ImageView imageView111 =  getView(itemView, R.id.imageView111);
        ImageView imageView112 =  getView(itemView, R.id.imageView112);
        TextView textView317 =  getView(itemView, R.id.textView317);
        View view12 =  getView(itemView, R.id.view12);
        TextView tvNowUse =  getView(itemView, R.id.tv_now_use);
        ImageView ivRedpackFailure =  getView(itemView, R.id.iv_redpack_failure);
        ImageView ivRedpackOverdue =  getView(itemView, R.id.iv_redpack_overdue);
        TextView tvHongbaoDetail = getView(itemView, R.id.tv_hongbao_detail);


        // The amount is floored to whole units, e.g. 19.90 shows 19.
        tvRedpackPrice.setText(""+(int)Math.floor(data.getAmount()));
        // A red envelope (CouponType.RedEnvelope) picks the red packet look, and any other type
        // picks the coupon look.
        int value = data.getCouponType() == CouponType.RedEnvelope ? MallOrderStatus.HONGBAO.getValue() : MallOrderStatus.YOUHUIQUAN.getValue();
        // Expiry wins over the enabled flag: an expired coupon is "2" even when enabled, a live
        // enabled one is "0", and a live disabled one is "1".
        String status = data.getExpired() ? "2" : data.getEnabeled() ? "0" : "1";
        // The title comes from the coupon type's label for both looks.
        tvHongbaoTitle.setText(data.getCouponType().getLabel());
        // Formats the stop time with the pattern yyyy-MM-dd HH:mm and appends 到期 ("expires") to
        // it.
        tvTimeDue.setText(DefaultKt.formatDateString(data.getStopTime(), "yyyy-MM-dd HH:mm") + "到期");
        // The red-packet look shows the ivBgHongbao image and hides the coupon frame views (title,
        // divider and imageView111/112); the coupon look does the reverse. INVISIBLE keeps their
        // space in the layout, so the card does not change size between looks.
        if(value == MallOrderStatus.HONGBAO.getValue()){
            // The spending threshold is floored the same way, e.g. minOrderAmount 100.5 shows
            // "满100元使用".
            tvHongbaoDetail.setText("满"+(int)Math.floor(data.getMinOrderAmount())+"元使用");
            // Expired and unusable red packets use the same faded image; only the badge set
            // further down differs between them.
            if("2".equals(status)){
                ivBgHongbao.setImageResource(R.mipmap.red_en_fa);
                tvRedpackPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.redpack_overdue));
                textView317.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.redpack_overdue));
                view12.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.background_settings));
                tvNowUse.setBackgroundResource(R.drawable.bg_overdue_redpack);
            }else if("1".equals(status)){
                ivBgHongbao.setImageResource(R.mipmap.red_en_fa);
                tvRedpackPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.redpack_overdue));
                textView317.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.redpack_overdue));
                view12.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.background_settings));
                tvNowUse.setBackgroundResource(R.drawable.bg_overdue_redpack);
            }else{
                ivBgHongbao.setImageResource(R.mipmap.red_env);
                tvRedpackPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                view12.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.whites));
                textView317.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                tvNowUse.setBackgroundResource(R.drawable.bg_use_redpack);
            }
            ivBgHongbao.setVisibility(View.VISIBLE);
            tvYouhuiquanTitle.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.INVISIBLE);
            imageView111.setVisibility(View.INVISIBLE);
            imageView112.setVisibility(View.INVISIBLE);
        }else{
            // Coupons only hide ivBgHongbao; its image is left as it was.
            ivBgHongbao.setVisibility(View.INVISIBLE);
            tvYouhuiquanTitle.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            imageView111.setVisibility(View.VISIBLE);
            imageView112.setVisibility(View.VISIBLE);
        }
        // Runs for both looks after the branch above and sets the price, textView317, view12 and
        // tvNowUse styling again, so these values are the ones shown. For a usable red packet,
        // view12 ends on redpack_bg, not the whites set above.
        if("1".equals(status) || "2".equals(status)){
            textView317.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.redpack_overdue));
            view12.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.background_settings));
            tvRedpackPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.redpack_overdue));
            tvNowUse.setBackgroundResource(R.drawable.bg_overdue_redpack);
        }else{
            textView317.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
            tvRedpackPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
            view12.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.redpack_bg));
            tvNowUse.setBackgroundResource(R.drawable.bg_use_redpack);
        }

        // At most one badge shows: overdue for "2", failure for "1", none for "0". Every branch
        // sets both badges, so neither keeps a state from an earlier bind of the same view.
        if("2".equals(status)){
            ivRedpackOverdue.setVisibility(View.VISIBLE);
            ivRedpackFailure.setVisibility(View.GONE);
        }else if("1".equals(status)){
            ivRedpackFailure.setVisibility(View.VISIBLE);
            ivRedpackOverdue.setVisibility(View.GONE);
        }else{
            ivRedpackFailure.setVisibility(View.GONE);
            ivRedpackOverdue.setVisibility(View.GONE);
        }
        // The rules text and its icon both pass the coupon and the tapped view to onItemClick; no
        // other part of the card gets a listener here.
        tvUseRules.setOnClickListener(v -> onItemClick(data,v));
        iv_user_rules.setOnClickListener(v -> onItemClick(data,v));
    }
}
