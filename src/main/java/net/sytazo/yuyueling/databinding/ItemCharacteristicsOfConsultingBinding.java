/*
 * Binds the item_characteristics_of_consulting layout, rooted at a ConstraintLayout, and exposes
 * nine typed child views. The inflate overloads produce the root view and hand it to bind, which
 * finds each child by id and throws at the first one missing. Several ids in the layout are
 * snake_case, for example tv_characteristic_sales, while the matching fields use camelCase names.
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

public final class ItemCharacteristicsOfConsultingBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is typed ConstraintLayout because bind casts the bound
   * view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and never null after construction. Their types follow the lookups
   * in bind, so rBtn is held as a TextView.
   */
  @NonNull
  public final ImageView ivConsultMethod;

  @NonNull
  public final TextView rBtn;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView tvCharacteristicFavorableRating;

  @NonNull
  public final TextView tvCharacteristicSales;

  @NonNull
  public final TextView tvCharacteristicSubscribe;

  @NonNull
  public final TextView tvCharacteristicsPrice;

  @NonNull
  public final TextView tvCharacteristicsTime;

  @NonNull
  public final TextView tvCharacteristicsTitle;

  /**
   * Private, so every instance is made by bind with all nine views already checked.
   */
  private ItemCharacteristicsOfConsultingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConsultMethod, @NonNull TextView rBtn, @NonNull TextView textView64,
      @NonNull TextView tvCharacteristicFavorableRating, @NonNull TextView tvCharacteristicSales,
      @NonNull TextView tvCharacteristicSubscribe, @NonNull TextView tvCharacteristicsPrice,
      @NonNull TextView tvCharacteristicsTime, @NonNull TextView tvCharacteristicsTitle) {
    this.rootView = rootView;
    this.ivConsultMethod = ivConsultMethod;
    this.rBtn = rBtn;
    this.textView64 = textView64;
    this.tvCharacteristicFavorableRating = tvCharacteristicFavorableRating;
    this.tvCharacteristicSales = tvCharacteristicSales;
    this.tvCharacteristicSubscribe = tvCharacteristicSubscribe;
    this.tvCharacteristicsPrice = tvCharacteristicsPrice;
    this.tvCharacteristicsTime = tvCharacteristicsTime;
    this.tvCharacteristicsTitle = tvCharacteristicsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharacteristicsOfConsultingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that bind receives the layout root itself. It is added to
   * parent only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemCharacteristicsOfConsultingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_characteristics_of_consulting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all nine ids under rootView in a fixed order; the first one not found ends the
   * search.
   */
  @NonNull
  public static ItemCharacteristicsOfConsultingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivConsultMethod;
      ImageView ivConsultMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultMethod == null) {
        break missingId;
      }

      id = R.id.rBtn;
      TextView rBtn = ViewBindings.findChildViewById(rootView, id);
      if (rBtn == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      // This id is written in snake_case and maps to the camelCase field
      // tvCharacteristicFavorableRating; the following ids follow the same pattern.
      id = R.id.tv_characteristic_favorable_rating;
      TextView tvCharacteristicFavorableRating = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacteristicFavorableRating == null) {
        break missingId;
      }

      id = R.id.tv_characteristic_sales;
      TextView tvCharacteristicSales = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacteristicSales == null) {
        break missingId;
      }

      id = R.id.tv_characteristic_subscribe;
      TextView tvCharacteristicSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacteristicSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_characteristics_price;
      TextView tvCharacteristicsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacteristicsPrice == null) {
        break missingId;
      }

      id = R.id.tv_characteristics_time;
      TextView tvCharacteristicsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacteristicsTime == null) {
        break missingId;
      }

      id = R.id.tv_characteristics_title;
      TextView tvCharacteristicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacteristicsTitle == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemCharacteristicsOfConsultingBinding((ConstraintLayout) rootView, ivConsultMethod,
          rBtn, textView64, tvCharacteristicFavorableRating, tvCharacteristicSales,
          tvCharacteristicSubscribe, tvCharacteristicsPrice, tvCharacteristicsTime,
          tvCharacteristicsTitle);
    }
    // Example: if tv_characteristic_sales is absent, id holds R.id.tv_characteristic_sales. The
    // message then shows that snake_case resource name, not the field name tvCharacteristicSales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
