/*
 * Wraps the activity_expert_profile layout's views in typed, non-null fields: the head image, its
 * container, and nine TextViews, one of them the logout button. Instances come from inflate, which
 * builds the tree from the layout resource and hands its root to bind, or from bind on an existing
 * tree. bind finds each required child by id in a fixed order. It either passes them all to the
 * private constructor or throws, naming the first id it could not find. getRoot returns the
 * top-level LinearLayout.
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
 * 原始文件： activity_expert_profile.xml
 */
public final class ActivityExpertProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeadImgContainer;

  @NonNull
  public final RoundedImageView rivHeadImg;

  @NonNull
  public final TextView tvBtnLogout;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvExpertConsultMessage;

  @NonNull
  public final TextView tvExpertConsultingStyle;

  @NonNull
  public final TextView tvExpertPracticeBackground;

  @NonNull
  public final TextView tvExpertProfile;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSelAddress;

  @NonNull
  public final TextView tvSelExpertSkill;

  private ActivityExpertProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeadImgContainer, @NonNull RoundedImageView rivHeadImg,
      @NonNull TextView tvBtnLogout, @NonNull TextView tvCode,
      @NonNull TextView tvExpertConsultMessage, @NonNull TextView tvExpertConsultingStyle,
      @NonNull TextView tvExpertPracticeBackground, @NonNull TextView tvExpertProfile,
      @NonNull TextView tvPhone, @NonNull TextView tvSelAddress,
      @NonNull TextView tvSelExpertSkill) {
    this.rootView = rootView;
    this.llHeadImgContainer = llHeadImgContainer;
    this.rivHeadImg = rivHeadImg;
    this.tvBtnLogout = tvBtnLogout;
    this.tvCode = tvCode;
    this.tvExpertConsultMessage = tvExpertConsultMessage;
    this.tvExpertConsultingStyle = tvExpertConsultingStyle;
    this.tvExpertPracticeBackground = tvExpertPracticeBackground;
    this.tvExpertProfile = tvExpertProfile;
    this.tvPhone = tvPhone;
    this.tvSelAddress = tvSelAddress;
    this.tvSelExpertSkill = tvSelExpertSkill;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params here. The
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted. The parent only supplies layout params, and the
    // addView below does the attaching, so the view is added once. The parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_expert_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first failure. When several views are missing, only the earliest in
      // this order is reported, and fixing it may expose the next.
      id = R.id.llHeadImgContainer;
      LinearLayout llHeadImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeadImgContainer == null) {
        break missingId;
      }

      id = R.id.rivHeadImg;
      RoundedImageView rivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (rivHeadImg == null) {
        break missingId;
      }

      id = R.id.tvBtnLogout;
      TextView tvBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLogout == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvExpertConsultMessage;
      TextView tvExpertConsultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertConsultMessage == null) {
        break missingId;
      }

      id = R.id.tvExpertConsultingStyle;
      TextView tvExpertConsultingStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertConsultingStyle == null) {
        break missingId;
      }

      id = R.id.tvExpertPracticeBackground;
      TextView tvExpertPracticeBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertPracticeBackground == null) {
        break missingId;
      }

      id = R.id.tvExpertProfile;
      TextView tvExpertProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertProfile == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSelAddress;
      TextView tvSelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelAddress == null) {
        break missingId;
      }

      id = R.id.tvSelExpertSkill;
      TextView tvSelExpertSkill = ViewBindings.findChildViewById(rootView, id);
      if (tvSelExpertSkill == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. Nine neighbouring arguments share the type
      // TextView, so a swapped order would still compile but bind the wrong views. Keep this list
      // matched to the constructor.
      return new ActivityExpertProfileBinding((LinearLayout) rootView, llHeadImgContainer, rivHeadImg,
          tvBtnLogout, tvCode, tvExpertConsultMessage, tvExpertConsultingStyle,
          tvExpertPracticeBackground, tvExpertProfile, tvPhone, tvSelAddress, tvSelExpertSkill);
    }
    // Example: if tvCode is absent, the first three lookups succeed and id still holds
    // R.id.tvCode. The message then carries its resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
