/*
 * Binds a ConstraintLayout-rooted layout with a single TextView exposed as textView244. inflate
 * builds the view detached, adds it to parent only when asked, and passes it to bind. bind finds
 * the TextView and casts the root, throwing with the resource name if the TextView is absent.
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

import net.sytazo.yuyueling.R;

public final class ItemAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView244;

  private ItemAreaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView244) {
    this.rootView = rootView;
    this.textView244 = textView244;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the result is never attached and needs no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.textView244;
      TextView textView244 = ViewBindings.findChildViewById(rootView, id);
      if (textView244 == null) {
        break missingId;
      }

      // The cast succeeds only if the view handed to bind is a ConstraintLayout; calling bind on
      // another view type that has this ID throws ClassCastException here.
      return new ItemAreaBinding((ConstraintLayout) rootView, textView244);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
