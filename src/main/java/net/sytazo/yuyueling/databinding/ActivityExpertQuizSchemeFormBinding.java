/*
 * Holds typed references to the activity_expert_quiz_scheme_form layout's rvImages RecyclerView,
 * its Textarea and the submit TextView. inflate builds the tree from the resource and delegates to
 * bind. bind looks up the three children in order and builds the binding once all are found;
 * otherwise it throws, naming the first missing id. getRoot returns the LinearLayout root.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.Textarea;
import net.sytazo.yuyueling.R;

/**
 * 原始文件： activity_expert_quiz_scheme_form.xml
 */
public final class ActivityExpertQuizSchemeFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final Textarea taDesc;

  @NonNull
  public final TextView tvBtnSubmit;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityExpertQuizSchemeFormBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvImages, @NonNull Textarea taDesc, @NonNull TextView tvBtnSubmit) {
    this.rootView = rootView;
    this.rvImages = rvImages;
    this.taDesc = taDesc;
    this.tvBtnSubmit = tvBtnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertQuizSchemeFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertQuizSchemeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params. The addView below does the attaching when asked, and
    // then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_expert_quiz_scheme_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertQuizSchemeFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.taDesc;
      Textarea taDesc = ViewBindings.findChildViewById(rootView, id);
      if (taDesc == null) {
        break missingId;
      }

      id = R.id.tvBtnSubmit;
      TextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      // rootView itself is cast, not looked up, so bind must be handed the layout's root
      // LinearLayout and not one of its children.
      return new ActivityExpertQuizSchemeFormBinding((LinearLayout) rootView, rvImages, taDesc,
          tvBtnSubmit);
    }
    // Example: a tree holding rvImages and taDesc but not tvBtnSubmit leaves the block at the
    // third check, so the message names tvBtnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
