/*
 * Keeps typed, final references to the ConstraintLayout root of R.layout.fragment_mine1 and to
 * thirty-two views found beneath it by id, so callers reach them without repeated lookups. The two
 * inflate methods build the tree and pass its root to bind; bind may also be given an existing
 * root. bind checks each required id in a fixed order and throws on the first one absent. Only
 * when all are present does it call the private constructor, which stores every reference. The
 * root is cast only at the end, after all child lookups.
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

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.controls.AdImageView;

public final class FragmentMine1Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; no public field refers to it, so getRoot is the
   * only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AdImageView, so the view under R.id.advCenter must be that class or a subclass;
   * any other class makes the implicit cast in bind throw ClassCastException.
   */
  @NonNull
  public final AdImageView advCenter;

  /**
   * This container, the coupons, credits and follow containers below, and the count and label
   * TextViews sharing their name stems are each looked up on their own, so all twelve must exist
   * for bind to succeed.
   */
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

  @NonNull
  public final RoundedImageView ivUserHeadImg;

  @NonNull
  public final LinearLayout llSwitchChatMessageContainer;

  /**
   * Found like any other child: findChildViewById searches below the root at any depth, so views
   * checked after this one are found whether or not they sit inside it.
   */
  @NonNull
  public final NestedScrollView nsvContentContainer;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView tvBtnAbout;

  @NonNull
  public final TextView tvBtnAddress;

  @NonNull
  public final TextView tvBtnExpertEnter;

  @NonNull
  public final TextView tvBtnFeedback;

  @NonNull
  public final TextView tvBtnMineAccount;

  @NonNull
  public final TextView tvBtnMineConsult;

  @NonNull
  public final TextView tvBtnMineOrder;

  @NonNull
  public final TextView tvBtnMineQuiz;

  @NonNull
  public final TextView tvBtnSetting;

  @NonNull
  public final TextView tvBtnSwitchChatMessage;

  /**
   * Unlike the other tvBtn fields, which are plain TextView, this one is declared as
   * DrawableTextView, so the layout must use that class under R.id.tvBtnSwitchToExpert.
   */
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
   * Only bind calls this private constructor; it stores the references without checks of its own
   * and relies on bind having verified each one is non-null. Argument order must match the call in
   * bind, since most parameters share the type TextView and a swap would still compile.
   */
  private FragmentMine1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AdImageView advCenter, @NonNull ConstraintLayout clCollectionCountContainer,
      @NonNull ConstraintLayout clCouponsContainer,
      @NonNull ConstraintLayout clCreditsCountContainer,
      @NonNull ConstraintLayout clFollowCountContainer,
      @NonNull ConstraintLayout clUserInfoContainer, @NonNull RoundedImageView ivUserHeadImg,
      @NonNull LinearLayout llSwitchChatMessageContainer, @NonNull NestedScrollView nsvContentContainer,
      @NonNull TextView textView100, @NonNull TextView tvBtnAbout, @NonNull TextView tvBtnAddress,
      @NonNull TextView tvBtnExpertEnter, @NonNull TextView tvBtnFeedback,
      @NonNull TextView tvBtnMineAccount, @NonNull TextView tvBtnMineConsult,
      @NonNull TextView tvBtnMineOrder, @NonNull TextView tvBtnMineQuiz,
      @NonNull TextView tvBtnSetting, @NonNull TextView tvBtnSwitchChatMessage,
      @NonNull DrawableTextView tvBtnSwitchToExpert, @NonNull TextView tvCollectionCount,
      @NonNull TextView tvCollectionCountLabel, @NonNull TextView tvCouponsCount,
      @NonNull TextView tvCouponsCountLabel, @NonNull TextView tvCreditsCount,
      @NonNull TextView tvCreditsCountLabel, @NonNull TextView tvFollowCount,
      @NonNull TextView tvFollowCountLabel, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserNickName, @NonNull TextView tvUserSignature) {
    this.rootView = rootView;
    this.advCenter = advCenter;
    this.clCollectionCountContainer = clCollectionCountContainer;
    this.clCouponsContainer = clCouponsContainer;
    this.clCreditsCountContainer = clCreditsCountContainer;
    this.clFollowCountContainer = clFollowCountContainer;
    this.clUserInfoContainer = clUserInfoContainer;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root carries no layout
    // params from any container and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent still lets LayoutInflater build the
    // root's layout params from that parent's type, and attachment, when asked for, is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_mine1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMine1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks stop at the first break, so views later in this order are never examined; when
    // several are absent, restoring the reported one lets the next one surface on the following
    // call.
    missingId: {
      id = R.id.advCenter;
      // findChildViewById returns null when nothing below the root has this id, and also when the
      // root is not a ViewGroup; its generic result is cast to the declared type at this
      // assignment.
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

      id = R.id.ivUserHeadImg;
      // RoundedImageView comes from the roundedimageview library; a plain ImageView under this id
      // would fail the cast here.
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

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.tvBtnAbout;
      TextView tvBtnAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAbout == null) {
        break missingId;
      }

      id = R.id.tvBtnAddress;
      TextView tvBtnAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAddress == null) {
        break missingId;
      }

      id = R.id.tvBtnExpertEnter;
      TextView tvBtnExpertEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnExpertEnter == null) {
        break missingId;
      }

      id = R.id.tvBtnFeedback;
      TextView tvBtnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFeedback == null) {
        break missingId;
      }

      id = R.id.tvBtnMineAccount;
      TextView tvBtnMineAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMineAccount == null) {
        break missingId;
      }

      id = R.id.tvBtnMineConsult;
      TextView tvBtnMineConsult = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMineConsult == null) {
        break missingId;
      }

      id = R.id.tvBtnMineOrder;
      TextView tvBtnMineOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMineOrder == null) {
        break missingId;
      }

      id = R.id.tvBtnMineQuiz;
      TextView tvBtnMineQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMineQuiz == null) {
        break missingId;
      }

      id = R.id.tvBtnSetting;
      TextView tvBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSetting == null) {
        break missingId;
      }

      id = R.id.tvBtnSwitchChatMessage;
      TextView tvBtnSwitchChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSwitchChatMessage == null) {
        break missingId;
      }

      id = R.id.tvBtnSwitchToExpert;
      // The declared type drives the implicit cast, so changing this view's class means changing
      // this local, the field and the constructor parameter together.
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

      id = R.id.tvUserSignature;
      TextView tvUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSignature == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed; the root cast happens here, so a root
      // that is not a ConstraintLayout throws ClassCastException only once every child was found.
      return new FragmentMine1Binding((ConstraintLayout) rootView, advCenter,
          clCollectionCountContainer, clCouponsContainer, clCreditsCountContainer,
          clFollowCountContainer, clUserInfoContainer, ivUserHeadImg,
          llSwitchChatMessageContainer, nsvContentContainer, textView100, tvBtnAbout, tvBtnAddress,
          tvBtnExpertEnter, tvBtnFeedback, tvBtnMineAccount, tvBtnMineConsult, tvBtnMineOrder,
          tvBtnMineQuiz, tvBtnSetting, tvBtnSwitchChatMessage, tvBtnSwitchToExpert,
          tvCollectionCount, tvCollectionCountLabel, tvCouponsCount, tvCouponsCountLabel,
          tvCreditsCount, tvCreditsCountLabel, tvFollowCount, tvFollowCountLabel, tvUserLevel,
          tvUserNickName, tvUserSignature);
    }
    // id holds the value set just before the failing check. For example, if everything before
    // tvBtnSetting is present but that view is absent, id is R.id.tvBtnSetting and getResourceName
    // yields its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate declare nothing; the text
    // is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
