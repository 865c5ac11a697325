/*
 * Binds the dialog_user_agreement layout, whose root is a ConstraintLayout, to typed fields for
 * two Buttons, a MediumBoldTextView, a LinearLayout and a TextView. The inflate overloads create
 * the tree and pass its root to bind, which resolves the five children by id in a fixed order and
 * throws a NullPointerException naming the first absent one. A returned binding therefore always
 * has every field non-null, and none of the fields change after construction.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.MediumBoldTextView;
import net.sytazo.yuyueling.R;

public final class DialogUserAgreementBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final MediumBoldTextView mediumBoldTextView;

  @NonNull
  public final LinearLayout pa;

  @NonNull
  public final TextView tvUserAgreementConsent;

  private DialogUserAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnCancel, @NonNull MediumBoldTextView mediumBoldTextView,
      @NonNull LinearLayout pa, @NonNull TextView tvUserAgreementConsent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.mediumBoldTextView = mediumBoldTextView;
    this.pa = pa;
    this.tvUserAgreementConsent = tvUserAgreementConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent; parent, if given,
    // only shapes the root's layout params. With attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.dialog_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example a layout lacking btn_cancel reports R.id.btn_cancel, and mediumBoldTextView, pa
    // and tv_user_agreement_consent are then never looked up.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.mediumBoldTextView;
      MediumBoldTextView mediumBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediumBoldTextView == null) {
        break missingId;
      }

      id = R.id.pa;
      LinearLayout pa = ViewBindings.findChildViewById(rootView, id);
      if (pa == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_consent;
      TextView tvUserAgreementConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreementConsent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new DialogUserAgreementBinding((ConstraintLayout) rootView, btnAgree, btnCancel,
          mediumBoldTextView, pa, tvUserAgreementConsent);
    }
    // Converts the failed id into its resource name, in package:id/entry form, so the exception
    // text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
