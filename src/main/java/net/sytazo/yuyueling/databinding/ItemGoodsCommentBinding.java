/*
 * Gives typed access to the views of the item_goods_comment layout, whose top view must be a
 * ConstraintLayout. Both inflate overloads inflate the layout and then call bind, and callers may
 * also call bind on a view they inflated themselves. bind looks up fourteen child ids in a fixed
 * order, stops at the first one that is absent, and otherwise builds the binding through the
 * private constructor. A returned binding therefore always has every field filled, and the fields
 * never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.common.utils.StarBar;
import net.sytazo.yuyueling.R;

/**
 * Instances come only from bind, which fills every field or throws.
 */
public final class ItemGoodsCommentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its type matches the cast that bind applies to the bound
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its lookup uses R.id.cl_star_container, so searching the layout for the field name will not
   * find it; several ids below are snake_case in the same way.
   */
  @NonNull
  public final ConstraintLayout clStarContainer;

  @NonNull
  public final RoundedImageView ivProductCommentItemHeading;

  @NonNull
  public final LinearLayout llZanContainer;

  /**
   * StarBar comes from net.sytazo.common.utils; this binding only looks up the three StarBar views
   * and stores them.
   */
  @NonNull
  public final StarBar sbBusinessServices;

  @NonNull
  public final StarBar sbLogisticsServiceComment;

  @NonNull
  public final StarBar sbProductComment;

  /**
   * textView25, textView27 and textView28 keep their layout ids as names; bind requires all three
   * to be present.
   */
  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView tvProductCommentItemContent;

  @NonNull
  public final TextView tvProductCommentItemTime;

  @NonNull
  public final TextView tvProductCommentItemUsername;

  @NonNull
  public final DrawableTextView tvProductCommentItemZanNumber;

  @NonNull
  public final View vLine;

  /**
   * The argument list in bind must keep this parameter order, which is the same as the lookup
   * order.
   */
  private ItemGoodsCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStarContainer,
      @NonNull RoundedImageView ivProductCommentItemHeading, @NonNull LinearLayout llZanContainer,
      @NonNull StarBar sbBusinessServices, @NonNull StarBar sbLogisticsServiceComment,
      @NonNull StarBar sbProductComment, @NonNull TextView textView25, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView tvProductCommentItemContent,
      @NonNull TextView tvProductCommentItemTime, @NonNull TextView tvProductCommentItemUsername,
      @NonNull DrawableTextView tvProductCommentItemZanNumber, @NonNull View vLine) {
    this.rootView = rootView;
    this.clStarContainer = clStarContainer;
    this.ivProductCommentItemHeading = ivProductCommentItemHeading;
    this.llZanContainer = llZanContainer;
    this.sbBusinessServices = sbBusinessServices;
    this.sbLogisticsServiceComment = sbLogisticsServiceComment;
    this.sbProductComment = sbProductComment;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.tvProductCommentItemContent = tvProductCommentItemContent;
    this.tvProductCommentItemTime = tvProductCommentItemTime;
    this.tvProductCommentItemUsername = tvProductCommentItemUsername;
    this.tvProductCommentItemZanNumber = tvProductCommentItemZanNumber;
    this.vLine = vLine;
  }

  /**
   * Narrows the return type to ConstraintLayout for callers that need the concrete root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step, and only when
    // it is asked for.
    View root = inflater.inflate(R.layout.item_goods_comment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView comes first, a failed bind leaves root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id naming the view that
      // failed; if sb_product_comment is absent, id is R.id.sb_product_comment and the last eight
      // views are never searched.
      id = R.id.cl_star_container;
      // The generic result is cast to the variable type, so a view of the wrong class under this
      // id throws ClassCastException rather than breaking.
      ConstraintLayout clStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStarContainer == null) {
        break missingId;
      }

      id = R.id.iv_product_comment_item_heading;
      RoundedImageView ivProductCommentItemHeading = ViewBindings.findChildViewById(rootView, id);
      if (ivProductCommentItemHeading == null) {
        break missingId;
      }

      id = R.id.llZanContainer;
      LinearLayout llZanContainer = ViewBindings.findChildViewById(rootView, id);
      if (llZanContainer == null) {
        break missingId;
      }

      id = R.id.sb_business_services;
      StarBar sbBusinessServices = ViewBindings.findChildViewById(rootView, id);
      if (sbBusinessServices == null) {
        break missingId;
      }

      id = R.id.sb_logistics_service_comment;
      StarBar sbLogisticsServiceComment = ViewBindings.findChildViewById(rootView, id);
      if (sbLogisticsServiceComment == null) {
        break missingId;
      }

      id = R.id.sb_product_comment;
      StarBar sbProductComment = ViewBindings.findChildViewById(rootView, id);
      if (sbProductComment == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.tv_product_comment_item_content;
      TextView tvProductCommentItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCommentItemContent == null) {
        break missingId;
      }

      id = R.id.tv_product_comment_item_time;
      TextView tvProductCommentItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCommentItemTime == null) {
        break missingId;
      }

      id = R.id.tv_product_comment_item_username;
      TextView tvProductCommentItemUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCommentItemUsername == null) {
        break missingId;
      }

      id = R.id.tv_product_comment_item_zan_number;
      DrawableTextView tvProductCommentItemZanNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCommentItemZanNumber == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view, so every argument is non-null.
      return new ItemGoodsCommentBinding((ConstraintLayout) rootView, clStarContainer,
          ivProductCommentItemHeading, llZanContainer, sbBusinessServices, sbLogisticsServiceComment,
          sbProductComment, textView25, textView27, textView28, tvProductCommentItemContent,
          tvProductCommentItemTime, tvProductCommentItemUsername, tvProductCommentItemZanNumber,
          vLine);
    }
    // The message ends with the full resource name, for example "net.sytazo.yuyueling:id/vLine".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
