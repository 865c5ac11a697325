/*
 * Binds the two children of the activity_expert_apply_notice layout, an ActionBar and a TextView,
 * to final fields, with a LinearLayout as the root returned by getRoot.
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

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivityExpertApplyNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final TextView tvBtnOK;

  /**
   * Private; bind calls it only after both lookups have returned non-null views.
   */
  private ActivityExpertApplyNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull TextView tvBtnOK) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.tvBtnOK = tvBtnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertApplyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertApplyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, comes back for bind. A
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_expert_apply_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertApplyNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.tvBtnOK;
      TextView tvBtnOK = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOK == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityExpertApplyNoticeBinding((LinearLayout) rootView, actionBar, tvBtnOK);
    }
    // If only tvBtnOK is absent, id still holds R.id.tvBtnOK and the message ends with its entry
    // name, id/tvBtnOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
