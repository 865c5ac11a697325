/*
 * Binds the profile layout: a LinearLayout root with seventeen required descendants, namely one
 * LinearLayout container, one RoundedImageView and fifteen TextViews. Both inflate overloads
 * inflate the layout and call bind, which checks every id in field order before building anything.
 * The binding keeps direct references to the views, so callers change the screen through its
 * fields. A missing view stops bind with an exception naming that view's id.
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
 * Each public field is final and assigned once by the private constructor, so a binding always
 * points at the same views for its whole life.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeadImgContainer;

  /**
   * bind assigns the lookup result to this type, so the view in the layout must be a
   * RoundedImageView or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivHeadImg;

  @NonNull
  public final TextView tvBtnCancelAccount;

  @NonNull
  public final TextView tvBtnLogout;

  @NonNull
  public final TextView tvFamilyMemberNum;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvMemberCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSelBirthAddress;

  @NonNull
  public final TextView tvSelBirthDay;

  @NonNull
  public final TextView tvSelCulture;

  @NonNull
  public final TextView tvSelHousehold;

  @NonNull
  public final TextView tvSelMaritalStatus;

  @NonNull
  public final TextView tvSelNationality;

  @NonNull
  public final TextView tvSelSex;

  @NonNull
  public final TextView tvUserNickName;

  @NonNull
  public final TextView tvUserSignature;

  /**
   * The argument order in bind must match this list. Fifteen parameters share the TextView type,
   * so a swap would compile and bind the wrong views.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeadImgContainer, @NonNull RoundedImageView rivHeadImg,
      @NonNull TextView tvBtnCancelAccount, @NonNull TextView tvBtnLogout,
      @NonNull TextView tvFamilyMemberNum, @NonNull TextView tvMail,
      @NonNull TextView tvMemberCode, @NonNull TextView tvPhone,
      @NonNull TextView tvSelBirthAddress, @NonNull TextView tvSelBirthDay,
      @NonNull TextView tvSelCulture, @NonNull TextView tvSelHousehold,
      @NonNull TextView tvSelMaritalStatus, @NonNull TextView tvSelNationality,
      @NonNull TextView tvSelSex, @NonNull TextView tvUserNickName,
      @NonNull TextView tvUserSignature) {
    this.rootView = rootView;
    this.llHeadImgContainer = llHeadImgContainer;
    this.rivHeadImg = rivHeadImg;
    this.tvBtnCancelAccount = tvBtnCancelAccount;
    this.tvBtnLogout = tvBtnLogout;
    this.tvFamilyMemberNum = tvFamilyMemberNum;
    this.tvMail = tvMail;
    this.tvMemberCode = tvMemberCode;
    this.tvPhone = tvPhone;
    this.tvSelBirthAddress = tvSelBirthAddress;
    this.tvSelBirthDay = tvSelBirthDay;
    this.tvSelCulture = tvSelCulture;
    this.tvSelHousehold = tvSelHousehold;
    this.tvSelMaritalStatus = tvSelMaritalStatus;
    this.tvSelNationality = tvSelNationality;
    this.tvSelSex = tvSelSex;
    this.tvUserNickName = tvUserNickName;
    this.tvUserSignature = tvUserSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step, never
    // inside the inflater.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this addView call throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // id is set before each lookup so the exception after the block can report the one that
      // failed.
      id = R.id.llHeadImgContainer;
      LinearLayout llHeadImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeadImgContainer == null) {
        break missingId;
      }

      id = R.id.rivHeadImg;
      // findChildViewById returns null when no descendant has this id; a match of another class
      // fails at this assignment with ClassCastException.
      RoundedImageView rivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (rivHeadImg == null) {
        break missingId;
      }

      id = R.id.tvBtnCancelAccount;
      TextView tvBtnCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancelAccount == null) {
        break missingId;
      }

      id = R.id.tvBtnLogout;
      TextView tvBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLogout == null) {
        break missingId;
      }

      id = R.id.tvFamilyMemberNum;
      TextView tvFamilyMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMemberNum == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvMemberCode;
      TextView tvMemberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCode == null) {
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

      id = R.id.tvUserNickName;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // This is the last check. If tvSelSex and tvUserSignature were both missing, the message
      // would name only tvSelSex, because the block is left at the first null.
      id = R.id.tvUserSignature;
      TextView tvUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSignature == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the root cast then throws
      // ClassCastException if the root view is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, llHeadImgContainer, rivHeadImg,
          tvBtnCancelAccount, tvBtnLogout, tvFamilyMemberNum, tvMail, tvMemberCode, tvPhone,
          tvSelBirthAddress, tvSelBirthDay, tvSelCulture, tvSelHousehold, tvSelMaritalStatus,
          tvSelNationality, tvSelSex, tvUserNickName, tvUserSignature);
    }
    // The resource name has the package:type/entry form, so a missing tvPhone is reported as the
    // app package followed by :id/tvPhone.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
