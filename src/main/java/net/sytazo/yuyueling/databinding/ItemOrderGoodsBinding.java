/*
 * Binds the item_order_goods layout, whose root is a LinearLayout, to six typed fields: a message
 * container and five text views about an order. Both inflate overloads load the layout and end in
 * bind, and bind can also wrap a view that was inflated some other way. Every field is final and
 * is set once by the private constructor, which bind reaches only after all six lookups succeed.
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

import net.sytazo.yuyueling.R;

/**
 * 订单商品列表项
 */
public final class ItemOrderGoodsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. Because bind casts the root, a root of any other class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOrderMessageContainer;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderFeeSummary;

  @NonNull
  public final TextView tvOrderMessage;

  @NonNull
  public final TextView tvOrderMessageDesc;

  @NonNull
  public final TextView tvOrderStatus;

  private ItemOrderGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderMessageContainer, @NonNull TextView tvOrderCode,
      @NonNull TextView tvOrderFeeSummary, @NonNull TextView tvOrderMessage,
      @NonNull TextView tvOrderMessageDesc, @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.llOrderMessageContainer = llOrderMessageContainer;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderFeeSummary = tvOrderFeeSummary;
    this.tvOrderMessage = tvOrderMessage;
    this.tvOrderMessageDesc = tvOrderMessageDesc;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the add step below stays under this method's control.
    // When a parent is given, it still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_order_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is written to id before its lookup, so after a break the code below the block
      // knows which view was missing. A missing llOrderMessageContainer stops the search before
      // any text view is checked.
      id = R.id.llOrderMessageContainer;
      LinearLayout llOrderMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOrderMessageContainer == null) {
        break missingId;
      }

      id = R.id.tvOrderCode;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tvOrderFeeSummary;
      TextView tvOrderFeeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFeeSummary == null) {
        break missingId;
      }

      id = R.id.tvOrderMessage;
      TextView tvOrderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMessage == null) {
        break missingId;
      }

      id = R.id.tvOrderMessageDesc;
      TextView tvOrderMessageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMessageDesc == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      return new ItemOrderGoodsBinding((LinearLayout) rootView, llOrderMessageContainer,
          tvOrderCode, tvOrderFeeSummary, tvOrderMessage, tvOrderMessageDesc, tvOrderStatus);
    }
    // getResourceName turns the int id into a readable name, and the NullPointerException carries
    // it. Only the first absent view is named, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
