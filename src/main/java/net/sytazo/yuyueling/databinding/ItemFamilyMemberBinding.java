/*
 * Binds the item_family_member layout: a LinearLayout root with five looked-up children, three of
 * which are DrawableTextViews. inflate inflates the layout, optionally attaches it to a parent,
 * and passes the root to bind. bind resolves each child by id in a fixed order. It either returns
 * an instance with all five fields set, or throws NullPointerException naming the first id it
 * could not find.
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

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ItemFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvBtnDelete;

  @NonNull
  public final DrawableTextView dtvBtnEdit;

  @NonNull
  public final RoundedImageView ivIcon;

  /**
   * Typed as DrawableTextView despite the tv prefix, and bound from R.id.tv_desc. A plain TextView
   * under that id would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final DrawableTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvBtnDelete, @NonNull DrawableTextView dtvBtnEdit,
      @NonNull RoundedImageView ivIcon, @NonNull DrawableTextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dtvBtnDelete = dtvBtnDelete;
    this.dtvBtnEdit = dtvBtnEdit;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView separately gives the same attach behaviour as letting
    // the inflater attach. The difference is that the root itself is returned rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMemberBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // The lookups stop at the first missing id. A layout lacking both dtvBtnEdit and tv_title
    // therefore reports dtvBtnEdit, and tv_title is never looked up.
    missingId: {
      id = R.id.dtvBtnDelete;
      DrawableTextView dtvBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnDelete == null) {
        break missingId;
      }

      id = R.id.dtvBtnEdit;
      DrawableTextView dtvBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnEdit == null) {
        break missingId;
      }

      // The ids from here on use snake_case names (iv_icon, tv_desc, tv_title), while the fields
      // use camelCase.
      id = R.id.iv_icon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      DrawableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all five lookups returned non-null. The root must be a LinearLayout, or
      // the cast throws.
      return new ItemFamilyMemberBinding((LinearLayout) rootView, dtvBtnDelete, dtvBtnEdit, ivIcon,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
