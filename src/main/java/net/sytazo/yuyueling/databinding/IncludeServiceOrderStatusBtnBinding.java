/*
 * Binds three TextViews that a layout resource adds to an existing parent, exposing each as a
 * public field. inflate adds the views under the given parent and passes that parent to bind,
 * where it becomes the root. bind looks up the three IDs in a fixed order and returns a binding
 * only when all are found; otherwise it throws, naming the first missing one.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class IncludeServiceOrderStatusBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBtnConfirmBack;

  @NonNull
  public final TextView tvBtnContract;

  @NonNull
  public final TextView tvBtnRefund;

  private IncludeServiceOrderStatusBtnBinding(@NonNull View rootView,
      @NonNull TextView tvBtnConfirmBack, @NonNull TextView tvBtnContract,
      @NonNull TextView tvBtnRefund) {
    this.rootView = rootView;
    this.tvBtnConfirmBack = tvBtnConfirmBack;
    this.tvBtnContract = tvBtnContract;
    this.tvBtnRefund = tvBtnRefund;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeServiceOrderStatusBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to the non-null parent is what lets bind find the new views beneath it; the
    // returned view is not used.
    inflater.inflate(R.layout.include_service_order_status_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeServiceOrderStatusBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tvBtnConfirmBack;
      TextView tvBtnConfirmBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConfirmBack == null) {
        break missingId;
      }

      // Checked only after tvBtnConfirmBack was found. If that one is missing, the message names
      // it, and tvBtnContract and tvBtnRefund are never looked up.
      id = R.id.tvBtnContract;
      TextView tvBtnContract = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnContract == null) {
        break missingId;
      }

      id = R.id.tvBtnRefund;
      TextView tvBtnRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRefund == null) {
        break missingId;
      }

      return new IncludeServiceOrderStatusBtnBinding(rootView, tvBtnConfirmBack, tvBtnContract,
          tvBtnRefund);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
