/*
 * Holds typed references to the views of R.layout.layout_goods_confirm_order so callers can reach
 * them without repeated lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind can also wrap a view inflated elsewhere. It finds each required child by ID, casts
 * the root to LinearLayout, and passes everything to the private constructor. Every field is final
 * and set once, and bind throws before any instance exists if a lookup fails.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;

public final class LayoutGoodsConfirmOrderBinding implements ViewBinding {
  /**
   * This is the inflated top element, and bind casts it to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBuyNum;

  @NonNull
  public final ImageView ivBtnAddNum;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivBtnReduceNum;

  @NonNull
  public final RoundedImageView ivGoodsPic;

  /**
   * This is not a child view: bind stores the root itself here, so rr and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout rr;

  @NonNull
  public final RecyclerView rvModelSize;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView tvBtnClose;

  @NonNull
  public final TextView tvBtnConfirmBuy;

  @NonNull
  public final TextView tvBuyNum;

  @NonNull
  public final TextView tvGoodsCode;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvSelModelSizeDesc;

  /**
   * It can only be called from bind, which has checked every argument for null before calling it.
   */
  private LayoutGoodsConfirmOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBuyNum, @NonNull ImageView ivBtnAddNum,
      @NonNull ImageView ivBtnClose, @NonNull ImageView ivBtnReduceNum,
      @NonNull RoundedImageView ivGoodsPic, @NonNull LinearLayout rr,
      @NonNull RecyclerView rvModelSize, @NonNull TextView textView75, @NonNull TextView tvBtnClose,
      @NonNull TextView tvBtnConfirmBuy, @NonNull TextView tvBuyNum, @NonNull TextView tvGoodsCode,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvSelModelSizeDesc) {
    this.rootView = rootView;
    this.clBuyNum = clBuyNum;
    this.ivBtnAddNum = ivBtnAddNum;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnReduceNum = ivBtnReduceNum;
    this.ivGoodsPic = ivGoodsPic;
    this.rr = rr;
    this.rvModelSize = rvModelSize;
    this.textView75 = textView75;
    this.tvBtnClose = tvBtnClose;
    this.tvBtnConfirmBuy = tvBtnConfirmBuy;
    this.tvBuyNum = tvBuyNum;
    this.tvGoodsCode = tvGoodsCode;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvSelModelSizeDesc = tvSelModelSizeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // It returns the LinearLayout type rather than View, so callers can use LinearLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutGoodsConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates with no parent and does not attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent. It also
    // keeps the return value as the new root, since attaching here would return parent instead.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_goods_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsConfirmOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block so its ID can be reported.
    int id;
    // Lookups run in field order, so only the first missing ID is reported. With both tvBuyNum and
    // tvPrice absent, id still holds R.id.tvBuyNum at the break.
    missingId: {
      id = R.id.clBuyNum;
      ConstraintLayout clBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (clBuyNum == null) {
        break missingId;
      }

      id = R.id.ivBtnAddNum;
      ImageView ivBtnAddNum = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnAddNum == null) {
        break missingId;
      }

      id = R.id.ivBtnClose;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.ivBtnReduceNum;
      ImageView ivBtnReduceNum = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnReduceNum == null) {
        break missingId;
      }

      id = R.id.ivGoodsPic;
      RoundedImageView ivGoodsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPic == null) {
        break missingId;
      }

      // The root is cast here, after the first five lookups. So a root that is not a LinearLayout
      // throws ClassCastException only once clBuyNum through ivGoodsPic have been found; otherwise
      // the missing-ID exception comes first.
      LinearLayout rr = (LinearLayout) rootView;

      id = R.id.rvModelSize;
      RecyclerView rvModelSize = ViewBindings.findChildViewById(rootView, id);
      if (rvModelSize == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.tvBtnClose;
      TextView tvBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnClose == null) {
        break missingId;
      }

      id = R.id.tvBtnConfirmBuy;
      TextView tvBtnConfirmBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConfirmBuy == null) {
        break missingId;
      }

      id = R.id.tvBuyNum;
      TextView tvBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNum == null) {
        break missingId;
      }

      id = R.id.tvGoodsCode;
      TextView tvGoodsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCode == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceUnit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvSelModelSizeDesc;
      TextView tvSelModelSizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelModelSizeDesc == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups returned non-null. rootView is passed
      // twice, as the root and as rr.
      return new LayoutGoodsConfirmOrderBinding((LinearLayout) rootView, clBuyNum, ivBtnAddNum,
          ivBtnClose, ivBtnReduceNum, ivGoodsPic, rr, rvModelSize, textView75, tvBtnClose,
          tvBtnConfirmBuy, tvBuyNum, tvGoodsCode, tvPrice, tvPriceUnit, tvSelModelSizeDesc);
    }
    // This line runs only after a break, so id is the lookup that failed. getResourceName turns
    // that integer into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
