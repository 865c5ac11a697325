/*
 * Binds the main layout to typed fields: five DrawableTextViews, a FlexboxLayout, a
 * FragmentContainerView, a ViewPager2 and a TextView, all under a ConstraintLayout root. Both
 * inflate overloads end in bind, which resolves all nine children by id in a fixed order and
 * throws, naming the first one missing. The private constructor is reached only when every lookup
 * succeeds, so no public field is ever null.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dtvItem;

  /**
   * fcvContainer and viewpagerContentView are both required by bind. Removing either one from the
   * layout makes every bind call throw.
   */
  @NonNull
  public final FragmentContainerView fcvContainer;

  @NonNull
  public final TextView rcMessageUnreadCount;

  @NonNull
  public final FlexboxLayout tabLayoutView;

  @NonNull
  public final DrawableTextView tvNavigationCourse;

  @NonNull
  public final DrawableTextView tvNavigationHome;

  @NonNull
  public final DrawableTextView tvNavigationMines;

  @NonNull
  public final DrawableTextView tvNavigationMsg;

  @NonNull
  public final ViewPager2 viewpagerContentView;

  /**
   * Private; bind is the only caller, and it passes views from the tree under rootView in field
   * order.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView dtvItem, @NonNull FragmentContainerView fcvContainer,
      @NonNull TextView rcMessageUnreadCount, @NonNull FlexboxLayout tabLayoutView,
      @NonNull DrawableTextView tvNavigationCourse, @NonNull DrawableTextView tvNavigationHome,
      @NonNull DrawableTextView tvNavigationMines, @NonNull DrawableTextView tvNavigationMsg,
      @NonNull ViewPager2 viewpagerContentView) {
    this.rootView = rootView;
    this.dtvItem = dtvItem;
    this.fcvContainer = fcvContainer;
    this.rcMessageUnreadCount = rcMessageUnreadCount;
    this.tabLayoutView = tabLayoutView;
    this.tvNavigationCourse = tvNavigationCourse;
    this.tvNavigationHome = tvNavigationHome;
    this.tvNavigationMines = tvNavigationMines;
    this.tvNavigationMsg = tvNavigationMsg;
    this.viewpagerContentView = viewpagerContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned. The parent, when present,
    // only provides layout params, and when attachToParent is true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The ids mix camelCase, as in dtvItem, and snake_case, as in fcv_container. Each lookup
      // uses the id exactly as the layout declares it, not the field name.
      id = R.id.dtvItem;
      DrawableTextView dtvItem = ViewBindings.findChildViewById(rootView, id);
      if (dtvItem == null) {
        break missingId;
      }

      id = R.id.fcv_container;
      FragmentContainerView fcvContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvContainer == null) {
        break missingId;
      }

      id = R.id.rc_message_unread_count;
      TextView rcMessageUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (rcMessageUnreadCount == null) {
        break missingId;
      }

      id = R.id.tab_layout_view;
      FlexboxLayout tabLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutView == null) {
        break missingId;
      }

      id = R.id.tvNavigationCourse;
      DrawableTextView tvNavigationCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationCourse == null) {
        break missingId;
      }

      id = R.id.tvNavigationHome;
      DrawableTextView tvNavigationHome = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationHome == null) {
        break missingId;
      }

      id = R.id.tvNavigationMines;
      DrawableTextView tvNavigationMines = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationMines == null) {
        break missingId;
      }

      id = R.id.tvNavigationMsg;
      DrawableTextView tvNavigationMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationMsg == null) {
        break missingId;
      }

      id = R.id.viewpager_content_view;
      ViewPager2 viewpagerContentView = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerContentView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root type throws ClassCastException
      // here, after all nine lookups have succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, dtvItem, fcvContainer,
          rcMessageUnreadCount, tabLayoutView, tvNavigationCourse, tvNavigationHome,
          tvNavigationMines, tvNavigationMsg, viewpagerContentView);
    }
    // Reached only through a break. If viewpager_content_view alone is missing, the eight earlier
    // lookups succeed and the message names viewpager_content_view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
