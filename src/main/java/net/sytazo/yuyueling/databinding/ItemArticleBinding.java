/*
 * Wraps one inflated item_article layout, whose root is a LinearLayout, and gives callers typed
 * references to its author row, counters, text fields, image lists and video player. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up every required child by id
 * and either builds the object or throws at the first id it cannot find. An instance holds only
 * these view references, and every field is set once in the private constructor.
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

public final class ItemArticleBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached through getRoot, so callers add, remove
   * or recycle the whole item through this single view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is the child view that bind found under its id. None can be null once
   * an instance exists, because bind throws before construction if any lookup fails.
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
  public final RoundedImageView rivImage;

  @NonNull
  public final RecyclerView rvArticleImgContainer;

  @NonNull
  public final RecyclerView rvImages;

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
  public final StandardGSYVideoPlayer vpArticleVideo;

  @NonNull
  public final LinearLayout vpArticleVideoContainer;

  /**
   * Private, so bind is the only way to build an instance, which means every argument has already
   * passed its null check.
   */
  private ItemArticleBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAuthor, @NonNull DrawableTextView dtvCollectNum,
      @NonNull DrawableTextView dtvViewNum, @NonNull DrawableTextView dtvZanNum,
      @NonNull RoundedImageView ivAuthorHeadImg, @NonNull RoundedImageView rivImage,
      @NonNull RecyclerView rvArticleImgContainer, @NonNull RecyclerView rvImages,
      @NonNull TextView tvArticleSubTitle, @NonNull TextView tvArticleSummary,
      @NonNull TextView tvArticleTitle, @NonNull TextView tvAuthorJobName,
      @NonNull TextView tvAuthorName, @NonNull DrawableTextView tvBtnFocus,
      @NonNull TextView tvCommentNum, @NonNull View vLineBottom,
      @NonNull StandardGSYVideoPlayer vpArticleVideo,
      @NonNull LinearLayout vpArticleVideoContainer) {
    this.rootView = rootView;
    this.clAuthor = clAuthor;
    this.dtvCollectNum = dtvCollectNum;
    this.dtvViewNum = dtvViewNum;
    this.dtvZanNum = dtvZanNum;
    this.ivAuthorHeadImg = ivAuthorHeadImg;
    this.rivImage = rivImage;
    this.rvArticleImgContainer = rvArticleImgContainer;
    this.rvImages = rvImages;
    this.tvArticleSubTitle = tvArticleSubTitle;
    this.tvArticleSummary = tvArticleSummary;
    this.tvArticleTitle = tvArticleTitle;
    this.tvAuthorJobName = tvAuthorJobName;
    this.tvAuthorName = tvAuthorName;
    this.tvBtnFocus = tvBtnFocus;
    this.tvCommentNum = tvCommentNum;
    this.vLineBottom = vLineBottom;
    this.vpArticleVideo = vpArticleVideo;
    this.vpArticleVideoContainer = vpArticleVideoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller has to
   * supply them when it adds the view somewhere.
   */
  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than the
   * parent, while a non-null parent still shapes the root's layout params. Attaching, when asked
   * for, is done by hand afterwards.
   */
  @NonNull
  public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView for the eighteen required ids in a fixed order and returns a binding only
   * when all are present.
   */
  @NonNull
  public static ItemArticleBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup, so at any break it names the view that was just missed
      // rather than one already found.
      id = R.id.clAuthor;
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

      id = R.id.rivImage;
      RoundedImageView rivImage = ViewBindings.findChildViewById(rootView, id);
      if (rivImage == null) {
        break missingId;
      }

      id = R.id.rvArticleImgContainer;
      RecyclerView rvArticleImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvArticleImgContainer == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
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

      // Reached only when no lookup failed. The cast assumes the layout's root is a LinearLayout;
      // a root of another type fails here with a ClassCastException instead of the missing-view
      // error.
      return new ItemArticleBinding((LinearLayout) rootView, clAuthor, dtvCollectNum, dtvViewNum,
          dtvZanNum, ivAuthorHeadImg, rivImage, rvArticleImgContainer, rvImages, tvArticleSubTitle,
          tvArticleSummary, tvArticleTitle, tvAuthorJobName, tvAuthorName, tvBtnFocus,
          tvCommentNum, vLineBottom, vpArticleVideo, vpArticleVideoContainer);
    }
    // Example: if clAuthor and dtvCollectNum are found but dtvViewNum is not, id still holds
    // R.id.dtvViewNum. getResourceName then expands it to the "package:id/dtvViewNum" form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding stops at the first missing view. A layout lacking several ids reports only the one
    // that comes earliest in the lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
