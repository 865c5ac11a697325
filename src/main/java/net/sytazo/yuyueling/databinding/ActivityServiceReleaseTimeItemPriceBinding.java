/*
 * Binds the four child views of the activity_service_release_time_item_price layout to final
 * fields. Inflating goes through bind, which finds cbSel, etItemPrice, line and tvItemTitle in
 * that order. bind throws a NullPointerException naming the first one absent, so only a complete
 * set reaches the private constructor.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class ActivityServiceReleaseTimeItemPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cbSel;

  @NonNull
  public final EditText etItemPrice;

  /**
   * Typed only as View, so callers get no widget-specific methods for it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvItemTitle;

  private ActivityServiceReleaseTimeItemPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cbSel, @NonNull EditText etItemPrice, @NonNull View line,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.cbSel = cbSel;
    this.etItemPrice = etItemPrice;
    this.line = line;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceReleaseTimeItemPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceReleaseTimeItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but nothing is attached here. The attachment below happens
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_release_time_item_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceReleaseTimeItemPriceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Falling out of this block, rather than returning inside it, is the only way to reach the
    // throw, and id then names the first view that was absent.
    missingId: {
      id = R.id.cbSel;
      TextView cbSel = ViewBindings.findChildViewById(rootView, id);
      if (cbSel == null) {
        break missingId;
      }

      id = R.id.et_item_price;
      EditText etItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (etItemPrice == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the bound root is not a LinearLayout.
      return new ActivityServiceReleaseTimeItemPriceBinding((LinearLayout) rootView, cbSel,
          etItemPrice, line, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
