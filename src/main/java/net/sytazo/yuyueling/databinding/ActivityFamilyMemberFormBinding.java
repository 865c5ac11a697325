/*
 * Gives typed access to the views of the activity_family_member_form layout: a head image inside
 * its container, a submit text view, and text views for mail, phone, user name and the various
 * selected values. inflate builds the view tree and delegates to bind. bind fetches fourteen
 * descendants by id, stops at the first one not found, and otherwise constructs the binding around
 * the LinearLayout root. The class holds no logic, and callers reach the views through its public
 * final fields.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;

/**
 * Every field is final and set once, so a freshly inflated layout needs a new binding rather than
 * reuse of this one.
 */
public final class ActivityFamilyMemberFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeadImgContainer;

  @NonNull
  public final RoundedImageView rivHeadImg;

  @NonNull
  public final TextView tvBtnSubmit;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSelBirthAddress;

  @NonNull
  public final TextView tvSelBirthDay;

  @NonNull
  public final TextView tvSelCulture;

  @NonNull
  public final TextView tvSelFamilyMemberType;

  @NonNull
  public final TextView tvSelHousehold;

  @NonNull
  public final TextView tvSelMaritalStatus;

  @NonNull
  public final TextView tvSelNationality;

  @NonNull
  public final TextView tvSelSex;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameter order mirrors the field order and the argument list in bind. Every parameter except
   * rivHeadImg is a LinearLayout or a TextView, so a reorder would compile cleanly yet mix up the
   * fields.
   */
  private ActivityFamilyMemberFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeadImgContainer, @NonNull RoundedImageView rivHeadImg,
      @NonNull TextView tvBtnSubmit, @NonNull TextView tvMail, @NonNull TextView tvPhone,
      @NonNull TextView tvSelBirthAddress, @NonNull TextView tvSelBirthDay,
      @NonNull TextView tvSelCulture, @NonNull TextView tvSelFamilyMemberType,
      @NonNull TextView tvSelHousehold, @NonNull TextView tvSelMaritalStatus,
      @NonNull TextView tvSelNationality, @NonNull TextView tvSelSex,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llHeadImgContainer = llHeadImgContainer;
    this.rivHeadImg = rivHeadImg;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvMail = tvMail;
    this.tvPhone = tvPhone;
    this.tvSelBirthAddress = tvSelBirthAddress;
    this.tvSelBirthDay = tvSelBirthDay;
    this.tvSelCulture = tvSelCulture;
    this.tvSelFamilyMemberType = tvSelFamilyMemberType;
    this.tvSelHousehold = tvSelHousehold;
    this.tvSelMaritalStatus = tvSelMaritalStatus;
    this.tvSelNationality = tvSelNationality;
    this.tvSelSex = tvSelSex;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and the caller
   * must add it or set it as content.
   */
  @NonNull
  public static ActivityFamilyMemberFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below attaches the view just as attachToRoot true
    // would, but inflate then returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_family_member_form, parent, false);
    // If attachToParent is true while parent is null, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fourteen lookups run in field order. If tvMail and tvPhone were both absent, only tvMail
   * would be named, because the block exits at the first null.
   */
  @NonNull
  public static ActivityFamilyMemberFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.llHeadImgContainer;
      LinearLayout llHeadImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeadImgContainer == null) {
        break missingId;
      }

      id = R.id.rivHeadImg;
      // If the layout declared a different class for this id, the typed assignment would throw
      // ClassCastException instead of producing the missing-view exception.
      RoundedImageView rivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (rivHeadImg == null) {
        break missingId;
      }

      id = R.id.tvBtnSubmit;
      TextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSelBirthAddress;
      TextView tvSelBirthAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelBirthAddress == null) {
        break missingId;
      }

      id = R.id.tvSelBirthDay;
      TextView tvSelBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSelBirthDay == null) {
        break missingId;
      }

      id = R.id.tvSelCulture;
      TextView tvSelCulture = ViewBindings.findChildViewById(rootView, id);
      if (tvSelCulture == null) {
        break missingId;
      }

      id = R.id.tvSelFamilyMemberType;
      TextView tvSelFamilyMemberType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelFamilyMemberType == null) {
        break missingId;
      }

      id = R.id.tvSelHousehold;
      TextView tvSelHousehold = ViewBindings.findChildViewById(rootView, id);
      if (tvSelHousehold == null) {
        break missingId;
      }

      id = R.id.tvSelMaritalStatus;
      TextView tvSelMaritalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSelMaritalStatus == null) {
        break missingId;
      }

      id = R.id.tvSelNationality;
      TextView tvSelNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvSelNationality == null) {
        break missingId;
      }

      id = R.id.tvSelSex;
      TextView tvSelSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSelSex == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Every child has been found
      // by this point, so a different root type shows up here as ClassCastException.
      return new ActivityFamilyMemberFormBinding((LinearLayout) rootView, llHeadImgContainer,
          rivHeadImg, tvBtnSubmit, tvMail, tvPhone, tvSelBirthAddress, tvSelBirthDay, tvSelCulture,
          tvSelFamilyMemberType, tvSelHousehold, tvSelMaritalStatus, tvSelNationality, tvSelSex,
          tvUserName);
    }
    // Execution reaches this line only through a break, so id holds the last id tried, which is
    // the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
