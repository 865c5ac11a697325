/*
 * Wraps fragment_quiz_scheme_result_detail, whose binding exposes no child views; bind only checks
 * and casts the root, and getRoot hands it back.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.sytazo.yuyueling.R;

public final class FragmentQuizSchemeResultDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentQuizSchemeResultDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizSchemeResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizSchemeResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quiz_scheme_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no id lookups, bind cannot fail for a missing child. A null rootView throws
   * NullPointerException with the message "rootView", and a root that is not a LinearLayout throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static FragmentQuizSchemeResultDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentQuizSchemeResultDetailBinding((LinearLayout) rootView);
  }
}
