/*
 * Binds the order detail layout: a LinearLayout root with twenty required descendants, namely an
 * action bar, four layout containers, two image views and thirteen text views. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up all twenty views by id
 * in field order and builds the binding only when every one is found. The binding holds the views
 * themselves, so changes made through its fields show in the inflated tree. Nothing is cached:
 * each bind call searches the tree again and returns a new instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

/**
 * Every field is final, is set once by the private constructor and is non-null once bind returns;
 * there are no setters.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final ConstraintLayout clAddressContainer;

  @NonNull
  public final FlexboxLayout flAddressContainer;

  @NonNull
  public final ImageView ivIconAddress;

  @NonNull
  public final ImageView ivIconRightArrow;

  @NonNull
  public final LinearLayout llConsultContainer;

  @NonNull
  public final LinearLayout llGoodsExpressFeeContainer;

  @NonNull
  public final TextView tvAddressContractDesc;

  @NonNull
  public final TextView tvAddressDesc;

  @NonNull
  public final TextView tvGoodsExpressFee;

  @NonNull
  public final TextView tvGroupLabelGoods;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderConsultMode;

  @NonNull
  public final TextView tvOrderConsultTime;

  @NonNull
  public final TextView tvOrderConsultTimeLast;

  @NonNull
  public final TextView tvOrderConsultTimeLastCount;

  @NonNull
  public final TextView tvOrderDiscountMoney;

  @NonNull
  public final TextView tvOrderPayFee;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTotalFee;

  /**
   * The parameter order matches the argument list in bind. Most parameters are TextView, so
   * reordering one list without the other would compile but silently swap views.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull ConstraintLayout clAddressContainer, @NonNull FlexboxLayout flAddressContainer,
      @NonNull ImageView ivIconAddress, @NonNull ImageView ivIconRightArrow,
      @NonNull LinearLayout llConsultContainer, @NonNull LinearLayout llGoodsExpressFeeContainer,
      @NonNull TextView tvAddressContractDesc, @NonNull TextView tvAddressDesc,
      @NonNull TextView tvGoodsExpressFee, @NonNull TextView tvGroupLabelGoods,
      @NonNull TextView tvOrderCode, @NonNull TextView tvOrderConsultMode,
      @NonNull TextView tvOrderConsultTime, @NonNull TextView tvOrderConsultTimeLast,
      @NonNull TextView tvOrderConsultTimeLastCount, @NonNull TextView tvOrderDiscountMoney,
      @NonNull TextView tvOrderPayFee, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderTotalFee) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.clAddressContainer = clAddressContainer;
    this.flAddressContainer = flAddressContainer;
    this.ivIconAddress = ivIconAddress;
    this.ivIconRightArrow = ivIconRightArrow;
    this.llConsultContainer = llConsultContainer;
    this.llGoodsExpressFeeContainer = llGoodsExpressFeeContainer;
    this.tvAddressContractDesc = tvAddressContractDesc;
    this.tvAddressDesc = tvAddressDesc;
    this.tvGoodsExpressFee = tvGoodsExpressFee;
    this.tvGroupLabelGoods = tvGroupLabelGoods;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderConsultMode = tvOrderConsultMode;
    this.tvOrderConsultTime = tvOrderConsultTime;
    this.tvOrderConsultTimeLast = tvOrderConsultTimeLast;
    this.tvOrderConsultTimeLastCount = tvOrderConsultTimeLastCount;
    this.tvOrderDiscountMoney = tvOrderDiscountMoney;
    this.tvOrderPayFee = tvOrderPayFee;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTotalFee = tvOrderTotalFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so the root
    // element's layout_ attributes are not applied until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the addView call below does
    // the attaching instead.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root whether or not it was attached, so the lookups behave the same
    // either way.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // id is written before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.actionBar;
      // findChildViewById returns null when no descendant has this id, and that null is what
      // triggers the break.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.clAddressContainer;
      // The generic return is cast to the declared type at this assignment. A view with this id
      // but of another class throws ClassCastException here, not the missing-view exception.
      ConstraintLayout clAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAddressContainer == null) {
        break missingId;
      }

      id = R.id.flAddressContainer;
      FlexboxLayout flAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAddressContainer == null) {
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

      id = R.id.llConsultContainer;
      LinearLayout llConsultContainer = ViewBindings.findChildViewById(rootView, id);
      if (llConsultContainer == null) {
        break missingId;
      }

      id = R.id.llGoodsExpressFeeContainer;
      LinearLayout llGoodsExpressFeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsExpressFeeContainer == null) {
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

      id = R.id.tvGoodsExpressFee;
      TextView tvGoodsExpressFee = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsExpressFee == null) {
        break missingId;
      }

      id = R.id.tvGroupLabelGoods;
      TextView tvGroupLabelGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLabelGoods == null) {
        break missingId;
      }

      id = R.id.tvOrderCode;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tvOrderConsultMode;
      TextView tvOrderConsultMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConsultMode == null) {
        break missingId;
      }

      id = R.id.tvOrderConsultTime;
      TextView tvOrderConsultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConsultTime == null) {
        break missingId;
      }

      // Lookups stop at the first null. If both tvOrderConsultTimeLast and tvOrderTotalFee were
      // absent, only tvOrderConsultTimeLast would be named in the message.
      id = R.id.tvOrderConsultTimeLast;
      TextView tvOrderConsultTimeLast = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConsultTimeLast == null) {
        break missingId;
      }

      id = R.id.tvOrderConsultTimeLastCount;
      TextView tvOrderConsultTimeLastCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConsultTimeLastCount == null) {
        break missingId;
      }

      id = R.id.tvOrderDiscountMoney;
      TextView tvOrderDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tvOrderPayFee;
      TextView tvOrderPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayFee == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalFee;
      TextView tvOrderTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalFee == null) {
        break missingId;
      }

      // Reached only after all twenty checks pass; the root cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, actionBar, clAddressContainer,
          flAddressContainer, ivIconAddress, ivIconRightArrow, llConsultContainer,
          llGoodsExpressFeeContainer, tvAddressContractDesc, tvAddressDesc, tvGoodsExpressFee,
          tvGroupLabelGoods, tvOrderCode, tvOrderConsultMode, tvOrderConsultTime,
          tvOrderConsultTimeLast, tvOrderConsultTimeLastCount, tvOrderDiscountMoney, tvOrderPayFee,
          tvOrderTime, tvOrderTotalFee);
    }
    // getResourceName gives the package:type/entry form, so a missing tvOrderCode is reported as
    // the app package followed by :id/tvOrderCode.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
