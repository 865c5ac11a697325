/*
 * Wraps the views of the activity_expert_training_form layout in typed final fields, so callers
 * need no id lookups of their own. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves thirteen child views by id in a fixed order and passes them to the private
 * constructor, with the root cast to LinearLayout. If any view is absent, binding stops with an
 * exception naming its id, so a returned instance has every field non-null.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.Textarea;
import net.sytazo.common.utils.RequiredTextView;
import net.sytazo.yuyueling.R;

/**
 * Instances come only from bind, because the constructor is private, and they hold no state beyond
 * view references set once at construction.
 */
public final class ActivityExpertTrainingFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llEndTimeFieldContainer;

  @NonNull
  public final RequiredTextView requiredTextView21;

  @NonNull
  public final RequiredTextView rtvGetTimeLabel;

  @NonNull
  public final RequiredTextView rtvImageLabel;

  @NonNull
  public final RequiredTextView rtvNameLabel;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final Textarea taRemark;

  @NonNull
  public final TextView tvBtnSubmit;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvSelEndTime;

  @NonNull
  public final TextView tvSelGetTime;

  /**
   * Only bind calls this, after checking that each view exists. Several neighbouring parameters
   * share a type, so an argument swap would still compile and silently put views in the wrong
   * fields.
   */
  private ActivityExpertTrainingFormBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull EditText etName,
      @NonNull LinearLayout llEndTimeFieldContainer,
      @NonNull RequiredTextView requiredTextView21, @NonNull RequiredTextView rtvGetTimeLabel,
      @NonNull RequiredTextView rtvImageLabel, @NonNull RequiredTextView rtvNameLabel,
      @NonNull RecyclerView rvImages, @NonNull Textarea taRemark, @NonNull TextView tvBtnSubmit,
      @NonNull TextView tvRemarkTitle, @NonNull TextView tvSelEndTime,
      @NonNull TextView tvSelGetTime) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.etName = etName;
    this.llEndTimeFieldContainer = llEndTimeFieldContainer;
    this.requiredTextView21 = requiredTextView21;
    this.rtvGetTimeLabel = rtvGetTimeLabel;
    this.rtvImageLabel = rtvImageLabel;
    this.rtvNameLabel = rtvNameLabel;
    this.rvImages = rvImages;
    this.taRemark = taRemark;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvSelEndTime = tvSelEndTime;
    this.tvSelGetTime = tvSelGetTime;
  }

  /**
   * Returns the same LinearLayout that bind was given, the top of the inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not resolved against any container,
   * and the view is returned detached.
   */
  @NonNull
  public static ActivityExpertTrainingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ActivityExpertTrainingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still receives parent so it can build
    // layout params for the root; attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_expert_training_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, so a view may sit at any depth. When several
   * are absent, the first one in this order is the one reported. rootView itself must be a
   * LinearLayout, or the cast at the end throws ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  public static ActivityExpertTrainingFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.llEndTimeFieldContainer;
      LinearLayout llEndTimeFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEndTimeFieldContainer == null) {
        break missingId;
      }

      id = R.id.requiredTextView21;
      RequiredTextView requiredTextView21 = ViewBindings.findChildViewById(rootView, id);
      if (requiredTextView21 == null) {
        break missingId;
      }

      id = R.id.rtvGetTimeLabel;
      RequiredTextView rtvGetTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rtvGetTimeLabel == null) {
        break missingId;
      }

      id = R.id.rtvImageLabel;
      RequiredTextView rtvImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (rtvImageLabel == null) {
        break missingId;
      }

      id = R.id.rtvNameLabel;
      RequiredTextView rtvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (rtvNameLabel == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.taRemark;
      Textarea taRemark = ViewBindings.findChildViewById(rootView, id);
      if (taRemark == null) {
        break missingId;
      }

      id = R.id.tvBtnSubmit;
      TextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tvRemarkTitle;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tvSelEndTime;
      TextView tvSelEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelEndTime == null) {
        break missingId;
      }

      id = R.id.tvSelGetTime;
      TextView tvSelGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelGetTime == null) {
        break missingId;
      }

      return new ActivityExpertTrainingFormBinding((LinearLayout) rootView, actionBar, etName,
          llEndTimeFieldContainer, requiredTextView21, rtvGetTimeLabel, rtvImageLabel, rtvNameLabel,
          rvImages, taRemark, tvBtnSubmit, tvRemarkTitle, tvSelEndTime, tvSelGetTime);
    }
    // getResourceName returns the full package:id/entry form, for example one ending in
    // id/tvSelGetTime when that last lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers never have to declare it; its message is the
    // fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
