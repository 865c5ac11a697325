/*
 * Binds the guide layout, a ConstraintLayout root that holds a ViewPager, a ViewPagerIndicator, a
 * LinearLayout and three plain views, into typed final fields. Both inflate overloads delegate to
 * bind, which looks up the six children by id in a fixed order and throws if any of them is
 * missing.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import net.sytazo.yuyueling.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPagerIndicator indicator1;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ViewPager pager;

  /**
   * point1 to point3 are typed as plain View, so callers get only the View API for them.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPagerIndicator indicator1, @NonNull LinearLayout linearLayout,
      @NonNull ViewPager pager, @NonNull View point1, @NonNull View point2, @NonNull View point3) {
    this.rootView = rootView;
    this.indicator1 = indicator1;
    this.linearLayout = linearLayout;
    this.pager = pager;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. A parent, when given,
    // only supplies layout params, and it must be non-null when attachToParent is true because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The layout id is indicator_1 while the field is indicator1. A rename on either side must
      // keep this lookup in step with the layout.
      id = R.id.indicator_1;
      ViewPagerIndicator indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.point1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the root element
      // of the layout has another type.
      return new ActivityGuideBinding((ConstraintLayout) rootView, indicator1, linearLayout, pager,
          point1, point2, point3);
    }
    // Reached only through a break, so it reports the first missing child in lookup order. If both
    // pager and point3 are absent, the message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
