/*
 * Binds the item_goods_params layout, whose top view is a FlexboxLayout, to its two TextView
 * children. The inflate overloads inflate the layout and hand the result to bind, which throws for
 * the first missing id and otherwise returns a complete binding.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import net.sytazo.yuyueling.R;

/**
 * The constructor is private, so a binding exists only after both views were found.
 */
public final class ItemGoodsParamsBinding implements ViewBinding {
  /**
   * Typed as FlexboxLayout because bind casts the bound view to it; a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final TextView tvGoodsParamDesc;

  @NonNull
  public final TextView tvGoodsParamTitle;

  private ItemGoodsParamsBinding(@NonNull FlexboxLayout rootView,
      @NonNull TextView tvGoodsParamDesc, @NonNull TextView tvGoodsParamTitle) {
    this.rootView = rootView;
    this.tvGoodsParamDesc = tvGoodsParamDesc;
    this.tvGoodsParamTitle = tvGoodsParamTitle;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_params, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it; it is
    // added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsParamsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tvGoodsParamDesc is searched first, so if both views are missing, the error names
      // R.id.tvGoodsParamDesc.
      id = R.id.tvGoodsParamDesc;
      TextView tvGoodsParamDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsParamDesc == null) {
        break missingId;
      }

      id = R.id.tvGoodsParamTitle;
      TextView tvGoodsParamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsParamTitle == null) {
        break missingId;
      }

      return new ItemGoodsParamsBinding((FlexboxLayout) rootView, tvGoodsParamDesc,
          tvGoodsParamTitle);
    }
    // The message ends with the full resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
