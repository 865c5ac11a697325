/*
 * Holds typed references to twelve child views of R.layout.layout_qa_topic_activity under a
 * ConstraintLayout root. Both inflate overloads create the layout and hand the root to bind. bind
 * resolves every child by ID, each one required, and only then casts the root and builds the
 * binding. The views come from the app's own controls, a shared controls package, Material
 * TabLayout, SmartRefreshLayout, NestedScrollView and RecyclerView. So each ID in the XML must sit
 * on an element of the matching class.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.common.controls.EditTextSearch;
import net.sytazo.common.controls.LabelsView;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.controls.BannerPagerView;

public final class LayoutQaTopicActivityBinding implements ViewBinding {
  /**
   * Unlike the other fields, it is not looked up by ID. bind casts the passed view, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final BannerPagerView bpvBanner;

  @NonNull
  public final DrawableTextView dtvBtnNewTopic;

  @NonNull
  public final EditTextSearch etSearch;

  @NonNull
  public final LabelsView labelsViewCategory;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llTypeFilter;

  @NonNull
  public final NestedScrollView nsvContentContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final TabLayout tlTypeFilter;

  private LayoutQaTopicActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull BannerPagerView bpvBanner,
      @NonNull DrawableTextView dtvBtnNewTopic, @NonNull EditTextSearch etSearch,
      @NonNull LabelsView labelsViewCategory, @NonNull LinearLayout llActionBar,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llTypeFilter,
      @NonNull NestedScrollView nsvContentContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDataList, @NonNull TabLayout tlTypeFilter) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bpvBanner = bpvBanner;
    this.dtvBtnNewTopic = dtvBtnNewTopic;
    this.etSearch = etSearch;
    this.labelsViewCategory = labelsViewCategory;
    this.llActionBar = llActionBar;
    this.llHead = llHead;
    this.llTypeFilter = llTypeFilter;
    this.nsvContentContainer = nsvContentContainer;
    this.refreshLayout = refreshLayout;
    this.rvDataList = rvDataList;
    this.tlTypeFilter = tlTypeFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQaTopicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // It passes no parent and attaches nothing, so the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQaTopicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It inflates with attach false so the returned view is the new root rather than parent. It
    // then attaches by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_qa_topic_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQaTopicActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block so its ID can be reported.
    int id;
    // The twelve lookups run in a fixed order. For example, if etSearch and rvDataList are both
    // missing, the break happens at etSearch and the exception names only that ID.
    missingId: {
      id = R.id.actionBar;
      // The generic result is cast to the variable's type on assignment. So an element with this
      // ID but a different class throws ClassCastException here instead of breaking out.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bpvBanner;
      BannerPagerView bpvBanner = ViewBindings.findChildViewById(rootView, id);
      if (bpvBanner == null) {
        break missingId;
      }

      id = R.id.dtvBtnNewTopic;
      DrawableTextView dtvBtnNewTopic = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnNewTopic == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditTextSearch etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.labelsViewCategory;
      LabelsView labelsViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (labelsViewCategory == null) {
        break missingId;
      }

      id = R.id.llActionBar;
      LinearLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llActionBar == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.llTypeFilter;
      LinearLayout llTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (llTypeFilter == null) {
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

      id = R.id.rvDataList;
      RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
      if (rvDataList == null) {
        break missingId;
      }

      id = R.id.tlTypeFilter;
      TabLayout tlTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tlTypeFilter == null) {
        break missingId;
      }

      // The root is not cast before this point, so a non-ConstraintLayout root is detected only
      // after every child is found.
      return new LayoutQaTopicActivityBinding((ConstraintLayout) rootView, actionBar, bpvBanner,
          dtvBtnNewTopic, etSearch, labelsViewCategory, llActionBar, llHead, llTypeFilter,
          nsvContentContainer, refreshLayout, rvDataList, tlTypeFilter);
    }
    // id holds whichever lookup broke out, and getResourceName gives its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
