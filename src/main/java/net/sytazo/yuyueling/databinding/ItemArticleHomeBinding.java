/*
 * Binds the item_article_home layout, whose LinearLayout root carries the same eighteen child ids
 * and view types as item_article. Callers can therefore read the same field names here as on the
 * item_article binding, though the two types share nothing beyond the ViewBinding interface.
 * Inflation always goes through bind, which checks every child and throws on the first absent one.
 * Once built, the object only hands out these views and changes nothing.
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

public final class ItemArticleHomeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. Callers use it as the item view, for example when
   * placing the item in a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null: bind looks each one up by the id of the same name
   * before the constructor runs.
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
   * Private, so instances come only from bind, after all of its lookups have succeeded.
   */
  private ItemArticleHomeBinding(@NonNull LinearLayout rootView,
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
   * Shortcut for inflating with no parent and no attach. The root then carries no
   * container-derived layout params.
   */
  @NonNull
  public static ItemArticleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root that bind expects,
   * not the parent. A given parent still supplies layout params before any manual attach.
   */
  @NonNull
  public static ItemArticleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_home, parent, false);
    // A true flag with a null parent would fail on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eighteen children one after another and builds the binding only if none is missing.
   */
  @NonNull
  public static ItemArticleHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the most recent, possibly missing, view
      // when the block is left.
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

      // Only reached after every lookup succeeded. The LinearLayout cast holds only if the
      // layout's root element is that type.
      return new ItemArticleHomeBinding((LinearLayout) rootView, clAuthor, dtvCollectNum,
          dtvViewNum, dtvZanNum, ivAuthorHeadImg, rivImage, rvArticleImgContainer, rvImages,
          tvArticleSubTitle, tvArticleSummary, tvArticleTitle, tvAuthorJobName, tvAuthorName,
          tvBtnFocus, tvCommentNum, vLineBottom, vpArticleVideo, vpArticleVideoContainer);
    }
    // Example: if the lookup for tvBtnFocus returns null, id is R.id.tvBtnFocus, and the message
    // ends with the resource name "…:id/tvBtnFocus".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at the first absent view, so the order of the lookups above decides which id is
    // reported when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
