/*
 * Binds the views of the activity_course_play layout to typed fields, so callers reach them
 * without their own findViewById calls. Either inflate method inflates the layout, optionally adds
 * it to a parent, and hands the root to bind. bind looks up eleven child views by ID and passes
 * them to the private constructor. Because bind fails on the first absent child, a returned
 * binding has every field set, and getRoot gives back the same ConstraintLayout that bind
 * received.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.AudioPlayer;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ActivityCoursePlayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view passed to bind, cast to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final AudioPlayer apThumb;

  @NonNull
  public final DrawableTextView dtvBtnMoreCourseItem;

  @NonNull
  public final TextView dtvCourseItemNum;

  @NonNull
  public final LinearLayout llGoodsCommentContainer;

  @NonNull
  public final LinearLayout llOperationBarContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCourseItem;

  @NonNull
  public final RecyclerView rvGoodsComment;

  @NonNull
  public final StandardGSYVideoPlayer svpContent;

  @NonNull
  public final TextView tvCourseTitle;

  private ActivityCoursePlayBinding(@NonNull ConstraintLayout rootView, @NonNull ActionBar actionBar,
      @NonNull AudioPlayer apThumb, @NonNull DrawableTextView dtvBtnMoreCourseItem,
      @NonNull TextView dtvCourseItemNum, @NonNull LinearLayout llGoodsCommentContainer,
      @NonNull LinearLayout llOperationBarContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCourseItem, @NonNull RecyclerView rvGoodsComment,
      @NonNull StandardGSYVideoPlayer svpContent, @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.apThumb = apThumb;
    this.dtvBtnMoreCourseItem = dtvBtnMoreCourseItem;
    this.dtvCourseItemNum = dtvCourseItemNum;
    this.llGoodsCommentContainer = llGoodsCommentContainer;
    this.llOperationBarContainer = llOperationBarContainer;
    this.refreshLayout = refreshLayout;
    this.rvCourseItem = rvCourseItem;
    this.rvGoodsComment = rvGoodsComment;
    this.svpContent = svpContent;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent the
   * inflater builds no layout parameters for the root from its parent.
   */
  @NonNull
  public static ActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the root gets layout parameters suited to it.
    // attachToRoot is false so that attaching happens below and the returned View is always the
    // layout root, which bind needs; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_course_play, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as one from inflate. It creates no views and only
   * collects existing children, so two calls on one root give two bindings over the same views.
   */
  @NonNull
  public static ActivityCoursePlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so after a break id still names the view that
      // was not found. For example, with apThumb absent, id is R.id.apThumb when control reaches
      // the throw.
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.apThumb;
      AudioPlayer apThumb = ViewBindings.findChildViewById(rootView, id);
      if (apThumb == null) {
        break missingId;
      }

      id = R.id.dtvBtnMoreCourseItem;
      DrawableTextView dtvBtnMoreCourseItem = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnMoreCourseItem == null) {
        break missingId;
      }

      id = R.id.dtvCourseItemNum;
      TextView dtvCourseItemNum = ViewBindings.findChildViewById(rootView, id);
      if (dtvCourseItemNum == null) {
        break missingId;
      }

      id = R.id.llGoodsCommentContainer;
      LinearLayout llGoodsCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsCommentContainer == null) {
        break missingId;
      }

      id = R.id.llOperationBarContainer;
      LinearLayout llOperationBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOperationBarContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCourseItem;
      RecyclerView rvCourseItem = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseItem == null) {
        break missingId;
      }

      id = R.id.rvGoodsComment;
      RecyclerView rvGoodsComment = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsComment == null) {
        break missingId;
      }

      id = R.id.svpContent;
      StandardGSYVideoPlayer svpContent = ViewBindings.findChildViewById(rootView, id);
      if (svpContent == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityCoursePlayBinding((ConstraintLayout) rootView, actionBar, apThumb,
          dtvBtnMoreCourseItem, dtvCourseItemNum, llGoodsCommentContainer,
          llOperationBarContainer, refreshLayout, rvCourseItem, rvGoodsComment, svpContent,
          tvCourseTitle);
    }
    // getResourceName returns the full package:type/entry form, so a missing tvCourseTitle is
    // reported with a name ending in id/tvCourseTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
