/*
 * Holds typed references to the views of the item_expert_quiz_order layout, so callers can reach
 * them without looking each one up by id. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up nine child views by id and stops at the first one that is absent,
 * throwing an exception that names it. Otherwise it stores all nine, together with the root, in a
 * new instance. The constructor is private, so instances come only from bind, and every field is
 * set once and is non-null from then on.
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

public final class ItemExpertQuizOrderBinding implements ViewBinding {
  /**
   * Root of the item. It stays private and is exposed through getRoot, which returns it as a
   * LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvComplete;

  @NonNull
  public final DrawableTextView dtvPaid;

  @NonNull
  public final DrawableTextView dtvQuiz;

  @NonNull
  public final RoundedImageView rivHeadImg;

  @NonNull
  public final TextView tvBtnContract;

  @NonNull
  public final TextView tvBtnViewReport;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvQuizTime;

  @NonNull
  public final TextView tvSchemeName;

  private ItemExpertQuizOrderBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvComplete, @NonNull DrawableTextView dtvPaid,
      @NonNull DrawableTextView dtvQuiz, @NonNull RoundedImageView rivHeadImg,
      @NonNull TextView tvBtnContract, @NonNull TextView tvBtnViewReport,
      @NonNull TextView tvMemberName, @NonNull TextView tvQuizTime,
      @NonNull TextView tvSchemeName) {
    this.rootView = rootView;
    this.dtvComplete = dtvComplete;
    this.dtvPaid = dtvPaid;
    this.dtvQuiz = dtvQuiz;
    this.rivHeadImg = rivHeadImg;
    this.tvBtnContract = tvBtnContract;
    this.tvBtnViewReport = tvBtnViewReport;
    this.tvMemberName = tvMemberName;
    this.tvQuizTime = tvQuizTime;
    this.tvSchemeName = tvSchemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertQuizOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout_ attributes on the root have no parent type to be turned
    // into params. The root is also left detached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertQuizOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout_ attributes become params of
    // the parent's type. Attaching is done by the next lines, which is why false is passed here.
    View root = inflater.inflate(R.layout.item_expert_quiz_order, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. addView places the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertQuizOrderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The lookups run in the order written, and each breaks out of this labeled block at the first
    // null. If several views are absent, only the earliest in this list is reported. For example,
    // if dtvPaid and tvQuizTime were both missing, the exception names dtvPaid.
    missingId: {
      id = R.id.dtvComplete;
      DrawableTextView dtvComplete = ViewBindings.findChildViewById(rootView, id);
      if (dtvComplete == null) {
        break missingId;
      }

      id = R.id.dtvPaid;
      DrawableTextView dtvPaid = ViewBindings.findChildViewById(rootView, id);
      if (dtvPaid == null) {
        break missingId;
      }

      id = R.id.dtvQuiz;
      DrawableTextView dtvQuiz = ViewBindings.findChildViewById(rootView, id);
      if (dtvQuiz == null) {
        break missingId;
      }

      id = R.id.rivHeadImg;
      RoundedImageView rivHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (rivHeadImg == null) {
        break missingId;
      }

      id = R.id.tvBtnContract;
      TextView tvBtnContract = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnContract == null) {
        break missingId;
      }

      id = R.id.tvBtnViewReport;
      TextView tvBtnViewReport = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnViewReport == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvQuizTime;
      TextView tvQuizTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTime == null) {
        break missingId;
      }

      id = R.id.tvSchemeName;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the view
      // passed in is not a LinearLayout.
      return new ItemExpertQuizOrderBinding((LinearLayout) rootView, dtvComplete, dtvPaid, dtvQuiz,
          rivHeadImg, tvBtnContract, tvBtnViewReport, tvMemberName, tvQuizTime, tvSchemeName);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
