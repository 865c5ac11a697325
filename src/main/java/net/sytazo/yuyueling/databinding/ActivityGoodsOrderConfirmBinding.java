/*
 * Holds typed references to the views of the goods order confirmation layout, so calling code can
 * reach them without doing its own lookups. Callers either inflate the layout through one of the
 * two inflate methods or wrap a tree that is already inflated with bind. Both paths end in bind,
 * which looks up every required child by id and builds the instance through the private
 * constructor. The root must be a LinearLayout and all twenty-two child views must be present,
 * otherwise bind throws before any instance exists. Every field is final and is set once in the
 * constructor.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivityGoodsOrderConfirmBinding implements ViewBinding {
  /**
   * The root of the inflated tree is private and is exposed only through getRoot, which returns it
   * as the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is a descendant of rootView that bind found by its layout id. None of
   * them is null, because bind refuses to build the object when a lookup fails.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final ConstraintLayout clAddressContainer;

  @NonNull
  public final ConstraintLayout clBuyNum;

  @NonNull
  public final EditText etOrderDesc;

  @NonNull
  public final FlexboxLayout flAddress;

  @NonNull
  public final ImageView ivBtnAddNum;

  @NonNull
  public final ImageView ivBtnReduceNum;

  @NonNull
  public final ImageView ivIconAddress;

  @NonNull
  public final ImageView ivIconRightArrow;

  @NonNull
  public final LinearLayout llExpress;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddressContractDesc;

  @NonNull
  public final TextView tvAddressDesc;

  @NonNull
  public final TextView tvBtnSelCoupon;

  @NonNull
  public final TextView tvBtnSubmitOrder;

  @NonNull
  public final TextView tvBuyNum;

  @NonNull
  public final TextView tvGoodsExpressFee;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvNumTotalDesc;

  @NonNull
  public final TextView tvTotalFee;

  /**
   * Private, so that instances come only from bind, which passes a non-null view from the same
   * tree for every argument.
   */
  private ActivityGoodsOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull ConstraintLayout clAddressContainer,
      @NonNull ConstraintLayout clBuyNum, @NonNull EditText etOrderDesc,
      @NonNull FlexboxLayout flAddress, @NonNull ImageView ivBtnAddNum,
      @NonNull ImageView ivBtnReduceNum, @NonNull ImageView ivIconAddress,
      @NonNull ImageView ivIconRightArrow, @NonNull LinearLayout llExpress,
      @NonNull TextView textView75, @NonNull TextView tv1, @NonNull TextView tvAddressContractDesc,
      @NonNull TextView tvAddressDesc, @NonNull TextView tvBtnSelCoupon,
      @NonNull TextView tvBtnSubmitOrder, @NonNull TextView tvBuyNum,
      @NonNull TextView tvGoodsExpressFee, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvNumTotalDesc,
      @NonNull TextView tvTotalFee) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.clAddressContainer = clAddressContainer;
    this.clBuyNum = clBuyNum;
    this.etOrderDesc = etOrderDesc;
    this.flAddress = flAddress;
    this.ivBtnAddNum = ivBtnAddNum;
    this.ivBtnReduceNum = ivBtnReduceNum;
    this.ivIconAddress = ivIconAddress;
    this.ivIconRightArrow = ivIconRightArrow;
    this.llExpress = llExpress;
    this.textView75 = textView75;
    this.tv1 = tv1;
    this.tvAddressContractDesc = tvAddressContractDesc;
    this.tvAddressDesc = tvAddressDesc;
    this.tvBtnSelCoupon = tvBtnSelCoupon;
    this.tvBtnSubmitOrder = tvBtnSubmitOrder;
    this.tvBuyNum = tvBuyNum;
    this.tvGoodsExpressFee = tvGoodsExpressFee;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvNumTotalDesc = tvNumTotalDesc;
    this.tvTotalFee = tvTotalFee;
  }

  /**
   * The return type is narrower than the View declared by ViewBinding, which Java allows through a
   * covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   * The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityGoodsOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent only
    // supplies matching layout params for the root, and attaching is done separately below. This
    // way inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_goods_order_confirm, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twenty-two children in a fixed order. The first id that yields null ends the
   * search, so when several views are absent only the earliest one in this order is reported.
   */
  @NonNull
  public static ActivityGoodsOrderConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.actionBar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null instead of throwing when no view has the id.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.clAddressContainer;
      ConstraintLayout clAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAddressContainer == null) {
        break missingId;
      }

      id = R.id.clBuyNum;
      ConstraintLayout clBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (clBuyNum == null) {
        break missingId;
      }

      id = R.id.etOrderDesc;
      EditText etOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (etOrderDesc == null) {
        break missingId;
      }

      id = R.id.flAddress;
      FlexboxLayout flAddress = ViewBindings.findChildViewById(rootView, id);
      if (flAddress == null) {
        break missingId;
      }

      id = R.id.ivBtnAddNum;
      ImageView ivBtnAddNum = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnAddNum == null) {
        break missingId;
      }

      id = R.id.ivBtnReduceNum;
      ImageView ivBtnReduceNum = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnReduceNum == null) {
        break missingId;
      }

      id = R.id.ivIconAddress;
      ImageView ivIconAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAddress == null) {
        break missingId;
      }

      id = R.id.ivIconRightArrow;
      ImageView ivIconRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRightArrow == null) {
        break missingId;
      }

      id = R.id.llExpress;
      LinearLayout llExpress = ViewBindings.findChildViewById(rootView, id);
      if (llExpress == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAddressContractDesc;
      TextView tvAddressContractDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressContractDesc == null) {
        break missingId;
      }

      id = R.id.tvAddressDesc;
      TextView tvAddressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDesc == null) {
        break missingId;
      }

      id = R.id.tvBtnSelCoupon;
      TextView tvBtnSelCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSelCoupon == null) {
        break missingId;
      }

      id = R.id.tvBtnSubmitOrder;
      TextView tvBtnSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmitOrder == null) {
        break missingId;
      }

      id = R.id.tvBuyNum;
      TextView tvBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNum == null) {
        break missingId;
      }

      id = R.id.tvGoodsExpressFee;
      TextView tvGoodsExpressFee = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsExpressFee == null) {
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

      id = R.id.tvNumTotalDesc;
      TextView tvNumTotalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTotalDesc == null) {
        break missingId;
      }

      id = R.id.tvTotalFee;
      TextView tvTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFee == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ActivityGoodsOrderConfirmBinding((LinearLayout) rootView, actionBar,
          clAddressContainer, clBuyNum, etOrderDesc, flAddress, ivBtnAddNum, ivBtnReduceNum,
          ivIconAddress, ivIconRightArrow, llExpress, textView75, tv1, tvAddressContractDesc,
          tvAddressDesc, tvBtnSelCoupon, tvBtnSubmitOrder, tvBuyNum, tvGoodsExpressFee, tvGoodsPrice,
          tvGoodsTitle, tvNumTotalDesc, tvTotalFee);
    }
    // Runs only after a break. getResourceName turns the failing id into its package:type/entry
    // name, so the message names the view, for example tvTotalFee when only that last view is
    // absent, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
