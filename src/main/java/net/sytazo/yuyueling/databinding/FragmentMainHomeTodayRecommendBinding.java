/*
 * Binding class for the fragment_main_home_today_recommend layout. It exposes four views of that
 * layout as final fields. It creates instances either by inflating the layout or by attaching to a
 * view that is already inflated. Every overload without a component argument forwards to its
 * deprecated counterpart with DataBindingUtil's default component. Those counterparts pass the
 * layout resource id to ViewDataBinding.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import net.sytazo.yuyueling.R;

public abstract class FragmentMainHomeTodayRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FlexboxLayout mayoulike;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView tvBtnRefresh;

  /**
   * Only reachable from subclasses; it keeps the view references it is given and passes the
   * component, root and local field count up to ViewDataBinding.
   */
  protected FragmentMainHomeTodayRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView2, FlexboxLayout mayoulike, TextView textView19,
      TextView tvBtnRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.mayoulike = mayoulike;
    this.textView19 = textView19;
    this.tvBtnRefresh = tvBtnRefresh;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static FragmentMainHomeTodayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeTodayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainHomeTodayRecommendBinding>inflateInternal(inflater, R.layout.fragment_main_home_today_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainHomeTodayRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeTodayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the layout is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<FragmentMainHomeTodayRecommendBinding>inflateInternal(inflater, R.layout.fragment_main_home_today_recommend, null, false, component);
  }

  /**
   * For a layout whose views already exist; no new views are inflated.
   */
  public static FragmentMainHomeTodayRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainHomeTodayRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast to this type.
    return (FragmentMainHomeTodayRecommendBinding)bind(component, view, R.layout.fragment_main_home_today_recommend);
  }
}
