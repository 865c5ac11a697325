/*
 * Binds the activity_shopping_cart layout's ActionBar, CheckBox and two TextViews to final fields.
 * Both inflate overloads end in bind, which checks the four ids in order under the root. bind
 * throws on the first id that is absent, so callers only ever get a binding with every field set.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivityShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final CheckBox cbSelAll;

  @NonNull
  public final TextView tvBtnPay;

  @NonNull
  public final TextView tvTotalFee;

  private ActivityShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull CheckBox cbSelAll, @NonNull TextView tvBtnPay,
      @NonNull TextView tvTotalFee) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cbSelAll = cbSelAll;
    this.tvBtnPay = tvBtnPay;
    this.tvTotalFee = tvTotalFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation never attaches the view. The explicit addView below
    // does, only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // id is reassigned before each lookup so that, on a break, it identifies exactly the view that
    // failed. For example, a missing tvBtnPay leaves id set to R.id.tvBtnPay and skips the
    // tvTotalFee lookup.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cbSelAll;
      CheckBox cbSelAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelAll == null) {
        break missingId;
      }

      id = R.id.tvBtnPay;
      TextView tvBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPay == null) {
        break missingId;
      }

      id = R.id.tvTotalFee;
      TextView tvTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFee == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new ActivityShoppingCartBinding((LinearLayout) rootView, actionBar, cbSelAll, tvBtnPay,
          tvTotalFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
