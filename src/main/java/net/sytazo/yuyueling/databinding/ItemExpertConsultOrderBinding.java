/*
 * Holds typed references to the eleven required children of the item_expert_consult_order layout:
 * an image, a LinearLayout and nine text views. The root must be a LinearLayout. Inflation creates
 * the view tree and passes its root to bind, and bind either finds every child and returns a
 * holder or throws at the first child it cannot find. Because the fields are final and are set
 * only by the private constructor, a holder always reflects the tree it was bound to.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class ItemExpertConsultOrderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMemberHeadImg;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final TextView tvConsultMode;

  @NonNull
  public final TextView tvConsultPrice;

  @NonNull
  public final TextView tvConsultTYpe;

  @NonNull
  public final TextView tvConsultTime;

  @NonNull
  public final TextView tvConsultTitle;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  /**
   * Private; bind is the only caller, and only after every lookup returned a view.
   */
  private ItemExpertConsultOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMemberHeadImg, @NonNull LinearLayout llTitleContainer,
      @NonNull TextView tvConsultMode, @NonNull TextView tvConsultPrice,
      @NonNull TextView tvConsultTYpe, @NonNull TextView tvConsultTime,
      @NonNull TextView tvConsultTitle, @NonNull TextView tvMemberName,
      @NonNull TextView tvOrderCode, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.ivMemberHeadImg = ivMemberHeadImg;
    this.llTitleContainer = llTitleContainer;
    this.tvConsultMode = tvConsultMode;
    this.tvConsultPrice = tvConsultPrice;
    this.tvConsultTYpe = tvConsultTYpe;
    this.tvConsultTime = tvConsultTime;
    this.tvConsultTitle = tvConsultTitle;
    this.tvMemberName = tvMemberName;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertConsultOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root keeps no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertConsultOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a given parent only supplies layout parameters, and
    // the explicit addView below attaches the root only on request.
    View root = inflater.inflate(R.layout.item_expert_consult_order, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertConsultOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before it searches, so breaking out leaves id naming the missing view.
    // For example, if tvConsultTime is absent, the five views before it were found, id holds the
    // tvConsultTime id, and tvConsultTitle through tvOrderTime are never searched.
    missingId: {
      id = R.id.ivMemberHeadImg;
      ImageView ivMemberHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberHeadImg == null) {
        break missingId;
      }

      id = R.id.llTitleContainer;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.tvConsultMode;
      TextView tvConsultMode = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultMode == null) {
        break missingId;
      }

      id = R.id.tvConsultPrice;
      TextView tvConsultPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultPrice == null) {
        break missingId;
      }

      id = R.id.tvConsultTYpe;
      // This lookup uses the tvConsultTYpe id exactly as written, so it matches only a view
      // declared with that id.
      TextView tvConsultTYpe = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultTYpe == null) {
        break missingId;
      }

      id = R.id.tvConsultTime;
      TextView tvConsultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultTime == null) {
        break missingId;
      }

      id = R.id.tvConsultTitle;
      TextView tvConsultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultTitle == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvOrderCode;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      // All eleven children were found by this point; the cast throws if the root is not a
      // LinearLayout.
      return new ItemExpertConsultOrderBinding((LinearLayout) rootView, ivMemberHeadImg,
          llTitleContainer, tvConsultMode, tvConsultPrice, tvConsultTYpe, tvConsultTime,
          tvConsultTitle, tvMemberName, tvOrderCode, tvOrderStatus, tvOrderTime);
    }
    // Turns the numeric id into its full resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
