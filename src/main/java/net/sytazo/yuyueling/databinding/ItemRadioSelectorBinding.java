/*
 * Binds the item_radio_selector layout, whose root is itself the RadioButton, so no child lookup
 * is needed and bind only checks for null and casts.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytazo.yuyueling.R;

public final class ItemRadioSelectorBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * Refers to the same RadioButton instance as rootView. Changing checked state or text through
   * either field changes the one view.
   */
  @NonNull
  public final RadioButton rbRadioItem;

  private ItemRadioSelectorBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton rbRadioItem) {
    this.rootView = rootView;
    this.rbRadioItem = rbRadioItem;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached on the next lines if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_radio_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioSelectorBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and store null in both fields, so null is rejected here
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view passed in is not a RadioButton.
    RadioButton rbRadioItem = (RadioButton) rootView;

    return new ItemRadioSelectorBinding((RadioButton) rootView, rbRadioItem);
  }
}
