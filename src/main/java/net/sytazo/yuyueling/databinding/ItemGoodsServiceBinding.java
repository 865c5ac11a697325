/*
 * Binds the item_goods_service layout, whose top view must be a ConstraintLayout, by looking up
 * one ImageView and two TextViews in a fixed order. Both inflate overloads lead to bind, which
 * builds the binding through the private constructor only when all three views exist and throws
 * otherwise.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

/**
 * Each instance holds the root and three views fixed at construction, and only bind creates
 * instances.
 */
public final class ItemGoodsServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imageView17 keeps its layout id as its name; bind requires it like the two text views.
   */
  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final TextView tvGoodsServiceDesc;

  @NonNull
  public final TextView tvGoodsServiceTitle;

  private ItemGoodsServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView17, @NonNull TextView tvGoodsServiceDesc,
      @NonNull TextView tvGoodsServiceTitle) {
    this.rootView = rootView;
    this.imageView17 = imageView17;
    this.tvGoodsServiceDesc = tvGoodsServiceDesc;
    this.tvGoodsServiceTitle = tvGoodsServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attaching happens below when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_goods_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView happens first, a missing view throws after root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemGoodsServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so if imageView17 is missing, the error names
      // R.id.imageView17 and the two text views are never searched.
      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.tvGoodsServiceDesc;
      TextView tvGoodsServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsServiceDesc == null) {
        break missingId;
      }

      id = R.id.tvGoodsServiceTitle;
      TextView tvGoodsServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsServiceTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemGoodsServiceBinding((ConstraintLayout) rootView, imageView17,
          tvGoodsServiceDesc, tvGoodsServiceTitle);
    }
    // The full resource name of the failing id is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
