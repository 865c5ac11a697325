/*
 * Binds the item_expert_consult_service layout, a LinearLayout root with one required
 * DrawableTextView. Inflation passes the root to bind, which builds the holder only if that child
 * is found and otherwise throws with the child's resource name.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class ItemExpertConsultServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView rBtn;

  /**
   * Private; bind calls it only after rBtn has been found.
   */
  private ItemExpertConsultServiceBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView rBtn) {
    this.rootView = rootView;
    this.rBtn = rBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertConsultServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertConsultServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only supplies layout parameters, and
    // attaching happens below when asked.
    View root = inflater.inflate(R.layout.item_expert_consult_service, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertConsultServiceBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean rBtn is missing, and id then holds its id for
    // the message.
    missingId: {
      id = R.id.rBtn;
      DrawableTextView rBtn = ViewBindings.findChildViewById(rootView, id);
      if (rBtn == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ItemExpertConsultServiceBinding((LinearLayout) rootView, rBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
