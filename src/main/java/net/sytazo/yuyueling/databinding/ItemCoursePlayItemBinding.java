/*
 * Binds the item_course_play_item layout, whose root is a ConstraintLayout with four required
 * children: an image, two text views and a DrawableTextView. Inflation builds the view tree and
 * passes it to bind. bind checks each child and builds the holder only when none is missing;
 * otherwise it throws and names the first missing one.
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

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ItemCoursePlayItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvCourseITemType;

  @NonNull
  public final DrawableTextView tvCourseItemDuration;

  @NonNull
  public final TextView tvCourseItemTitle;

  /**
   * Private; bind calls it only after all four lookups succeed.
   */
  private ItemCoursePlayItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLock,
      @NonNull TextView tvCourseITemType, @NonNull DrawableTextView tvCourseItemDuration,
      @NonNull TextView tvCourseItemTitle) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.tvCourseITemType = tvCourseITemType;
    this.tvCourseItemDuration = tvCourseItemDuration;
    this.tvCourseItemTitle = tvCourseItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursePlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only provides layout parameters; attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_course_play_item, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursePlayItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it pointing at the first missing view.
    // For example, if tvCourseItemDuration is absent, ivLock and tvCourseITemType were found and
    // tvCourseItemTitle is never looked up.
    missingId: {
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvCourseITemType;
      TextView tvCourseITemType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseITemType == null) {
        break missingId;
      }

      id = R.id.tvCourseItemDuration;
      DrawableTextView tvCourseItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseItemDuration == null) {
        break missingId;
      }

      id = R.id.tvCourseItemTitle;
      TextView tvCourseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseItemTitle == null) {
        break missingId;
      }

      // This cast throws if the root handed to bind is not a ConstraintLayout.
      return new ItemCoursePlayItemBinding((ConstraintLayout) rootView, ivLock, tvCourseITemType,
          tvCourseItemDuration, tvCourseItemTitle);
    }
    // Converts the id of the missing view into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
