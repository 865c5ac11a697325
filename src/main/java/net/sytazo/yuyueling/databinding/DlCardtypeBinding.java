/*
 * Binds the dl_cardtype layout: a ConstraintLayout root holding two TextViews and a WheelPicker
 * from the com.itheima.wheelpicker library. inflate builds the tree and delegates to bind, which
 * looks up the three children by id and throws a NullPointerException naming the first one
 * missing, so a returned binding holds all three.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.itheima.wheelpicker.WheelPicker;

import net.sytazo.yuyueling.R;

public final class DlCardtypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSureCardtype;

  @NonNull
  public final WheelPicker wpCardtype;

  private DlCardtypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSureCardtype, @NonNull WheelPicker wpCardtype) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSureCardtype = tvSureCardtype;
    this.wpCardtype = wpCardtype;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlCardtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlCardtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root for bind; attaching is done by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dl_cardtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlCardtypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is tvCancel, tv_sure_cardtype, wp_cardtype; if for instance only wp_cardtype is
    // absent, id ends as R.id.wp_cardtype and that name is reported.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure_cardtype;
      TextView tvSureCardtype = ViewBindings.findChildViewById(rootView, id);
      if (tvSureCardtype == null) {
        break missingId;
      }

      id = R.id.wp_cardtype;
      // findChildViewById is typed by the assignment, so a view with this id that is not a
      // WheelPicker fails here with ClassCastException rather than being reported as missing.
      WheelPicker wpCardtype = ViewBindings.findChildViewById(rootView, id);
      if (wpCardtype == null) {
        break missingId;
      }

      // The root cast happens last, after all children are confirmed present, and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DlCardtypeBinding((ConstraintLayout) rootView, tvCancel, tvSureCardtype,
          wpCardtype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
