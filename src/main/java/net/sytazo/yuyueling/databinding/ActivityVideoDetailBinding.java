/*
 * Exposes the five child views of the activity_video_detail layout as non-null final fields, among
 * them two RecyclerViews, a NestedScrollView and a StandardGSYVideoPlayer. A binding comes only
 * from bind, reached directly or through either inflate overload. bind looks up the ids in field
 * order under the given root and builds the instance only when all are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final NestedScrollView nsvVideoDetailScollContainer;

  /**
   * rvComment and rvRecommend share a type and differ only by the id each is found under, so
   * swapping those ids in bind would silently swap the fields.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final StandardGSYVideoPlayer svpContent;

  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull NestedScrollView nsvVideoDetailScollContainer, @NonNull RecyclerView rvComment,
      @NonNull RecyclerView rvRecommend, @NonNull StandardGSYVideoPlayer svpContent) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.nsvVideoDetailScollContainer = nsvVideoDetailScollContainer;
    this.rvComment = rvComment;
    this.rvRecommend = rvRecommend;
    this.svpContent = svpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is left to the explicit addView so it
    // can follow attachToParent, which must not be true with a null parent.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // No lookup depends on another, so the order only decides which id is reported when several
    // are missing. With rvComment and svpContent both absent, the message names rvComment.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.nsv_video_detail_scoll_container;
      NestedScrollView nsvVideoDetailScollContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvVideoDetailScollContainer == null) {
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

      id = R.id.svpContent;
      StandardGSYVideoPlayer svpContent = ViewBindings.findChildViewById(rootView, id);
      if (svpContent == null) {
        break missingId;
      }

      // Succeeds only if rootView is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, actionBar,
          nsvVideoDetailScollContainer, rvComment, rvRecommend, svpContent);
    }
    // The error uses the resource name, not the int id, so the log shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
