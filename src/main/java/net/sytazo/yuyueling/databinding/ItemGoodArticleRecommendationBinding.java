/*
 * Gives typed access to the views of the item_good_article_recommendation layout, whose top view
 * must be a LinearLayout. Both inflate overloads end in bind, and callers may also pass an already
 * inflated view straight to bind. bind looks up seventeen child ids in a fixed order and passes
 * all of them to the private constructor, so an instance exists only when every view was found. If
 * any view is missing, bind throws and names the first id that failed. Every field is final and
 * set once, so a binding always points at the same view objects.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

/**
 * bind is the only caller of the private constructor, so every instance has all seventeen child
 * views plus the root.
 */
public final class ItemGoodArticleRecommendationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the bound
   * view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each public field below, this holds the view found under the id of the same name inside
   * the root.
   */
  @NonNull
  public final ConstraintLayout clAuthor;

  @NonNull
  public final DrawableTextView dtvCollectNum;

  @NonNull
  public final DrawableTextView dtvViewNum;

  @NonNull
  public final DrawableTextView dtvZanNum;

  @NonNull
  public final RoundedImageView ivAuthorHeadImg;

  @NonNull
  public final RecyclerView rvArticleImgContainer;

  @NonNull
  public final TextView tvArticleSubTitle;

  @NonNull
  public final TextView tvArticleSummary;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvAuthorJobName;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final DrawableTextView tvBtnFocus;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View view5;

  /**
   * The player is only looked up here; its setup and playback are left to the code that uses this
   * binding.
   */
  @NonNull
  public final StandardGSYVideoPlayer vpArticleVideo;

  @NonNull
  public final LinearLayout vpArticleVideoContainer;

  /**
   * The parameter order must match the argument order in bind; both lists follow the same lookup
   * order.
   */
  private ItemGoodArticleRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAuthor, @NonNull DrawableTextView dtvCollectNum,
      @NonNull DrawableTextView dtvViewNum, @NonNull DrawableTextView dtvZanNum,
      @NonNull RoundedImageView ivAuthorHeadImg, @NonNull RecyclerView rvArticleImgContainer,
      @NonNull TextView tvArticleSubTitle, @NonNull TextView tvArticleSummary,
      @NonNull TextView tvArticleTitle, @NonNull TextView tvAuthorJobName,
      @NonNull TextView tvAuthorName, @NonNull DrawableTextView tvBtnFocus,
      @NonNull TextView tvCommentNum, @NonNull View vLineBottom, @NonNull View view5,
      @NonNull StandardGSYVideoPlayer vpArticleVideo,
      @NonNull LinearLayout vpArticleVideoContainer) {
    this.rootView = rootView;
    this.clAuthor = clAuthor;
    this.dtvCollectNum = dtvCollectNum;
    this.dtvViewNum = dtvViewNum;
    this.dtvZanNum = dtvZanNum;
    this.ivAuthorHeadImg = ivAuthorHeadImg;
    this.rvArticleImgContainer = rvArticleImgContainer;
    this.tvArticleSubTitle = tvArticleSubTitle;
    this.tvArticleSummary = tvArticleSummary;
    this.tvArticleTitle = tvArticleTitle;
    this.tvAuthorJobName = tvAuthorJobName;
    this.tvAuthorName = tvAuthorName;
    this.tvBtnFocus = tvBtnFocus;
    this.tvCommentNum = tvCommentNum;
    this.vLineBottom = vLineBottom;
    this.view5 = view5;
    this.vpArticleVideo = vpArticleVideo;
    this.vpArticleVideoContainer = vpArticleVideoContainer;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached to anything.
   */
  @NonNull
  public static ItemGoodArticleRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodArticleRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent,
    // while attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_good_article_recommendation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown after root is
    // already in parent.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast at the end throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static ItemGoodArticleRecommendationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that on break it still holds the failing id; if dtvViewNum
      // is absent, id is R.id.dtvViewNum and the later views are never searched.
      id = R.id.clAuthor;
      // findChildViewById is generic, so the variable type chooses the cast; a view of another
      // type under this id throws ClassCastException here.
      ConstraintLayout clAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clAuthor == null) {
        break missingId;
      }

      id = R.id.dtvCollectNum;
      DrawableTextView dtvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (dtvCollectNum == null) {
        break missingId;
      }

      id = R.id.dtvViewNum;
      DrawableTextView dtvViewNum = ViewBindings.findChildViewById(rootView, id);
      if (dtvViewNum == null) {
        break missingId;
      }

      id = R.id.dtvZanNum;
      DrawableTextView dtvZanNum = ViewBindings.findChildViewById(rootView, id);
      if (dtvZanNum == null) {
        break missingId;
      }

      id = R.id.ivAuthorHeadImg;
      RoundedImageView ivAuthorHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorHeadImg == null) {
        break missingId;
      }

      id = R.id.rvArticleImgContainer;
      RecyclerView rvArticleImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleImgContainer == null) {
        break missingId;
      }

      id = R.id.tvArticleSubTitle;
      TextView tvArticleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleSubTitle == null) {
        break missingId;
      }

      id = R.id.tvArticleSummary;
      TextView tvArticleSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleSummary == null) {
        break missingId;
      }

      id = R.id.tvArticleTitle;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tvAuthorJobName;
      TextView tvAuthorJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorJobName == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvBtnFocus;
      DrawableTextView tvBtnFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFocus == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.vLineBottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.vpArticleVideo;
      StandardGSYVideoPlayer vpArticleVideo = ViewBindings.findChildViewById(rootView, id);
      if (vpArticleVideo == null) {
        break missingId;
      }

      id = R.id.vpArticleVideoContainer;
      LinearLayout vpArticleVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpArticleVideoContainer == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument passed here is non-null.
      return new ItemGoodArticleRecommendationBinding((LinearLayout) rootView, clAuthor,
          dtvCollectNum, dtvViewNum, dtvZanNum, ivAuthorHeadImg, rvArticleImgContainer,
          tvArticleSubTitle, tvArticleSummary, tvArticleTitle, tvAuthorJobName, tvAuthorName,
          tvBtnFocus, tvCommentNum, vLineBottom, view5, vpArticleVideo, vpArticleVideoContainer);
    }
    // getResourceName gives the full name, e.g. "net.sytazo.yuyueling:id/clAuthor" for a missing
    // clAuthor, and the message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partly filled binding, so callers never see a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
