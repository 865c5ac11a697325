/*
 * Binds the item_store_recommended_goods layout: a ConstraintLayout root and five views found by
 * id. The root is also exposed as clStoreContainer, which bind takes by casting rootView instead
 * of searching. inflate creates the tree and passes it to bind. bind fails on the first absent id
 * in its fixed order.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;

public final class ItemStoreRecommendedGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout clStoreContainer;

  @NonNull
  public final RoundedImageView ivGoodsItemPic;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvGoodsItemPreferential;

  @NonNull
  public final TextView tvGoodsItemPrice;

  @NonNull
  public final TextView tvGoodsItemTitle;

  private ItemStoreRecommendedGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStoreContainer, @NonNull RoundedImageView ivGoodsItemPic,
      @NonNull TextView textView3, @NonNull TextView tvGoodsItemPreferential,
      @NonNull TextView tvGoodsItemPrice, @NonNull TextView tvGoodsItemTitle) {
    this.rootView = rootView;
    this.clStoreContainer = clStoreContainer;
    this.ivGoodsItemPic = ivGoodsItemPic;
    this.textView3 = textView3;
    this.tvGoodsItemPreferential = tvGoodsItemPreferential;
    this.tvGoodsItemPrice = tvGoodsItemPrice;
    this.tvGoodsItemTitle = tvGoodsItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreRecommendedGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreRecommendedGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached on the next lines when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_recommended_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreRecommendedGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // id is not assigned until the first lookup. This compiles and works because every break
    // follows an assignment to id.
    missingId: {
      // Cast before any search. A root that is not a ConstraintLayout throws a ClassCastException
      // here even when every child id exists, and no id name is reported.
      ConstraintLayout clStoreContainer = (ConstraintLayout) rootView;

      id = R.id.ivGoodsItemPic;
      // Searches descendants only, which is why the root had to be taken by cast above.
      RoundedImageView ivGoodsItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsItemPic == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvGoodsItemPreferential;
      TextView tvGoodsItemPreferential = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsItemPreferential == null) {
        break missingId;
      }

      id = R.id.tvGoodsItemPrice;
      TextView tvGoodsItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsItemPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodsItemTitle;
      TextView tvGoodsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsItemTitle == null) {
        break missingId;
      }

      // rootView is cast again to the same type, so the first two arguments are one object.
      return new ItemStoreRecommendedGoodsBinding((ConstraintLayout) rootView, clStoreContainer,
          ivGoodsItemPic, textView3, tvGoodsItemPreferential, tvGoodsItemPrice, tvGoodsItemTitle);
    }
    // Names the id from the last lookup tried, the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
