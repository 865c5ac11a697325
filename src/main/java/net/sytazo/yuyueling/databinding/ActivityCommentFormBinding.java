/*
 * Holds typed references to the views of the activity_comment_form layout, whose root is a
 * ConstraintLayout. It binds an action bar, a score container, a LinearLayout, three StarBar
 * controls and a Textarea. It also binds six numbered text views, a submit text and a description
 * text named for each score. The inflate overloads create the root and defer to bind, which
 * resolves all seventeen children in a fixed order. bind builds the binding only when every one is
 * found, and any absent view makes it throw with that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.Textarea;
import net.sytazo.common.utils.StarBar;
import net.sytazo.yuyueling.R;

public final class ActivityCommentFormBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the address, article and comment
   * bindings; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final ConstraintLayout clScoreContainer;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * One StarBar per score; each is paired by name with a ScoreDesc TextView further down.
   */
  @NonNull
  public final StarBar starBarGoods;

  @NonNull
  public final StarBar starBarLogistics;

  @NonNull
  public final StarBar starBarService;

  @NonNull
  public final Textarea taCommentContent;

  /**
   * The numbered fields mirror layout ids textView29 through textView35; there is no textView31
   * among them, so the numbers are not contiguous.
   */
  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView tvBtnSubmit;

  @NonNull
  public final TextView tvGoodsScoreDesc;

  @NonNull
  public final TextView tvLogisticsScoreDesc;

  @NonNull
  public final TextView tvServiceScoreDesc;

  /**
   * Private and takes all seventeen views; only bind calls it, after every lookup has succeeded.
   */
  private ActivityCommentFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull ConstraintLayout clScoreContainer,
      @NonNull LinearLayout linearLayout4, @NonNull StarBar starBarGoods,
      @NonNull StarBar starBarLogistics, @NonNull StarBar starBarService,
      @NonNull Textarea taCommentContent, @NonNull TextView textView29,
      @NonNull TextView textView30, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull TextView textView34, @NonNull TextView textView35, @NonNull TextView tvBtnSubmit,
      @NonNull TextView tvGoodsScoreDesc, @NonNull TextView tvLogisticsScoreDesc,
      @NonNull TextView tvServiceScoreDesc) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.clScoreContainer = clScoreContainer;
    this.linearLayout4 = linearLayout4;
    this.starBarGoods = starBarGoods;
    this.starBarLogistics = starBarLogistics;
    this.starBarService = starBarService;
    this.taCommentContent = taCommentContent;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.tvBtnSubmit = tvBtnSubmit;
    this.tvGoodsScoreDesc = tvGoodsScoreDesc;
    this.tvLogisticsScoreDesc = tvLogisticsScoreDesc;
    this.tvServiceScoreDesc = tvServiceScoreDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root may already sit in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCommentFormBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Lookups stop at the first missing view. With only starBarLogistics absent, id is
    // R.id.starBarLogistics at the break and the twelve later views are never searched.
    missingId: {
      // The action bar is looked up under action_bar, while the field is named actionBar.
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.clScoreContainer;
      ConstraintLayout clScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (clScoreContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.starBarGoods;
      // The generic lookup casts to StarBar at assignment, so a view with this id of another type
      // throws ClassCastException rather than counting as missing.
      StarBar starBarGoods = ViewBindings.findChildViewById(rootView, id);
      if (starBarGoods == null) {
        break missingId;
      }

      id = R.id.starBarLogistics;
      StarBar starBarLogistics = ViewBindings.findChildViewById(rootView, id);
      if (starBarLogistics == null) {
        break missingId;
      }

      id = R.id.starBarService;
      StarBar starBarService = ViewBindings.findChildViewById(rootView, id);
      if (starBarService == null) {
        break missingId;
      }

      id = R.id.taCommentContent;
      Textarea taCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (taCommentContent == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.tvBtnSubmit;
      TextView tvBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tvGoodsScoreDesc;
      TextView tvGoodsScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsScoreDesc == null) {
        break missingId;
      }

      id = R.id.tvLogisticsScoreDesc;
      TextView tvLogisticsScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsScoreDesc == null) {
        break missingId;
      }

      id = R.id.tvServiceScoreDesc;
      TextView tvServiceScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceScoreDesc == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a ConstraintLayout. The argument order must
      // match the constructor's parameters exactly, because many share the TextView type and a
      // swap would still compile.
      return new ActivityCommentFormBinding((ConstraintLayout) rootView, actionBar,
          clScoreContainer, linearLayout4, starBarGoods, starBarLogistics, starBarService,
          taCommentContent, textView29, textView30, textView32, textView33, textView34, textView35,
          tvBtnSubmit, tvGoodsScoreDesc, tvLogisticsScoreDesc, tvServiceScoreDesc);
    }
    // Builds the message from the id left by the failed lookup, in "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
