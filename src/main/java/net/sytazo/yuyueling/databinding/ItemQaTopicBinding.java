/*
 * Gives typed access to the item_qa_topic layout, which shows a question topic and has a
 * LinearLayout root with seventeen required children. The views include DrawableTextView actions,
 * RoundedImageView images, a FlexboxLayout and several TextViews, some of them in pairs that
 * differ only by a trailing 1. inflate loads the layout and hands it to bind, which locates every
 * child in a fixed order and calls the private constructor only once all of them are present. A
 * missing child ends in a NullPointerException that names its resource, so no half-filled binding
 * is ever returned.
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

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

/**
 * 问答话题列表条目
 */
public final class ItemQaTopicBinding implements ViewBinding {
  /**
   * Typed as LinearLayout. The cast in bind throws ClassCastException for a root of any other
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvBtnLikes;

  @NonNull
  public final DrawableTextView dtvBtnReply;

  @NonNull
  public final DrawableTextView dtvBtnShare;

  @NonNull
  public final DrawableTextView dtvPublisherIsExpert;

  /**
   * The only FlexboxLayout in this binding. It comes from the Google flexbox library and is looked
   * up like the other children.
   */
  @NonNull
  public final FlexboxLayout flAnswerHeadImages;

  @NonNull
  public final LinearLayout llPublisher;

  @NonNull
  public final LinearLayout llPublisher1;

  @NonNull
  public final RoundedImageView rivPublisherHeadImg;

  @NonNull
  public final RoundedImageView rivPublisherHeadImg1;

  @NonNull
  public final TextView tvAnswerNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPublishedTime;

  @NonNull
  public final TextView tvPublishedTime1;

  @NonNull
  public final TextView tvPublisherName;

  @NonNull
  public final TextView tvPublisherName1;

  @NonNull
  public final TextView tvQaTopicCategory;

  @NonNull
  public final TextView tvQaTopicTitle;

  /**
   * The eighteen arguments map to fields by position, and several runs of them share a type, such
   * as tvPublishedTime and tvPublishedTime1. Swapping two arguments of the same type compiles and
   * silently binds the wrong view.
   */
  private ItemQaTopicBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvBtnLikes, @NonNull DrawableTextView dtvBtnReply,
      @NonNull DrawableTextView dtvBtnShare, @NonNull DrawableTextView dtvPublisherIsExpert,
      @NonNull FlexboxLayout flAnswerHeadImages, @NonNull LinearLayout llPublisher,
      @NonNull LinearLayout llPublisher1, @NonNull RoundedImageView rivPublisherHeadImg,
      @NonNull RoundedImageView rivPublisherHeadImg1, @NonNull TextView tvAnswerNum,
      @NonNull TextView tvContent, @NonNull TextView tvPublishedTime,
      @NonNull TextView tvPublishedTime1, @NonNull TextView tvPublisherName,
      @NonNull TextView tvPublisherName1, @NonNull TextView tvQaTopicCategory,
      @NonNull TextView tvQaTopicTitle) {
    this.rootView = rootView;
    this.dtvBtnLikes = dtvBtnLikes;
    this.dtvBtnReply = dtvBtnReply;
    this.dtvBtnShare = dtvBtnShare;
    this.dtvPublisherIsExpert = dtvPublisherIsExpert;
    this.flAnswerHeadImages = flAnswerHeadImages;
    this.llPublisher = llPublisher;
    this.llPublisher1 = llPublisher1;
    this.rivPublisherHeadImg = rivPublisherHeadImg;
    this.rivPublisherHeadImg1 = rivPublisherHeadImg1;
    this.tvAnswerNum = tvAnswerNum;
    this.tvContent = tvContent;
    this.tvPublishedTime = tvPublishedTime;
    this.tvPublishedTime1 = tvPublishedTime1;
    this.tvPublisherName = tvPublisherName;
    this.tvPublisherName1 = tvPublisherName1;
    this.tvQaTopicCategory = tvQaTopicCategory;
    this.tvQaTopicTitle = tvQaTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so LayoutInflater ignores the root's layout_ attributes, and the caller
    // must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the add below is explicit. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_qa_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before every search is what lets the code after the block report the right
      // view. A new child must follow the same pattern: assign the id, search, then break if null.
      id = R.id.dtvBtnLikes;
      DrawableTextView dtvBtnLikes = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnLikes == null) {
        break missingId;
      }

      id = R.id.dtvBtnReply;
      DrawableTextView dtvBtnReply = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnReply == null) {
        break missingId;
      }

      id = R.id.dtvBtnShare;
      DrawableTextView dtvBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnShare == null) {
        break missingId;
      }

      id = R.id.dtvPublisherIsExpert;
      DrawableTextView dtvPublisherIsExpert = ViewBindings.findChildViewById(rootView, id);
      if (dtvPublisherIsExpert == null) {
        break missingId;
      }

      // If, for example, flAnswerHeadImages is missing, the four DrawableTextView lookups above
      // have already succeeded. The break leaves id equal to R.id.flAnswerHeadImages, and the
      // later views are never searched.
      id = R.id.flAnswerHeadImages;
      FlexboxLayout flAnswerHeadImages = ViewBindings.findChildViewById(rootView, id);
      if (flAnswerHeadImages == null) {
        break missingId;
      }

      id = R.id.llPublisher;
      LinearLayout llPublisher = ViewBindings.findChildViewById(rootView, id);
      if (llPublisher == null) {
        break missingId;
      }

      id = R.id.llPublisher1;
      LinearLayout llPublisher1 = ViewBindings.findChildViewById(rootView, id);
      if (llPublisher1 == null) {
        break missingId;
      }

      id = R.id.rivPublisherHeadImg;
      RoundedImageView rivPublisherHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (rivPublisherHeadImg == null) {
        break missingId;
      }

      id = R.id.rivPublisherHeadImg1;
      RoundedImageView rivPublisherHeadImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rivPublisherHeadImg1 == null) {
        break missingId;
      }

      id = R.id.tvAnswerNum;
      TextView tvAnswerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerNum == null) {
        break missingId;
      }

      // Names such as tvContent and dtvBtnLikes also appear in item_qa_answer. One R.id value
      // serves both layouts, but each bind searches only under its own root.
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPublishedTime;
      TextView tvPublishedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedTime == null) {
        break missingId;
      }

      // The suffixed ids are separate resources from their unsuffixed partners, so both ids of
      // each pair must be present in the layout.
      id = R.id.tvPublishedTime1;
      TextView tvPublishedTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedTime1 == null) {
        break missingId;
      }

      id = R.id.tvPublisherName;
      TextView tvPublisherName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisherName == null) {
        break missingId;
      }

      id = R.id.tvPublisherName1;
      TextView tvPublisherName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisherName1 == null) {
        break missingId;
      }

      id = R.id.tvQaTopicCategory;
      TextView tvQaTopicCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvQaTopicCategory == null) {
        break missingId;
      }

      id = R.id.tvQaTopicTitle;
      TextView tvQaTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQaTopicTitle == null) {
        break missingId;
      }

      return new ItemQaTopicBinding((LinearLayout) rootView, dtvBtnLikes, dtvBtnReply, dtvBtnShare,
          dtvPublisherIsExpert, flAnswerHeadImages, llPublisher, llPublisher1, rivPublisherHeadImg,
          rivPublisherHeadImg1, tvAnswerNum, tvContent, tvPublishedTime, tvPublishedTime1,
          tvPublisherName, tvPublisherName1, tvQaTopicCategory, tvQaTopicTitle);
    }
    // Only a break reaches this point, so id is always the missing child's id. getResourceName
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
