/*
 * Gives typed, final references to the views of the item_mine_address layout: a ConstraintLayout
 * root, an edit icon, a head LinearLayout and four text views. Both inflate methods load the
 * layout and pass the result to bind, and bind is also the entry point for a view inflated
 * elsewhere. bind finds every child before it calls the private constructor, so a binding either
 * holds all six views or is never created.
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

import net.sytazo.yuyueling.R;

/**
 * 用户地址列表项数据绑定
 */
public final class ItemMineAddressBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to ConstraintLayout, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnEdit;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvAddressContract;

  @NonNull
  public final TextView tvAddressDesc;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvIsDefault;

  private ItemMineAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBtnEdit,
      @NonNull LinearLayout llHead, @NonNull TextView tvAddressContract,
      @NonNull TextView tvAddressDesc, @NonNull TextView tvArea, @NonNull TextView tvIsDefault) {
    this.rootView = rootView;
    this.ivBtnEdit = ivBtnEdit;
    this.llHead = llHead;
    this.tvAddressContract = tvAddressContract;
    this.tvAddressDesc = tvAddressDesc;
    this.tvArea = tvArea;
    this.tvIsDefault = tvIsDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it, and the attaching happens
    // below. If attachToParent is true and the parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.item_mine_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search, so a break leaves it holding the id that was not found.
      // Lookups run in field order, and only the first missing view is reported.
      id = R.id.ivBtnEdit;
      ImageView ivBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnEdit == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tvAddressContract;
      TextView tvAddressContract = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressContract == null) {
        break missingId;
      }

      id = R.id.tvAddressDesc;
      TextView tvAddressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDesc == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvIsDefault;
      TextView tvIsDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvIsDefault == null) {
        break missingId;
      }

      return new ItemMineAddressBinding((ConstraintLayout) rootView, ivBtnEdit, llHead,
          tvAddressContract, tvAddressDesc, tvArea, tvIsDefault);
    }
    // For example, if llHead is absent, the message ends with a resource name such as
    // "pkg:id/llHead" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
