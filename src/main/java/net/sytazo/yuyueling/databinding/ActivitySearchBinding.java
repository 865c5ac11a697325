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

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  /**
   * This is the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TabLayout tlTab;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull LinearLayout llContainer, @NonNull TabLayout tlTab) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.llContainer = llContainer;
    this.tlTab = tlTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // llContainer is the root itself, so it is cast rather than looked up, because
      // findChildViewById searches only below rootView. A non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tlTab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, actionBar, llContainer, tlTab);
    }
    // id is still the ID of the lookup that failed, either action_bar or tlTab, and it is turned
    // into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
