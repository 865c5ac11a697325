/*
 * Holds typed references to the views of the activity_conversation layout under a ConstraintLayout
 * root. It binds two nested ConstraintLayouts, a FrameLayout, the image views consultImg,
 * ivFeedack and ivReturn, and ten text views. Some of these text views form label and value pairs.
 * The inflate overloads create the root and pass it to bind, which resolves the fifteen children
 * in a fixed order. bind returns a binding only when all are found, and otherwise throws naming
 * the first missing id.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class ActivityConversationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees its type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ImageView consultImg;

  /**
   * The only FrameLayout bound; bind looks it up under fl_chat_container.
   */
  @NonNull
  public final FrameLayout flChatContainer;

  @NonNull
  public final TextView helpNumber;

  /**
   * Each Num field is the value view paired by name with the label field just above it, e.g.
   * helpNumber with helpNumberNum.
   */
  @NonNull
  public final TextView helpNumberNum;

  @NonNull
  public final ImageView ivFeedack;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView licensePeriod;

  @NonNull
  public final TextView licensePeriodNum;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView serviceTimeNum;

  @NonNull
  public final TextView tvIsnotOnline;

  @NonNull
  public final TextView tvIsnotOnlineText;

  @NonNull
  public final TextView tvUsernameSession;

  /**
   * Private and takes the fifteen views in the same order bind finds them; only bind calls it.
   */
  private ActivityConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout15, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ImageView consultImg, @NonNull FrameLayout flChatContainer,
      @NonNull TextView helpNumber, @NonNull TextView helpNumberNum, @NonNull ImageView ivFeedack,
      @NonNull ImageView ivReturn, @NonNull TextView licensePeriod,
      @NonNull TextView licensePeriodNum, @NonNull TextView serviceTime,
      @NonNull TextView serviceTimeNum, @NonNull TextView tvIsnotOnline,
      @NonNull TextView tvIsnotOnlineText, @NonNull TextView tvUsernameSession) {
    this.rootView = rootView;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout7 = constraintLayout7;
    this.consultImg = consultImg;
    this.flChatContainer = flChatContainer;
    this.helpNumber = helpNumber;
    this.helpNumberNum = helpNumberNum;
    this.ivFeedack = ivFeedack;
    this.ivReturn = ivReturn;
    this.licensePeriod = licensePeriod;
    this.licensePeriodNum = licensePeriodNum;
    this.serviceTime = serviceTime;
    this.serviceTimeNum = serviceTimeNum;
    this.tvIsnotOnline = tvIsnotOnline;
    this.tvIsnotOnlineText = tvIsnotOnlineText;
    this.tvUsernameSession = tvUsernameSession;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching is the addView below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing view throws after the root may already be in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each lookup casts its result to the declared type, so a view of the wrong type throws
    // ClassCastException instead of reaching the missing-id path. The first null ends the block;
    // for example, an absent iv_return leaves id at R.id.iv_return.
    missingId: {
      id = R.id.constraintLayout15;
      ConstraintLayout constraintLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout15 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      // Snake_case ids such as consult_img map to camelCase fields by dropping each underscore and
      // capitalising the next letter.
      id = R.id.consult_img;
      ImageView consultImg = ViewBindings.findChildViewById(rootView, id);
      if (consultImg == null) {
        break missingId;
      }

      id = R.id.fl_chat_container;
      FrameLayout flChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChatContainer == null) {
        break missingId;
      }

      id = R.id.help_number;
      TextView helpNumber = ViewBindings.findChildViewById(rootView, id);
      if (helpNumber == null) {
        break missingId;
      }

      id = R.id.help_number_num;
      TextView helpNumberNum = ViewBindings.findChildViewById(rootView, id);
      if (helpNumberNum == null) {
        break missingId;
      }

      id = R.id.iv_feedack;
      ImageView ivFeedack = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedack == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.license_period;
      TextView licensePeriod = ViewBindings.findChildViewById(rootView, id);
      if (licensePeriod == null) {
        break missingId;
      }

      id = R.id.license_period_num;
      TextView licensePeriodNum = ViewBindings.findChildViewById(rootView, id);
      if (licensePeriodNum == null) {
        break missingId;
      }

      id = R.id.service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.service_time_num;
      TextView serviceTimeNum = ViewBindings.findChildViewById(rootView, id);
      if (serviceTimeNum == null) {
        break missingId;
      }

      id = R.id.tv_isnot_online;
      TextView tvIsnotOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvIsnotOnline == null) {
        break missingId;
      }

      id = R.id.tv_isnot_online_text;
      TextView tvIsnotOnlineText = ViewBindings.findChildViewById(rootView, id);
      if (tvIsnotOnlineText == null) {
        break missingId;
      }

      id = R.id.tv_username_session;
      TextView tvUsernameSession = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameSession == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups returned non-null; the cast requires the supplied
      // root to be a ConstraintLayout.
      return new ActivityConversationBinding((ConstraintLayout) rootView, constraintLayout15,
          constraintLayout7, consultImg, flChatContainer, helpNumber, helpNumberNum, ivFeedack,
          ivReturn, licensePeriod, licensePeriodNum, serviceTime, serviceTimeNum, tvIsnotOnline,
          tvIsnotOnlineText, tvUsernameSession);
    }
    // Turns the id from the failed lookup into its "package:id/name" resource name so the
    // exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
