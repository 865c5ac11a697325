/*
 * Binds a layout rooted in a ConstraintLayout that holds one ImageView and four TextViews, each
 * exposed as a public field. The one-argument inflate delegates with no parent. The three-argument
 * form inflates detached, optionally adds the view to parent, and passes the inflated view to
 * bind. bind looks up the five IDs in a fixed order and either returns a complete binding or
 * throws, naming the first one it could not find.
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

public final class ItemApplyExpertTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpDelete;

  @NonNull
  public final TextView textView227;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvExpAddress;

  @NonNull
  public final TextView tvStarttime;

  private ItemApplyExpertTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExpDelete, @NonNull TextView textView227, @NonNull TextView tvEndtime,
      @NonNull TextView tvExpAddress, @NonNull TextView tvStarttime) {
    this.rootView = rootView;
    this.ivExpDelete = ivExpDelete;
    this.textView227 = textView227;
    this.tvEndtime = tvEndtime;
    this.tvExpAddress = tvExpAddress;
    this.tvStarttime = tvStarttime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyExpertTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout parameters are not applied, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyExpertTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the returned value is the inflated
    // root itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_apply_expert_training, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyExpertTrainingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_exp_delete;
      ImageView ivExpDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivExpDelete == null) {
        break missingId;
      }

      id = R.id.textView227;
      TextView textView227 = ViewBindings.findChildViewById(rootView, id);
      if (textView227 == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_exp_address;
      TextView tvExpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpAddress == null) {
        break missingId;
      }

      // Looked up last. For example, if iv_exp_delete and textView227 are both missing, the
      // message names only iv_exp_delete, because the first break skips every later lookup.
      id = R.id.tv_starttime;
      TextView tvStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvStarttime == null) {
        break missingId;
      }

      return new ItemApplyExpertTrainingBinding((ConstraintLayout) rootView, ivExpDelete,
          textView227, tvEndtime, tvExpAddress, tvStarttime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
