/*
 * Holds typed references to the eight child views of fragment_quiz_scheme_list_item and its
 * LinearLayout root. inflate builds the tree and passes it to bind. bind finds each child by id in
 * a fixed order and either fills the private constructor or throws at the first one missing.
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

public final class FragmentQuizSchemeListItemBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvBtnDelete;

  @NonNull
  public final DrawableTextView dtvBtnEdit;

  @NonNull
  public final DrawableTextView dtvBtnShare;

  /**
   * ivIcon, tvDesc and tvTitle are found through R.id.iv_icon, R.id.tv_desc and R.id.tv_title, so
   * in this class a field's name is not always spelled like its id.
   */
  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuizNum;

  @NonNull
  public final TextView tvTitle;

  private FragmentQuizSchemeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView dtvBtnDelete, @NonNull DrawableTextView dtvBtnEdit,
      @NonNull DrawableTextView dtvBtnShare, @NonNull RoundedImageView ivIcon,
      @NonNull TextView tvDesc, @NonNull TextView tvPrice, @NonNull TextView tvQuizNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dtvBtnDelete = dtvBtnDelete;
    this.dtvBtnEdit = dtvBtnEdit;
    this.dtvBtnShare = dtvBtnShare;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvQuizNum = tvQuizNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizSchemeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always called with false and attaching is done by addView afterwards, so bind still
   * gets the layout root. With attachToParent true the parent must be non-null.
   */
  @NonNull
  public static FragmentQuizSchemeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quiz_scheme_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from dtvBtnDelete to tvTitle. The first null ends the block and is the only id
   * reported, even when several are missing.
   */
  @NonNull
  public static FragmentQuizSchemeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup so that after a break it still names the view that was not
      // found.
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

      id = R.id.dtvBtnShare;
      DrawableTextView dtvBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnShare == null) {
        break missingId;
      }

      // The select-item binding resolves the same R.id.iv_icon as a plain ImageView. Each lookup
      // only searches under its own root, so the two layouts use the id independently.
      id = R.id.iv_icon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuizNum;
      TextView tvQuizNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all eight children were found.
      return new FragmentQuizSchemeListItemBinding((LinearLayout) rootView, dtvBtnDelete, dtvBtnEdit,
          dtvBtnShare, ivIcon, tvDesc, tvPrice, tvQuizNum, tvTitle);
    }
    // The message carries the resource name, e.g. a missing description view is reported by its
    // tv_desc entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
