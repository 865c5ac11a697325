/*
 * Wraps R.layout.layout_list, whose root is itself a RecyclerView, so bind does no child lookups:
 * it checks the view for null and casts it.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.sytazo.yuyueling.R;

public final class LayoutListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching under
   * it.
   */
  @NonNull
  public final RecyclerView rvContent;

  private LayoutListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the new RecyclerView. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListBinding bind(@NonNull View rootView) {
    // The null check is explicit because there is no ID lookup that would fail first. A root of
    // another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvContent = (RecyclerView) rootView;

    return new LayoutListBinding((RecyclerView) rootView, rvContent);
  }
}
