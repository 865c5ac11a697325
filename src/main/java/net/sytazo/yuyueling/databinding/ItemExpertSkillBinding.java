/*
 * Binds the item_expert_skill layout: a ConstraintLayout root with one image and two text
 * children. inflate creates the tree and hands the root to bind. bind looks up the three children
 * in order and throws, naming the first id it cannot find, or else wraps all of them in a new
 * instance.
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

public final class ItemExpertSkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.imageView22, the same name as the field.
   */
  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView tvSkillDesc;

  @NonNull
  public final TextView tvSkillTitle;

  private ItemExpertSkillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView22, @NonNull TextView tvSkillDesc,
      @NonNull TextView tvSkillTitle) {
    this.rootView = rootView;
    this.imageView22 = imageView22;
    this.tvSkillDesc = tvSkillDesc;
    this.tvSkillTitle = tvSkillTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root. The root is added to it below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_expert_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertSkillBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // With three lookups, bind either returns a full binding or reports exactly one id. For
    // example, if tvSkillDesc and tvSkillTitle were both absent, only tvSkillDesc would be
    // reported.
    missingId: {
      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.tvSkillDesc;
      TextView tvSkillDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSkillDesc == null) {
        break missingId;
      }

      id = R.id.tvSkillTitle;
      TextView tvSkillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkillTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind throws ClassCastException if it is
      // given a view of another type.
      return new ItemExpertSkillBinding((ConstraintLayout) rootView, imageView22, tvSkillDesc,
          tvSkillTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
