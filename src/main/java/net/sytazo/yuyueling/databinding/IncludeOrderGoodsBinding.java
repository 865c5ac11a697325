/*
 * Binds an order-goods block whose layout is inflated into a caller's parent, so that parent
 * becomes the binding's root. inflate requires the parent, inflates into it and then passes the
 * same parent to bind. bind looks up a LinearLayout, a RoundedImageView and four labels. It either
 * returns the binding or throws with the first id it could not resolve.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;

public final class IncludeOrderGoodsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llGoods;

    @NonNull
    public final RoundedImageView rivGoodsLogo;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final TextView tvGoodsTitle;

    @NonNull
    public final TextView tvOrderNum;

    @NonNull
    public final TextView tvSizeMode;

    private IncludeOrderGoodsBinding(@NonNull View rootView, @NonNull LinearLayout llGoods,
        @NonNull RoundedImageView rivGoodsLogo, @NonNull TextView tvGoodsPrice,
        @NonNull TextView tvGoodsTitle, @NonNull TextView tvOrderNum,
        @NonNull TextView tvSizeMode) {
        this.rootView = rootView;
        this.llGoods = llGoods;
        this.rivGoodsLogo = rivGoodsLogo;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsTitle = tvGoodsTitle;
        this.tvOrderNum = tvOrderNum;
        this.tvSizeMode = tvSizeMode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // Guards the annotated parameter at run time, so a null parent fails with the message
        // "parent" before it reaches inflate.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches when its parent is non-null. There is no separate
        // addView step here, unlike the overloads that take an attachToParent flag.
        inflater.inflate(R.layout.include_order_goods, parent);
        return bind(parent);
    }

    @NonNull
    public static IncludeOrderGoodsBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. For example, if llGoods resolves but rivGoodsLogo does
        // not, the break leaves id on rivGoodsLogo and that name is reported.
        missingId: {
            id = R.id.llGoods;
            LinearLayout llGoods = ViewBindings.findChildViewById(rootView, id);
            if (llGoods == null) {
                break missingId;
            }

            id = R.id.rivGoodsLogo;
            // RoundedImageView comes from the com.makeramen library, and the found view is cast to
            // it. A different image class under this id therefore throws ClassCastException rather
            // than being reported as missing.
            RoundedImageView rivGoodsLogo = ViewBindings.findChildViewById(rootView, id);
            if (rivGoodsLogo == null) {
                break missingId;
            }

            id = R.id.tvGoodsPrice;
            TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsPrice == null) {
                break missingId;
            }

            id = R.id.tvGoodsTitle;
            TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsTitle == null) {
                break missingId;
            }

            id = R.id.tvOrderNum;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tvSizeMode;
            TextView tvSizeMode = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeMode == null) {
                break missingId;
            }

            return new IncludeOrderGoodsBinding(rootView, llGoods, rivGoodsLogo, tvGoodsPrice,
                tvGoodsTitle, tvOrderNum, tvSizeMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
