/*
 * Holds typed references to the six child views of fragment_quiz_scheme_list_item_select and its
 * LinearLayout root. inflate feeds the new tree to bind, which resolves each child by id in a
 * fixed order. It then builds the holder, or throws naming the first id it could not find.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class FragmentQuizSchemeListItemSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every id in this binding uses underscores (cb_selected, iv_icon, tv_price and so on), while
   * the fields are camelCase.
   */
  @NonNull
  public final CheckBox cbSelected;

  /**
   * ivIcon is typed as ImageView, so the lookup succeeds for any ImageView subclass placed at
   * iv_icon.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopper;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private FragmentQuizSchemeListItemSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull ImageView ivIcon, @NonNull TextView tvPrice,
      @NonNull TextView tvShopper, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.ivIcon = ivIcon;
    this.tvPrice = tvPrice;
    this.tvShopper = tvShopper;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizSchemeListItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always called with false and the root is added by addView afterwards;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentQuizSchemeListItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quiz_scheme_list_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding all six ids below it; the first missing one aborts,
   * and a wrong class throws ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentQuizSchemeListItemSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_selected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This is R.id.tv_price, a different constant from the R.id.tvPrice the list-item binding
      // searches for.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shopper;
      TextView tvShopper = ViewBindings.findChildViewById(rootView, id);
      if (tvShopper == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FragmentQuizSchemeListItemSelectBinding((LinearLayout) rootView, cbSelected, ivIcon,
          tvPrice, tvShopper, tvTime, tvTitle);
    }
    // The id left in place by the break is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
