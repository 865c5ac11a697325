/*
 * Wraps the inflated order layout, a LinearLayout holding an action bar and a tab strip, and
 * exposes both views as fields. Both inflate overloads end in bind, which finds each view by id
 * once and passes them to the private constructor, so callers read the fields instead of searching
 * the tree again.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final TabLayout tlStatus;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull TabLayout tlStatus) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.tlStatus = tlStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params; attaching is done by
    // hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.tlStatus;
      TabLayout tlStatus = ViewBindings.findChildViewById(rootView, id);
      if (tlStatus == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, and it throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ActivityOrderBinding((LinearLayout) rootView, actionBar, tlStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
