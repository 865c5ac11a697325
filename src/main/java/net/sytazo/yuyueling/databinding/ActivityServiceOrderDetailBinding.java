/*
 * Holds typed references to the views of the activity_service_order_detail layout, so callers need
 * no findViewById calls of their own. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up thirteen child views by id under that root and passes them, with the
 * root, to the private constructor. Because bind is the only path to the constructor and it throws
 * on the first missing id, every field of a returned instance is non-null. The root itself must be
 * a LinearLayout, since bind casts it before constructing.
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

import net.sytazo.common.controls.NodeProgressView;
import net.sytazo.yuyueling.R;

public final class ActivityServiceOrderDetailBinding implements ViewBinding {
  /**
   * The view given to bind, kept as the LinearLayout it was cast to and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final NodeProgressView npvProcess;

  @NonNull
  public final TextView tvConsultPrice;

  @NonNull
  public final TextView tvConsultTYpe;

  @NonNull
  public final TextView tvConsultTitle;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderConsultMode;

  @NonNull
  public final TextView tvOrderConsultTime;

  @NonNull
  public final TextView tvOrderConsultTimeLast;

  @NonNull
  public final TextView tvOrderConsultTimeLastCount;

  @NonNull
  public final TextView tvOrderDiscountMoney;

  @NonNull
  public final TextView tvOrderPayFee;

  @NonNull
  public final TextView tvOrderTime;

  /**
   * Stores each argument as given, with no checks of its own; the null checks happen earlier in
   * bind, its only caller.
   */
  private ActivityServiceOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleContainer, @NonNull NodeProgressView npvProcess,
      @NonNull TextView tvConsultPrice, @NonNull TextView tvConsultTYpe,
      @NonNull TextView tvConsultTitle, @NonNull TextView tvOrderCode,
      @NonNull TextView tvOrderConsultMode, @NonNull TextView tvOrderConsultTime,
      @NonNull TextView tvOrderConsultTimeLast, @NonNull TextView tvOrderConsultTimeLastCount,
      @NonNull TextView tvOrderDiscountMoney, @NonNull TextView tvOrderPayFee,
      @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.llTitleContainer = llTitleContainer;
    this.npvProcess = npvProcess;
    this.tvConsultPrice = tvConsultPrice;
    this.tvConsultTYpe = tvConsultTYpe;
    this.tvConsultTitle = tvConsultTitle;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderConsultMode = tvOrderConsultMode;
    this.tvOrderConsultTime = tvOrderConsultTime;
    this.tvOrderConsultTimeLast = tvOrderConsultTimeLast;
    this.tvOrderConsultTimeLastCount = tvOrderConsultTimeLastCount;
    this.tvOrderDiscountMoney = tvOrderDiscountMoney;
    this.tvOrderPayFee = tvOrderPayFee;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; nothing here creates or re-inflates views.
    return rootView;
  }

  @NonNull
  public static ActivityServiceOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached anywhere and its layout params
    // are not derived from any container; the caller must place getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params suited
    // to that parent without adding the view; attaching, if asked, happens on the next lines
    // instead. Passing attachToParent true with a null parent fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_service_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityServiceOrderDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The success path returns from inside this labeled block, so the statements after it run only
    // after a break, with id still holding the id of the view that was not found. For example, if
    // the first four views exist but tvConsultTitle does not, the fifth check breaks with id set
    // to R.id.tvConsultTitle, and the later lookups never run.
    missingId: {
      id = R.id.llTitleContainer;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.npvProcess;
      NodeProgressView npvProcess = ViewBindings.findChildViewById(rootView, id);
      if (npvProcess == null) {
        break missingId;
      }

      id = R.id.tvConsultPrice;
      TextView tvConsultPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultPrice == null) {
        break missingId;
      }

      id = R.id.tvConsultTYpe;
      TextView tvConsultTYpe = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultTYpe == null) {
        break missingId;
      }

      id = R.id.tvConsultTitle;
      TextView tvConsultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderCode;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tvOrderConsultMode;
      TextView tvOrderConsultMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConsultMode == null) {
        break missingId;
      }

      id = R.id.tvOrderConsultTime;
      TextView tvOrderConsultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConsultTime == null) {
        break missingId;
      }

      id = R.id.tvOrderConsultTimeLast;
      TextView tvOrderConsultTimeLast = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConsultTimeLast == null) {
        break missingId;
      }

      id = R.id.tvOrderConsultTimeLastCount;
      TextView tvOrderConsultTimeLastCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConsultTimeLastCount == null) {
        break missingId;
      }

      id = R.id.tvOrderDiscountMoney;
      TextView tvOrderDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tvOrderPayFee;
      TextView tvOrderPayFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPayFee == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a LinearLayout, even when all
      // thirteen children were found.
      return new ActivityServiceOrderDetailBinding((LinearLayout) rootView, llTitleContainer,
          npvProcess, tvConsultPrice, tvConsultTYpe, tvConsultTitle, tvOrderCode,
          tvOrderConsultMode, tvOrderConsultTime, tvOrderConsultTimeLast,
          tvOrderConsultTimeLastCount, tvOrderDiscountMoney, tvOrderPayFee, tvOrderTime);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message names
    // the missing view rather than a raw integer. This local may share its name with the block
    // label because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
