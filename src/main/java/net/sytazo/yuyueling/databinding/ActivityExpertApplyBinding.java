/*
 * Binds the views of the activity_expert_apply layout, thirty child views of several widget types,
 * to final fields held by one immutable object. inflate inflates the layout, optionally adds it to
 * a parent and passes the root to bind. bind looks up every child by ID in a fixed order. It
 * either builds the binding through the private constructor or throws, naming the first ID it
 * could not find. getRoot returns the ConstraintLayout that bind was given.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.Textarea;
import net.sytazo.common.utils.RequiredTextView;
import net.sytazo.yuyueling.R;

public final class ActivityExpertApplyBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It holds the exact view handed to bind after the
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.action_bar in bind, not under an ID matching the field name, so the
   * layout must declare action_bar for this field to bind.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etDepartmentName;

  @NonNull
  public final EditText etGraduationSchool;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSellerName;

  @NonNull
  public final RequiredTextView rtvEntryCertificate;

  @NonNull
  public final RequiredTextView rtvEntryTraining;

  @NonNull
  public final RequiredTextView rtvSelExpertSkill;

  @NonNull
  public final RecyclerView rvCertificateImagesAhead;

  @NonNull
  public final RecyclerView rvCertificateImagesBack;

  @NonNull
  public final RecyclerView rvHeadImages;

  @NonNull
  public final RecyclerView rvProfileImages;

  @NonNull
  public final RecyclerView rvQualification;

  @NonNull
  public final RecyclerView rvTraining;

  @NonNull
  public final RecyclerView rvgGraduationCardImages;

  @NonNull
  public final Textarea taConsultMessage;

  @NonNull
  public final Textarea taConsultStyle;

  @NonNull
  public final Textarea taPracticeBackground;

  @NonNull
  public final Textarea taProfile;

  @NonNull
  public final TextView tvBtnSubmit;

  @NonNull
  public final TextView tvExpertSkill;

  @NonNull
  public final TextView tvLinkProtocol;

  @NonNull
  public final TextView tvSelAddress;

  @NonNull
  public final TextView tvSelCardType;

  @NonNull
  public final TextView tvSelCulture;

  @NonNull
  public final TextView tvSelGraduationDate;

  @NonNull
  public final TextView tvSelSex;

  /**
   * Takes the root plus thirty children in field order. Several parameters share a type: six
   * EditText, seven RecyclerView and eight TextView. Swapping two same-typed arguments still
   * compiles but stores the wrong view in a field, so bind's call must keep this exact order.
   */
  private ActivityExpertApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull CheckBox cbAgree, @NonNull EditText etDepartmentName,
      @NonNull EditText etGraduationSchool, @NonNull EditText etIdCard,
      @NonNull EditText etInviteCode, @NonNull EditText etName, @NonNull EditText etSellerName,
      @NonNull RequiredTextView rtvEntryCertificate, @NonNull RequiredTextView rtvEntryTraining,
      @NonNull RequiredTextView rtvSelExpertSkill,
      @NonNull RecyclerView rvCertificateImagesAhead,
      @NonNull RecyclerView rvCertificateImagesBack, @NonNull RecyclerView rvHeadImages,
      @NonNull RecyclerView rvProfileImages, @NonNull RecyclerView rvQualification,
      @NonNull RecyclerView rvTraining, @NonNull RecyclerView rvgGraduationCardImages,
      @NonNull Textarea taConsultMessage, @NonNull Textarea taConsultStyle,
      @NonNull Textarea taPracticeBackground, @NonNull Textarea taProfile,
      @NonNull TextView tvBtnSubmit, @NonNull TextView tvExpertSkill,
      @NonNull TextView tvLinkProtocol, @NonNull TextView tvSelAddress,
      @NonNull TextView tvSelCardType, @NonNull TextView tvSelCulture,
      @NonNull TextView tvSelGraduationDate, @NonNull TextView tvSelSex) {
    // Plain assignments with no checks of their own. Non-null fields are guaranteed only because
    // bind tested every view before calling here.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cbAgree = cbAgree;
    this.etDepartmentName = etDepartmentName;
    this.etGraduationSchool = etGraduationSchool;
    this.etIdCard = etIdCard;
    this.etInviteCode = etInviteCode;
    this.etName = etName;
    this.etSellerName = etSellerName;
    this.rtvEntryCertificate = rtvEntryCertificate;
    this.rtvEntryTraining = rtvEntryTraining;
    this.rtvSelExpertSkill = rtvSelExpertSkill;
    this.rvCertificateImagesAhead = rvCertificateImagesAhead;
    this.rvCertificateImagesBack = rvCertificateImagesBack;
    this.rvHeadImages = rvHeadImages;
    this.rvProfileImages = rvProfileImages;
    this.rvQualification = rvQualification;
    this.rvTraining = rvTraining;
    this.rvgGraduationCardImages = rvgGraduationCardImages;
    this.taConsultMessage = taConsultMessage;
    this.taConsultStyle = taConsultStyle;
    this.taPracticeBackground = taPracticeBackground;
    this.taProfile = taProfile;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvExpertSkill = tvExpertSkill;
    this.tvLinkProtocol = tvLinkProtocol;
    this.tvSelAddress = tvSelAddress;
    this.tvSelCardType = tvSelCardType;
    this.tvSelCulture = tvSelCulture;
    this.tvSelGraduationDate = tvSelGraduationDate;
    this.tvSelSex = tvSelSex;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, narrower than the View that the
   * ViewBinding interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root then gets no layout parameters generated
   * from a parent.
   */
  @NonNull
  public static ActivityExpertApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is passed only so the root's layout attributes are resolved against it.
    // attachToRoot stays false so the inflater returns the layout root itself, which bind must
    // receive.
    View root = inflater.inflate(R.layout.activity_expert_apply, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it without
    // a check. The view is added before bind, so a missing child still throws after the root is
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing root without inflating or creating views. The root must be
   * the layout's ConstraintLayout for the final cast to hold.
   */
  @NonNull
  public static ActivityExpertApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code after the block. Control can never fall off the block's end, because its last
    // statement returns.
    missingId: {
      // Lookups run in field order and stop at the first null. So if cbAgree and tvSelSex are both
      // absent, only action_bar's successor cbAgree is reported, and tvSelSex shows up only on a
      // later run once cbAgree exists.
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etDepartmentName;
      EditText etDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (etDepartmentName == null) {
        break missingId;
      }

      id = R.id.etGraduationSchool;
      EditText etGraduationSchool = ViewBindings.findChildViewById(rootView, id);
      if (etGraduationSchool == null) {
        break missingId;
      }

      id = R.id.etIdCard;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.etInviteCode;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etSellerName;
      EditText etSellerName = ViewBindings.findChildViewById(rootView, id);
      if (etSellerName == null) {
        break missingId;
      }

      id = R.id.rtvEntryCertificate;
      RequiredTextView rtvEntryCertificate = ViewBindings.findChildViewById(rootView, id);
      if (rtvEntryCertificate == null) {
        break missingId;
      }

      id = R.id.rtvEntryTraining;
      RequiredTextView rtvEntryTraining = ViewBindings.findChildViewById(rootView, id);
      if (rtvEntryTraining == null) {
        break missingId;
      }

      id = R.id.rtvSelExpertSkill;
      RequiredTextView rtvSelExpertSkill = ViewBindings.findChildViewById(rootView, id);
      if (rtvSelExpertSkill == null) {
        break missingId;
      }

      id = R.id.rvCertificateImagesAhead;
      RecyclerView rvCertificateImagesAhead = ViewBindings.findChildViewById(rootView, id);
      if (rvCertificateImagesAhead == null) {
        break missingId;
      }

      id = R.id.rvCertificateImagesBack;
      RecyclerView rvCertificateImagesBack = ViewBindings.findChildViewById(rootView, id);
      if (rvCertificateImagesBack == null) {
        break missingId;
      }

      id = R.id.rvHeadImages;
      RecyclerView rvHeadImages = ViewBindings.findChildViewById(rootView, id);
      if (rvHeadImages == null) {
        break missingId;
      }

      id = R.id.rvProfileImages;
      RecyclerView rvProfileImages = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileImages == null) {
        break missingId;
      }

      id = R.id.rvQualification;
      RecyclerView rvQualification = ViewBindings.findChildViewById(rootView, id);
      if (rvQualification == null) {
        break missingId;
      }

      id = R.id.rvTraining;
      RecyclerView rvTraining = ViewBindings.findChildViewById(rootView, id);
      if (rvTraining == null) {
        break missingId;
      }

      id = R.id.rvgGraduationCardImages;
      RecyclerView rvgGraduationCardImages = ViewBindings.findChildViewById(rootView, id);
      if (rvgGraduationCardImages == null) {
        break missingId;
      }

      id = R.id.taConsultMessage;
      Textarea taConsultMessage = ViewBindings.findChildViewById(rootView, id);
      if (taConsultMessage == null) {
        break missingId;
      }

      id = R.id.taConsultStyle;
      Textarea taConsultStyle = ViewBindings.findChildViewById(rootView, id);
      if (taConsultStyle == null) {
        break missingId;
      }

      id = R.id.taPracticeBackground;
      Textarea taPracticeBackground = ViewBindings.findChildViewById(rootView, id);
      if (taPracticeBackground == null) {
        break missingId;
      }

      id = R.id.taProfile;
      Textarea taProfile = ViewBindings.findChildViewById(rootView, id);
      if (taProfile == null) {
        break missingId;
      }

      id = R.id.tvBtnSubmit;
      TextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tvExpertSkill;
      TextView tvExpertSkill = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertSkill == null) {
        break missingId;
      }

      id = R.id.tvLinkProtocol;
      TextView tvLinkProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkProtocol == null) {
        break missingId;
      }

      id = R.id.tvSelAddress;
      TextView tvSelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelAddress == null) {
        break missingId;
      }

      id = R.id.tvSelCardType;
      TextView tvSelCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelCardType == null) {
        break missingId;
      }

      id = R.id.tvSelCulture;
      TextView tvSelCulture = ViewBindings.findChildViewById(rootView, id);
      if (tvSelCulture == null) {
        break missingId;
      }

      id = R.id.tvSelGraduationDate;
      TextView tvSelGraduationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelGraduationDate == null) {
        break missingId;
      }

      id = R.id.tvSelSex;
      TextView tvSelSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSelSex == null) {
        break missingId;
      }

      // Reached only after all thirty lookups returned views. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityExpertApplyBinding((ConstraintLayout) rootView, actionBar, cbAgree,
          etDepartmentName, etGraduationSchool, etIdCard, etInviteCode, etName, etSellerName,
          rtvEntryCertificate, rtvEntryTraining, rtvSelExpertSkill, rvCertificateImagesAhead,
          rvCertificateImagesBack, rvHeadImages, rvProfileImages, rvQualification, rvTraining,
          rvgGraduationCardImages, taConsultMessage, taConsultStyle, taPracticeBackground, taProfile,
          tvBtnSubmit, tvExpertSkill, tvLinkProtocol, tvSelAddress, tvSelCardType, tvSelCulture,
          tvSelGraduationDate, tvSelSex);
    }
    // id still holds the ID of the failed lookup. getResourceName turns it into the
    // package:type/entry form, so a missing etName yields a message ending in id/etName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of every field,
    // and callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
