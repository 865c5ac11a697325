/*
 * Holds typed references to the views of the activity_quiz_scheme_detail layout, whose root is a
 * LinearLayout, so callers can reach them through fields. Either inflate overload builds the view
 * tree and passes it to bind, or a caller can call bind directly on a tree that is already
 * inflated. bind resolves all fourteen child views by resource ID and then either builds the
 * instance or throws if any of them is absent. As a result, every instance has all of its fields
 * set, and it keeps no other state.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ActivityQuizSchemeDetailBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to LinearLayout, and returned by getRoot as the top of
   * the tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null because the constructor runs only after every lookup
   * in bind has succeeded. The fields are the live views, so changes made through them show up in
   * the layout directly.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final DrawableTextView dtvBtnCollect;

  @NonNull
  public final DrawableTextView dtvBtnCustomer;

  @NonNull
  public final HtmlTextView htvContent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBtnGetCoupon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvBtnCommentMore;

  @NonNull
  public final TextView tvBtnStartQuiz;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuizNum;

  @NonNull
  public final TextView tvSchemeName;

  /**
   * The constructor is private, so instances come only from bind, which checks each argument for
   * null before calling it.
   */
  private ActivityQuizSchemeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull DrawableTextView dtvBtnCollect,
      @NonNull DrawableTextView dtvBtnCustomer, @NonNull HtmlTextView htvContent,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llBtnGetCoupon,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvBtnCommentMore,
      @NonNull TextView tvBtnStartQuiz, @NonNull TextView tvPrice, @NonNull TextView tvQuizNum,
      @NonNull TextView tvSchemeName) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.dtvBtnCollect = dtvBtnCollect;
    this.dtvBtnCustomer = dtvBtnCustomer;
    this.htvContent = htvContent;
    this.ivLogo = ivLogo;
    this.llBtnGetCoupon = llBtnGetCoupon;
    this.refreshLayout = refreshLayout;
    this.rvComment = rvComment;
    this.rvRecommend = rvRecommend;
    this.tvBtnCommentMore = tvBtnCommentMore;
    this.tvBtnStartQuiz = tvBtnStartQuiz;
    this.tvPrice = tvPrice;
    this.tvQuizNum = tvQuizNum;
    this.tvSchemeName = tvSchemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizSchemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params taken from a parent, and false leaves it
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizSchemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is passed only so the
    // inflater can build matching layout params, and attaching happens through addView below. This
    // way root stays the inflated layout rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.activity_quiz_scheme_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizSchemeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the error path. id holds the ID last
    // tried, so it names the first missing view. For example, if dtvBtnCollect is absent, id is
    // R.id.dtvBtnCollect and no later lookup runs.
    missingId: {
      id = R.id.actionBar;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type, so a view with this ID but another class fails with
      // ClassCastException.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.dtvBtnCollect;
      DrawableTextView dtvBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnCollect == null) {
        break missingId;
      }

      id = R.id.dtvBtnCustomer;
      DrawableTextView dtvBtnCustomer = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnCustomer == null) {
        break missingId;
      }

      id = R.id.htvContent;
      HtmlTextView htvContent = ViewBindings.findChildViewById(rootView, id);
      if (htvContent == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llBtnGetCoupon;
      LinearLayout llBtnGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llBtnGetCoupon == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tvBtnCommentMore;
      TextView tvBtnCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCommentMore == null) {
        break missingId;
      }

      id = R.id.tvBtnStartQuiz;
      TextView tvBtnStartQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStartQuiz == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuizNum;
      TextView tvQuizNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizNum == null) {
        break missingId;
      }

      id = R.id.tvSchemeName;
      TextView tvSchemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeName == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException, even
      // after every child was found.
      return new ActivityQuizSchemeDetailBinding((LinearLayout) rootView, actionBar, dtvBtnCollect,
          dtvBtnCustomer, htvContent, ivLogo, llBtnGetCoupon, refreshLayout, rvComment, rvRecommend,
          tvBtnCommentMore, tvBtnStartQuiz, tvPrice, tvQuizNum, tvSchemeName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
