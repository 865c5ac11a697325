/*
 * Turns the item_quiz_scheme layout into an object that holds its root LinearLayout and eight
 * child views in named final fields, so callers never search for them by id. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and throws on the first
 * one that is absent. Only the private constructor sets the fields, and only bind calls it, so a
 * binding refers to the views of one view tree and cannot be repointed later.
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

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ItemQuizSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvBtnCollect;

  @NonNull
  public final DrawableTextView dtvBtnComment;

  @NonNull
  public final DrawableTextView dtvBtnView;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final TextView tvBtnStartQuiz;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemQuizSchemeBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvBtnCollect, @NonNull DrawableTextView dtvBtnComment,
      @NonNull DrawableTextView dtvBtnView, @NonNull RoundedImageView ivIcon,
      @NonNull TextView tvBtnStartQuiz, @NonNull TextView tvDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dtvBtnCollect = dtvBtnCollect;
    this.dtvBtnComment = dtvBtnComment;
    this.dtvBtnView = dtvBtnView;
    this.ivIcon = ivIcon;
    this.tvBtnStartQuiz = tvBtnStartQuiz;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuizSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any parent,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuizSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the item root itself rather than the
    // parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_quiz_scheme, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating. parent must be non-null whenever attachToParent is
      // true, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuizSchemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break from any failed lookup skips the return inside this block and lands on the error
    // path below, with id holding the last id tried.
    missingId: {
      id = R.id.dtvBtnCollect;
      // findChildViewById searches only the descendants of rootView, not rootView itself, so a
      // root that carried this id would not count as found.
      DrawableTextView dtvBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnCollect == null) {
        break missingId;
      }

      id = R.id.dtvBtnComment;
      DrawableTextView dtvBtnComment = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnComment == null) {
        break missingId;
      }

      id = R.id.dtvBtnView;
      DrawableTextView dtvBtnView = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBtnStartQuiz;
      TextView tvBtnStartQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStartQuiz == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Lookups run in the order above. If both tvPrice and tvTitle were absent, the exception
      // would name tvPrice, because tvPrice is checked first.
      return new ItemQuizSchemeBinding((LinearLayout) rootView, dtvBtnCollect, dtvBtnComment,
          dtvBtnView, ivIcon, tvBtnStartQuiz, tvDesc, tvPrice, tvTitle);
    }
    // getResourceName turns the int id into its package:type/name text, for example one ending in
    // id/iv_icon, so the message names the view as the layout XML does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
