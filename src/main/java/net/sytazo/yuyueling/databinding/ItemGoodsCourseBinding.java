/*
 * Binds the item_goods_course layout, whose top view must be a ConstraintLayout, by looking up its
 * three child views. The inflate overloads inflate the layout and call bind; bind returns a
 * complete binding or throws for the first missing id.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

/**
 * Only bind creates instances, and each holds the root plus three views that never change.
 */
public final class ItemGoodsCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtvCourseItemPlay;

  @NonNull
  public final TextView tvCourseItemDesc;

  @NonNull
  public final TextView tvCourseItemTitle;

  private ItemGoodsCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView dtvCourseItemPlay, @NonNull TextView tvCourseItemDesc,
      @NonNull TextView tvCourseItemTitle) {
    this.rootView = rootView;
    this.dtvCourseItemPlay = dtvCourseItemPlay;
    this.tvCourseItemDesc = tvCourseItemDesc;
    this.tvCourseItemTitle = tvCourseItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding to parent is done below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_goods_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with root already attached.
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dtvCourseItemPlay;
      DrawableTextView dtvCourseItemPlay = ViewBindings.findChildViewById(rootView, id);
      if (dtvCourseItemPlay == null) {
        break missingId;
      }

      id = R.id.tvCourseItemDesc;
      TextView tvCourseItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseItemDesc == null) {
        break missingId;
      }

      id = R.id.tvCourseItemTitle;
      TextView tvCourseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseItemTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new ItemGoodsCourseBinding((ConstraintLayout) rootView, dtvCourseItemPlay,
          tvCourseItemDesc, tvCourseItemTitle);
    }
    // getResourceName gives the full resource name of the failing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
