/*
 * Holds typed references to the views of the activity_address_edit layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass the root to bind. Callers with
 * an already inflated root call bind directly. bind resolves the eight required children in a
 * fixed order and builds the binding only if all are present; otherwise it throws, naming the
 * first missing id.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivityAddressEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public view field is a descendant that bind found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final EditText etReceiveAddrDesc;

  @NonNull
  public final EditText etReceiveName;

  @NonNull
  public final EditText etReceivePhone;

  @NonNull
  public final LinearLayout llSelAddrContainer;

  @NonNull
  public final TextView tvBtnOk;

  @NonNull
  public final TextView tvReceiveAddr;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private ActivityAddressEditBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull CheckBox cbDefault,
      @NonNull EditText etReceiveAddrDesc, @NonNull EditText etReceiveName,
      @NonNull EditText etReceivePhone, @NonNull LinearLayout llSelAddrContainer,
      @NonNull TextView tvBtnOk, @NonNull TextView tvReceiveAddr) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cbDefault = cbDefault;
    this.etReceiveAddrDesc = etReceiveAddrDesc;
    this.etReceiveName = etReceiveName;
    this.etReceivePhone = etReceivePhone;
    this.llSelAddrContainer = llSelAddrContainer;
    this.tvBtnOk = tvBtnOk;
    this.tvReceiveAddr = tvReceiveAddr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent, if given, only supplies layout params, and
    // the attaching happens below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Lookups follow field order and stop at the first absent view. If etReceiveName is missing,
    // id still holds R.id.etReceiveName at the break, and etReceivePhone onward are never
    // searched.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cbDefault;
      CheckBox cbDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.etReceiveAddrDesc;
      EditText etReceiveAddrDesc = ViewBindings.findChildViewById(rootView, id);
      if (etReceiveAddrDesc == null) {
        break missingId;
      }

      id = R.id.etReceiveName;
      EditText etReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (etReceiveName == null) {
        break missingId;
      }

      id = R.id.etReceivePhone;
      EditText etReceivePhone = ViewBindings.findChildViewById(rootView, id);
      if (etReceivePhone == null) {
        break missingId;
      }

      id = R.id.llSelAddrContainer;
      LinearLayout llSelAddrContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSelAddrContainer == null) {
        break missingId;
      }

      id = R.id.tvBtnOk;
      TextView tvBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      id = R.id.tvReceiveAddr;
      TextView tvReceiveAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAddr == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a LinearLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new ActivityAddressEditBinding((LinearLayout) rootView, actionBar, cbDefault,
          etReceiveAddrDesc, etReceiveName, etReceivePhone, llSelAddrContainer, tvBtnOk,
          tvReceiveAddr);
    }
    // getResourceName turns the integer id into its "package:id/name" form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
