/*
 * Binds the item_quacert layout, a ConstraintLayout root with a delete icon and two text views for
 * a certificate entry. Both inflate methods end in bind, which finds the three children by id and
 * builds the binding only when all of them are present.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

/**
 * 资质证书项
 */
public final class ItemQuacertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvQuacertName;

  @NonNull
  public final TextView tvQuacertTime;

  private ItemQuacertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvQuacertName, @NonNull TextView tvQuacertTime) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvQuacertName = tvQuacertName;
    this.tvQuacertTime = tvQuacertTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuacertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuacertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the root is added with addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.item_quacert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuacertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Layout ids here are snake_case, such as iv_delete, and map to camelCase fields such as
      // ivDelete. The id is stored first so that a break reports this exact view.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_quacert_name;
      TextView tvQuacertName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuacertName == null) {
        break missingId;
      }

      id = R.id.tv_quacert_time;
      TextView tvQuacertTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQuacertTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. A root of another class throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ItemQuacertBinding((ConstraintLayout) rootView, ivDelete, tvQuacertName,
          tvQuacertTime);
    }
    // If tv_quacert_time is absent, the first two lookups pass and id is left at
    // R.id.tv_quacert_time. Its resource name is then put into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
