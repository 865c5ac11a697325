/*
 * Holds typed references to the nineteen views of R.layout.layout_qa_topic_detail_activity, rooted
 * at a LinearLayout. Both inflate overloads produce the layout and pass its root to bind. bind
 * finds eighteen children by ID, casts the root once partway through, and hands everything to the
 * private constructor. The root is stored twice, as rootView and as llContainer, so either can be
 * used to reach it.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class LayoutQaTopicDetailActivityBinding implements ViewBinding {
  /**
   * This is the same object as llContainer; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final DrawableTextView dtvBtnAddTopic;

  @NonNull
  public final DrawableTextView dtvBtnCollect;

  @NonNull
  public final DrawableTextView dtvBtnLikes;

  /**
   * It is not found by ID: bind stores the root itself here, so anything done to llContainer is
   * done to the root.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llPublisher1;

  @NonNull
  public final NestedScrollView nsvContentContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundedImageView rivPublisherHeadImg1;

  /**
   * It is looked up by R.id.rv_container, the one ID in this class written with an underscore, so
   * search the layout for that name rather than rvContainer.
   */
  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final TabLayout tlTypeFilter;

  @NonNull
  public final TextView tvBtnAddAnswer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPublishedTime1;

  @NonNull
  public final TextView tvPublisherName1;

  @NonNull
  public final TextView tvQaTopicCategory;

  @NonNull
  public final TextView tvQaTopicTitle;

  /**
   * It is private, so instances exist only through bind, after every view has been checked for
   * null. Arguments are copied into fields with no further checks.
   */
  private LayoutQaTopicDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull DrawableTextView dtvBtnAddTopic,
      @NonNull DrawableTextView dtvBtnCollect, @NonNull DrawableTextView dtvBtnLikes,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llPublisher1,
      @NonNull NestedScrollView nsvContentContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RoundedImageView rivPublisherHeadImg1, @NonNull RecyclerView rvContainer,
      @NonNull TabLayout tlTypeFilter, @NonNull TextView tvBtnAddAnswer,
      @NonNull TextView tvContent, @NonNull TextView tvPublishedTime1,
      @NonNull TextView tvPublisherName1, @NonNull TextView tvQaTopicCategory,
      @NonNull TextView tvQaTopicTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.dtvBtnAddTopic = dtvBtnAddTopic;
    this.dtvBtnCollect = dtvBtnCollect;
    this.dtvBtnLikes = dtvBtnLikes;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.llHead = llHead;
    this.llPublisher1 = llPublisher1;
    this.nsvContentContainer = nsvContentContainer;
    this.refreshLayout = refreshLayout;
    this.rivPublisherHeadImg1 = rivPublisherHeadImg1;
    this.rvContainer = rvContainer;
    this.tlTypeFilter = tlTypeFilter;
    this.tvBtnAddAnswer = tvBtnAddAnswer;
    this.tvContent = tvContent;
    this.tvPublishedTime1 = tvPublishedTime1;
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
  public static LayoutQaTopicDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates without a parent and without attaching, so the caller must place getRoot() into
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQaTopicDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the new root rather than parent. The manual
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_qa_topic_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQaTopicDetailActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block so its ID can be reported.
    int id;
    // The eighteen lookups run in field order. With llHead and tvContent both absent, the
    // exception names llHead because it is reached first.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.dtvBtnAddTopic;
      DrawableTextView dtvBtnAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnAddTopic == null) {
        break missingId;
      }

      id = R.id.dtvBtnCollect;
      DrawableTextView dtvBtnCollect = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnCollect == null) {
        break missingId;
      }

      id = R.id.dtvBtnLikes;
      DrawableTextView dtvBtnLikes = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnLikes == null) {
        break missingId;
      }

      // The root is cast here, after the four lookups above. A non-LinearLayout root throws
      // ClassCastException at this point only if those four were found; otherwise the missing-ID
      // exception comes first.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.llPublisher1;
      LinearLayout llPublisher1 = ViewBindings.findChildViewById(rootView, id);
      if (llPublisher1 == null) {
        break missingId;
      }

      id = R.id.nsvContentContainer;
      NestedScrollView nsvContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContentContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rivPublisherHeadImg1;
      RoundedImageView rivPublisherHeadImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rivPublisherHeadImg1 == null) {
        break missingId;
      }

      // The field name and the ID differ in form, so the layout file must keep rv_container for
      // this lookup to succeed.
      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.tlTypeFilter;
      TabLayout tlTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tlTypeFilter == null) {
        break missingId;
      }

      id = R.id.tvBtnAddAnswer;
      TextView tvBtnAddAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAddAnswer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPublishedTime1;
      TextView tvPublishedTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedTime1 == null) {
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

      // This line is reached only after every lookup succeeded. rootView is passed twice, once as
      // the root and once, already cast, as llContainer.
      return new LayoutQaTopicDetailActivityBinding((LinearLayout) rootView, actionBar,
          dtvBtnAddTopic, dtvBtnCollect, dtvBtnLikes, llContainer, llContent, llHead, llPublisher1,
          nsvContentContainer, refreshLayout, rivPublisherHeadImg1, rvContainer, tlTypeFilter,
          tvBtnAddAnswer, tvContent, tvPublishedTime1, tvPublisherName1, tvQaTopicCategory,
          tvQaTopicTitle);
    }
    // This line is reached only by a break, so id names the failed lookup. getResourceName returns
    // its package:type/entry string, which is joined into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
