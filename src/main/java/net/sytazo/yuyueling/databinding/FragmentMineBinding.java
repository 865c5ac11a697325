/*
 * Wraps the inflated fragment_mine layout and hands out typed, non-null references to its 34 child
 * views plus the root ConstraintLayout. Both inflate overloads end in bind. bind looks up every
 * child id in a fixed order, then either builds the holder through the private constructor or
 * throws at the first missing view. Once built, the object holds no other state and makes no
 * further lookups, so callers simply read the public final fields.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.controls.AdImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout whose root is any other type
   * fails there with a ClassCastException; getRoot is the only way out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final AdImageView advCenter;

  @NonNull
  public final ConstraintLayout clCollectionCountContainer;

  @NonNull
  public final ConstraintLayout clCouponsContainer;

  @NonNull
  public final ConstraintLayout clCreditsCountContainer;

  @NonNull
  public final ConstraintLayout clFollowCountContainer;

  @NonNull
  public final ConstraintLayout clUserInfoContainer;

  /**
   * Each field here has the same name as the id bind searches for, so fl111 is found through
   * R.id.fl111 and textView100 through R.id.textView100.
   */
  @NonNull
  public final FlexboxLayout fl111;

  @NonNull
  public final RoundedImageView ivUserHeadImg;

  @NonNull
  public final LinearLayout llSwitchChatMessageContainer;

  @NonNull
  public final NestedScrollView nsvContentContainer;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final DrawableTextView tvBtnAbout;

  @NonNull
  public final DrawableTextView tvBtnAddress;

  @NonNull
  public final DrawableTextView tvBtnExpertEnter;

  @NonNull
  public final DrawableTextView tvBtnFeedback;

  @NonNull
  public final DrawableTextView tvBtnMineAccount;

  @NonNull
  public final DrawableTextView tvBtnMineConsult;

  @NonNull
  public final DrawableTextView tvBtnMineOrder;

  @NonNull
  public final DrawableTextView tvBtnMineQuiz;

  @NonNull
  public final DrawableTextView tvBtnSetting;

  @NonNull
  public final DrawableTextView tvBtnSwitchChatMessage;

  @NonNull
  public final DrawableTextView tvBtnSwitchToExpert;

  @NonNull
  public final TextView tvCollectionCount;

  @NonNull
  public final TextView tvCollectionCountLabel;

  @NonNull
  public final TextView tvCouponsCount;

  @NonNull
  public final TextView tvCouponsCountLabel;

  @NonNull
  public final TextView tvCreditsCount;

  @NonNull
  public final TextView tvCreditsCountLabel;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFollowCountLabel;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserNickName;

  @NonNull
  public final TextView tvUserSignature;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just copies the 35 references without checking them again.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ActionBar actionBar,
      @NonNull AdImageView advCenter, @NonNull ConstraintLayout clCollectionCountContainer,
      @NonNull ConstraintLayout clCouponsContainer,
      @NonNull ConstraintLayout clCreditsCountContainer,
      @NonNull ConstraintLayout clFollowCountContainer,
      @NonNull ConstraintLayout clUserInfoContainer, @NonNull FlexboxLayout fl111,
      @NonNull RoundedImageView ivUserHeadImg, @NonNull LinearLayout llSwitchChatMessageContainer,
      @NonNull NestedScrollView nsvContentContainer, @NonNull TextView textView100,
      @NonNull DrawableTextView tvBtnAbout, @NonNull DrawableTextView tvBtnAddress,
      @NonNull DrawableTextView tvBtnExpertEnter, @NonNull DrawableTextView tvBtnFeedback,
      @NonNull DrawableTextView tvBtnMineAccount, @NonNull DrawableTextView tvBtnMineConsult,
      @NonNull DrawableTextView tvBtnMineOrder, @NonNull DrawableTextView tvBtnMineQuiz,
      @NonNull DrawableTextView tvBtnSetting, @NonNull DrawableTextView tvBtnSwitchChatMessage,
      @NonNull DrawableTextView tvBtnSwitchToExpert, @NonNull TextView tvCollectionCount,
      @NonNull TextView tvCollectionCountLabel, @NonNull TextView tvCouponsCount,
      @NonNull TextView tvCouponsCountLabel, @NonNull TextView tvCreditsCount,
      @NonNull TextView tvCreditsCountLabel, @NonNull TextView tvFollowCount,
      @NonNull TextView tvFollowCountLabel, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserNickName, @NonNull TextView tvUserSignature) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.advCenter = advCenter;
    this.clCollectionCountContainer = clCollectionCountContainer;
    this.clCouponsContainer = clCouponsContainer;
    this.clCreditsCountContainer = clCreditsCountContainer;
    this.clFollowCountContainer = clFollowCountContainer;
    this.clUserInfoContainer = clUserInfoContainer;
    this.fl111 = fl111;
    this.ivUserHeadImg = ivUserHeadImg;
    this.llSwitchChatMessageContainer = llSwitchChatMessageContainer;
    this.nsvContentContainer = nsvContentContainer;
    this.textView100 = textView100;
    this.tvBtnAbout = tvBtnAbout;
    this.tvBtnAddress = tvBtnAddress;
    this.tvBtnExpertEnter = tvBtnExpertEnter;
    this.tvBtnFeedback = tvBtnFeedback;
    this.tvBtnMineAccount = tvBtnMineAccount;
    this.tvBtnMineConsult = tvBtnMineConsult;
    this.tvBtnMineOrder = tvBtnMineOrder;
    this.tvBtnMineQuiz = tvBtnMineQuiz;
    this.tvBtnSetting = tvBtnSetting;
    this.tvBtnSwitchChatMessage = tvBtnSwitchChatMessage;
    this.tvBtnSwitchToExpert = tvBtnSwitchToExpert;
    this.tvCollectionCount = tvCollectionCount;
    this.tvCollectionCountLabel = tvCollectionCountLabel;
    this.tvCouponsCount = tvCouponsCount;
    this.tvCouponsCountLabel = tvCouponsCountLabel;
    this.tvCreditsCount = tvCreditsCount;
    this.tvCreditsCountLabel = tvCreditsCountLabel;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowCountLabel = tvFollowCountLabel;
    this.tvUserLevel = tvUserLevel;
    this.tvUserNickName = tvUserNickName;
    this.tvUserSignature = tvUserSignature;
  }

  /**
   * Returns the same object that was passed to bind, on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout attributes are not turned into LayoutParams.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build the root's layout params from the parent's type,
   * while attachToParent decides separately whether the root is added to it. With attachToParent
   * true the parent must be non-null, because parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the layout root itself; with true it
    // would return the parent, and bind would receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching is done after inflation so the returned view stays the root; addView appends it as
    // the parent's last child, using the layout params made during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view can throw after the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as its root is a ConstraintLayout
   * that holds all 34 ids below it.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces early returns. Each successful lookup falls through to the next,
    // and the constructor is reached only if none was null. Any break jumps straight to the error
    // path after the block, with id still set.
    missingId: {
      // id is assigned before each lookup, so when a lookup returns null the variable already
      // names that view. The lookups run in alphabetical order of field name. If both tvBtnAbout
      // and tvUserLevel are missing, only tvBtnAbout is reported.
      id = R.id.actionBar;
      // findChildViewById searches the views under rootView, not rootView itself, and returns the
      // first match in child order. The assignment casts the result to ActionBar, so a view with
      // this id but another class throws ClassCastException here rather than breaking out.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.advCenter;
      AdImageView advCenter = ViewBindings.findChildViewById(rootView, id);
      if (advCenter == null) {
        break missingId;
      }

      id = R.id.clCollectionCountContainer;
      ConstraintLayout clCollectionCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCollectionCountContainer == null) {
        break missingId;
      }

      id = R.id.clCouponsContainer;
      ConstraintLayout clCouponsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCouponsContainer == null) {
        break missingId;
      }

      id = R.id.clCreditsCountContainer;
      ConstraintLayout clCreditsCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCreditsCountContainer == null) {
        break missingId;
      }

      id = R.id.clFollowCountContainer;
      ConstraintLayout clFollowCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (clFollowCountContainer == null) {
        break missingId;
      }

      id = R.id.clUserInfoContainer;
      ConstraintLayout clUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.fl111;
      FlexboxLayout fl111 = ViewBindings.findChildViewById(rootView, id);
      if (fl111 == null) {
        break missingId;
      }

      id = R.id.ivUserHeadImg;
      RoundedImageView ivUserHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadImg == null) {
        break missingId;
      }

      id = R.id.llSwitchChatMessageContainer;
      LinearLayout llSwitchChatMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchChatMessageContainer == null) {
        break missingId;
      }

      id = R.id.nsvContentContainer;
      NestedScrollView nsvContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContentContainer == null) {
        break missingId;
      }

      // No lookup in this block is optional; the layout must contain every one of these ids or
      // bind fails.
      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.tvBtnAbout;
      DrawableTextView tvBtnAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAbout == null) {
        break missingId;
      }

      id = R.id.tvBtnAddress;
      DrawableTextView tvBtnAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAddress == null) {
        break missingId;
      }

      id = R.id.tvBtnExpertEnter;
      DrawableTextView tvBtnExpertEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnExpertEnter == null) {
        break missingId;
      }

      id = R.id.tvBtnFeedback;
      DrawableTextView tvBtnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFeedback == null) {
        break missingId;
      }

      id = R.id.tvBtnMineAccount;
      DrawableTextView tvBtnMineAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMineAccount == null) {
        break missingId;
      }

      id = R.id.tvBtnMineConsult;
      DrawableTextView tvBtnMineConsult = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMineConsult == null) {
        break missingId;
      }

      id = R.id.tvBtnMineOrder;
      DrawableTextView tvBtnMineOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMineOrder == null) {
        break missingId;
      }

      id = R.id.tvBtnMineQuiz;
      DrawableTextView tvBtnMineQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMineQuiz == null) {
        break missingId;
      }

      id = R.id.tvBtnSetting;
      DrawableTextView tvBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSetting == null) {
        break missingId;
      }

      id = R.id.tvBtnSwitchChatMessage;
      DrawableTextView tvBtnSwitchChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSwitchChatMessage == null) {
        break missingId;
      }

      id = R.id.tvBtnSwitchToExpert;
      DrawableTextView tvBtnSwitchToExpert = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSwitchToExpert == null) {
        break missingId;
      }

      id = R.id.tvCollectionCount;
      TextView tvCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionCount == null) {
        break missingId;
      }

      id = R.id.tvCollectionCountLabel;
      TextView tvCollectionCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionCountLabel == null) {
        break missingId;
      }

      id = R.id.tvCouponsCount;
      TextView tvCouponsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsCount == null) {
        break missingId;
      }

      id = R.id.tvCouponsCountLabel;
      TextView tvCouponsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponsCountLabel == null) {
        break missingId;
      }

      id = R.id.tvCreditsCount;
      TextView tvCreditsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsCount == null) {
        break missingId;
      }

      id = R.id.tvCreditsCountLabel;
      TextView tvCreditsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsCountLabel == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tvFollowCountLabel;
      TextView tvFollowCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCountLabel == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tvUserNickName;
      TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickName == null) {
        break missingId;
      }

      // This is the last check; getting past it means all 34 references are non-null.
      id = R.id.tvUserSignature;
      TextView tvUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSignature == null) {
        break missingId;
      }

      // This cast works only for a ConstraintLayout root; any other root fails here even though
      // every child was found.
      return new FragmentMineBinding((ConstraintLayout) rootView, actionBar, advCenter,
          clCollectionCountContainer, clCouponsContainer, clCreditsCountContainer,
          clFollowCountContainer, clUserInfoContainer, fl111, ivUserHeadImg,
          llSwitchChatMessageContainer, nsvContentContainer, textView100, tvBtnAbout, tvBtnAddress,
          tvBtnExpertEnter, tvBtnFeedback, tvBtnMineAccount, tvBtnMineConsult, tvBtnMineOrder,
          tvBtnMineQuiz, tvBtnSetting, tvBtnSwitchChatMessage, tvBtnSwitchToExpert,
          tvCollectionCount, tvCollectionCountLabel, tvCouponsCount, tvCouponsCountLabel,
          tvCreditsCount, tvCreditsCountLabel, tvFollowCount, tvFollowCountLabel, tvUserLevel,
          tvUserNickName, tvUserSignature);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/entry name, so a missing tvBtnAbout gives a message ending in "id/tvBtnAbout".
    // An id unknown to the resources would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind and both inflate overloads never hand out a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
