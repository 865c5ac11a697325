/*
 * Holds typed references to the eight required children of the item_coupon layout: a
 * ConstraintLayout, a DrawableTextView and six text views. The inflate methods create the view
 * tree, and bind then searches under its root for each child in turn. If any child is absent, bind
 * throws instead of returning a partly filled holder. The root view has to be a LinearLayout.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ItemCouponBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final TextView tvBtnUse;

  @NonNull
  public final DrawableTextView tvCheck;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvLimitDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this constructor, after every lookup has returned a view.
   */
  private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clDetail,
      @NonNull TextView tvBtnUse, @NonNull DrawableTextView tvCheck, @NonNull TextView tvCode,
      @NonNull TextView tvFee, @NonNull TextView tvLimitDesc, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.tvBtnUse = tvBtnUse;
    this.tvCheck = tvCheck;
    this.tvCode = tvCode;
    this.tvFee = tvFee;
    this.tvLimitDesc = tvLimitDesc;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attaching, so the new root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so a parent only shapes layout parameters; adding the
    // root to the parent is done explicitly, and only on request.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null result breaks out with id still holding
    // that view's id. For example, if tvLimitDesc is missing, clDetail through tvFee were found,
    // and tvTime and tvType are never searched.
    missingId: {
      id = R.id.clDetail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.tvBtnUse;
      TextView tvBtnUse = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUse == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      // The result is assigned to the declared type, so a view with this id of another class
      // throws ClassCastException rather than returning null.
      DrawableTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvLimitDesc;
      TextView tvLimitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ItemCouponBinding((LinearLayout) rootView, clDetail, tvBtnUse, tvCheck, tvCode,
          tvFee, tvLimitDesc, tvTime, tvType);
    }
    // Looks up the readable resource name for the missing id and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
