/*
 * Binds the item_text layout, whose root is a single TextView, so the root and tvText are one
 * object and bind needs no lookup.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytazo.yuyueling.R;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points to the same TextView as rootView, so text set through tvText shows in getRoot().
   */
  @NonNull
  public final TextView tvText;

  private ItemTextBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a TextView; no child search happens.
    TextView tvText = (TextView) rootView;

    return new ItemTextBinding((TextView) rootView, tvText);
  }
}
