/*
 * Binds the item_store_goods layout: a LinearLayout root plus seven views found by id.
 * clStoreContainer is not looked up; it is the root view itself, so rootView and clStoreContainer
 * hold the same object. inflate creates the tree and passes it to bind. bind checks the ids in a
 * fixed order and throws on the first one that is absent.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ItemStoreGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnToDetail;

  /**
   * Same instance as rootView and getRoot, not a separate child container.
   */
  @NonNull
  public final LinearLayout clStoreContainer;

  @NonNull
  public final RoundedImageView ivGoodsItemPic;

  @NonNull
  public final TextView tvGoodsItemPreferential;

  @NonNull
  public final TextView tvGoodsItemPrice;

  @NonNull
  public final TextView tvGoodsItemTitle;

  @NonNull
  public final TextView tvSellerName;

  @NonNull
  public final DrawableTextView tvTypeIcon;

  private ItemStoreGoodsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnToDetail,
      @NonNull LinearLayout clStoreContainer, @NonNull RoundedImageView ivGoodsItemPic,
      @NonNull TextView tvGoodsItemPreferential, @NonNull TextView tvGoodsItemPrice,
      @NonNull TextView tvGoodsItemTitle, @NonNull TextView tvSellerName,
      @NonNull DrawableTextView tvTypeIcon) {
    this.rootView = rootView;
    this.btnToDetail = btnToDetail;
    this.clStoreContainer = clStoreContainer;
    this.ivGoodsItemPic = ivGoodsItemPic;
    this.tvGoodsItemPreferential = tvGoodsItemPreferential;
    this.tvGoodsItemPrice = tvGoodsItemPrice;
    this.tvGoodsItemTitle = tvGoodsItemTitle;
    this.tvSellerName = tvSellerName;
    this.tvTypeIcon = tvTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root is returned and attached below only when
    // attachToParent is true. That requires a non-null parent.
    View root = inflater.inflate(R.layout.item_store_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Six lookups can break out of this block. The clStoreContainer cast cannot, since it involves
    // no search.
    missingId: {
      id = R.id.btnToDetail;
      TextView btnToDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnToDetail == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById looks only at descendants
      // and would never find the root's own id. A root that is not a LinearLayout throws a
      // ClassCastException here, after btnToDetail was found.
      LinearLayout clStoreContainer = (LinearLayout) rootView;

      // id is reassigned only before a search, so a failure reports ivGoodsItemPic or a later id
      // and never the container.
      id = R.id.ivGoodsItemPic;
      RoundedImageView ivGoodsItemPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsItemPic == null) {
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

      id = R.id.tvSellerName;
      TextView tvSellerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerName == null) {
        break missingId;
      }

      id = R.id.tvTypeIcon;
      DrawableTextView tvTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIcon == null) {
        break missingId;
      }

      // Example: if tvSellerName and tvTypeIcon are both absent, the search stops at tvSellerName
      // and the message names it, since it is checked first.
      return new ItemStoreGoodsBinding((LinearLayout) rootView, btnToDetail, clStoreContainer,
          ivGoodsItemPic, tvGoodsItemPreferential, tvGoodsItemPrice, tvGoodsItemTitle, tvSellerName,
          tvTypeIcon);
    }
    // id still holds the value from the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
