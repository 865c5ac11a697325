/*
 * Binds the activity_expert_quiz_scheme layout to typed references to its EditTextSearch and the
 * add TextView. inflate builds the tree and passes its root to bind. bind resolves both children
 * by id and throws with the first missing id's resource name. getRoot returns the LinearLayout
 * root.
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

import net.sytazo.common.controls.EditTextSearch;
import net.sytazo.yuyueling.R;

/**
 * 原始文件： activity_expert_quiz_scheme.xml
 */
public final class ActivityExpertQuizSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextSearch etSearch;

  @NonNull
  public final TextView tvBtnAdd;

  private ActivityExpertQuizSchemeBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextSearch etSearch, @NonNull TextView tvBtnAdd) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvBtnAdd = tvBtnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertQuizSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertQuizSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_expert_quiz_scheme, parent, false);
    // The parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertQuizSchemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditTextSearch etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tvBtnAdd;
      TextView tvBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAdd == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive the layout's root LinearLayout
      // rather than a child of it.
      return new ActivityExpertQuizSchemeBinding((LinearLayout) rootView, etSearch, tvBtnAdd);
    }
    // If etSearch is absent, tvBtnAdd is never checked and the message names etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
