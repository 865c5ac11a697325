/*
 * Holds typed references to the views of the activity_comment layout. Its LinearLayout root holds
 * an action bar, a LinearLayout, a SmartRefreshLayout, a RecyclerView and a text view. inflate
 * produces the root, and bind resolves the five children in order, constructing the binding only
 * when none is missing.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivityCommentBinding implements ViewBinding {
  /**
   * The result of getRoot; the cast in bind ensures the supplied root is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final TextView tvINeedComment;

  private ActivityCommentBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull LinearLayout linearLayout3, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContainer, @NonNull TextView tvINeedComment) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.linearLayout3 = linearLayout3;
    this.refreshLayout = refreshLayout;
    this.rvContainer = rvContainer;
    this.tvINeedComment = tvINeedComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the addView below does the attaching, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // A failed lookup exits with id naming that view. If rvContainer is absent, id equals
    // R.id.rv_container and tv_i_need_comment is never searched.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      // The layout id tv_i_need_comment maps to the field tvINeedComment by dropping the
      // underscores and capitalising each following letter.
      id = R.id.tv_i_need_comment;
      TextView tvINeedComment = ViewBindings.findChildViewById(rootView, id);
      if (tvINeedComment == null) {
        break missingId;
      }

      // Only reached after all five views were found, so every field passed is non-null.
      return new ActivityCommentBinding((LinearLayout) rootView, actionBar, linearLayout3,
          refreshLayout, rvContainer, tvINeedComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
