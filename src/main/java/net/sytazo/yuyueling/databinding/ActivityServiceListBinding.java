package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ActivityServiceListBinding implements ViewBinding {
  /**
   * The root given to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are final and non-null, because the constructor is called only after every lookup
   * has succeeded.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final DrawableTextView rtvBtnAddService;

  @NonNull
  public final TabLayout tlTab;

  private ActivityServiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull DrawableTextView rtvBtnAddService,
      @NonNull TabLayout tlTab) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.rtvBtnAddService = rtvBtnAddService;
    this.tlTab = tlTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the inflated layout. The parent, if any, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_service_list, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, and the first null breaks out with id naming that view. For example,
    // if tl_tab alone is missing, the error names tl_tab.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // The ID uses snake_case, rtv_btn_add_service, while the field uses camelCase. Both refer to
      // the same view.
      id = R.id.rtv_btn_add_service;
      DrawableTextView rtvBtnAddService = ViewBindings.findChildViewById(rootView, id);
      if (rtvBtnAddService == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException.
      return new ActivityServiceListBinding((ConstraintLayout) rootView, actionBar,
          rtvBtnAddService, tlTab);
    }
    // getResourceName converts the failing ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
