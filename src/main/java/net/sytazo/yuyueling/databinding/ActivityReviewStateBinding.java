package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.utils.MyConstra;
import net.sytazo.yuyueling.R;

public final class ActivityReviewStateBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to ConstraintLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the IDs, so action_bars gives actionBars. Every field is set once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final ActionBar actionBars;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout clAuditSuccess;

  @NonNull
  public final ConstraintLayout constraintLayout33;

  @NonNull
  public final ImageView imageView73;

  @NonNull
  public final ImageView ivAudit;

  @NonNull
  public final MyConstra mcBack;

  @NonNull
  public final TextView textView225;

  @NonNull
  public final TextView textView229;

  @NonNull
  public final TextView tvAuditButton;

  @NonNull
  public final TextView tvAuditStatus;

  @NonNull
  public final TextView tvAuditTip;

  /**
   * The constructor is private and reached only from bind after each argument has been checked for
   * null.
   */
  private ActivityReviewStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBars, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout clAuditSuccess, @NonNull ConstraintLayout constraintLayout33,
      @NonNull ImageView imageView73, @NonNull ImageView ivAudit, @NonNull MyConstra mcBack,
      @NonNull TextView textView225, @NonNull TextView textView229, @NonNull TextView tvAuditButton,
      @NonNull TextView tvAuditStatus, @NonNull TextView tvAuditTip) {
    this.rootView = rootView;
    this.actionBars = actionBars;
    this.checkBox = checkBox;
    this.clAuditSuccess = clAuditSuccess;
    this.constraintLayout33 = constraintLayout33;
    this.imageView73 = imageView73;
    this.ivAudit = ivAudit;
    this.mcBack = mcBack;
    this.textView225 = textView225;
    this.textView229 = textView229;
    this.tvAuditButton = tvAuditButton;
    this.tvAuditStatus = tvAuditStatus;
    this.tvAuditTip = tvAuditTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for its layout params, with attachToRoot false, so root is the
    // layout itself. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_review_state, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks to the error path with id still set to
    // that view's ID. If mc_back and tv_audit_tip were both missing, only mc_back would be
    // reported.
    missingId: {
      id = R.id.action_bars;
      // The lookup covers only descendants of rootView. A match whose class differs from the
      // declared type throws ClassCastException here.
      ActionBar actionBars = ViewBindings.findChildViewById(rootView, id);
      if (actionBars == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cl_audit_success;
      ConstraintLayout clAuditSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clAuditSuccess == null) {
        break missingId;
      }

      id = R.id.constraintLayout33;
      ConstraintLayout constraintLayout33 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout33 == null) {
        break missingId;
      }

      id = R.id.imageView73;
      ImageView imageView73 = ViewBindings.findChildViewById(rootView, id);
      if (imageView73 == null) {
        break missingId;
      }

      id = R.id.iv_audit;
      ImageView ivAudit = ViewBindings.findChildViewById(rootView, id);
      if (ivAudit == null) {
        break missingId;
      }

      // The view with this ID has to be a MyConstra or a subclass of it for this assignment to
      // succeed.
      id = R.id.mc_back;
      MyConstra mcBack = ViewBindings.findChildViewById(rootView, id);
      if (mcBack == null) {
        break missingId;
      }

      id = R.id.textView225;
      TextView textView225 = ViewBindings.findChildViewById(rootView, id);
      if (textView225 == null) {
        break missingId;
      }

      id = R.id.textView229;
      TextView textView229 = ViewBindings.findChildViewById(rootView, id);
      if (textView229 == null) {
        break missingId;
      }

      id = R.id.tv_audit_button;
      TextView tvAuditButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditButton == null) {
        break missingId;
      }

      id = R.id.tv_audit_status;
      TextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStatus == null) {
        break missingId;
      }

      id = R.id.tv_audit_tip;
      TextView tvAuditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's root has changed to
      // another type.
      return new ActivityReviewStateBinding((ConstraintLayout) rootView, actionBars, checkBox,
          clAuditSuccess, constraintLayout33, imageView73, ivAudit, mcBack, textView225,
          textView229, tvAuditButton, tvAuditStatus, tvAuditTip);
    }
    // The ID is resolved to its resource name for the message, and the missing view is reported as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
