/*
 * Binds the item_rv_water_fall layout, a ConstraintLayout root with a single ImageView found under
 * R.id.iv_item_water_fall. inflate creates the tree and calls bind. bind throws a
 * NullPointerException naming the id if the image is absent.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class ItemRvWaterFallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemWaterFall;

  private ItemRvWaterFallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemWaterFall) {
    this.rootView = rootView;
    this.ivItemWaterFall = ivItemWaterFall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWaterFallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWaterFallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root. The parent, if any, only
    // provides layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_water_fall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWaterFallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // With one lookup, any failure here means iv_item_water_fall is absent among the descendants
    // of rootView. A rootView that is not a ViewGroup also ends here.
    missingId: {
      id = R.id.iv_item_water_fall;
      ImageView ivItemWaterFall = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWaterFall == null) {
        break missingId;
      }

      // The cast runs only after the image is found. A root that is not a ConstraintLayout throws
      // a ClassCastException here.
      return new ItemRvWaterFallBinding((ConstraintLayout) rootView, ivItemWaterFall);
    }
    // Maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
