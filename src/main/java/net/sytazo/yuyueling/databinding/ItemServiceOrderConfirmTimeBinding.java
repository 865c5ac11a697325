/*
 * Binds the item_service_order_confirm_time layout, whose root is a DrawableTextView with no child
 * views to look up. The binding exposes only that root, through getRoot.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ItemServiceOrderConfirmTimeBinding implements ViewBinding {
  @NonNull
  private final DrawableTextView rootView;

  private ItemServiceOrderConfirmTimeBinding(@NonNull DrawableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DrawableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceOrderConfirmTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceOrderConfirmTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached on the next lines only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_order_confirm_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceOrderConfirmTimeBinding bind(@NonNull View rootView) {
    // The cast below would let null through into the binding, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a DrawableTextView.
    return new ItemServiceOrderConfirmTimeBinding((DrawableTextView) rootView);
  }
}
