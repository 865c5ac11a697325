/*
 * Binds the dialog layout's ConstraintLayout and two TextViews under a LinearLayout root.
 * Inflation in either overload ends in bind, which looks up clChance, fromIconText and
 * tvExitSelectimg in that order. bind returns an instance only when all three exist; otherwise it
 * throws a NullPointerException naming the first missing id.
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

import net.sytazo.yuyueling.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChance;

  @NonNull
  public final TextView fromIconText;

  @NonNull
  public final TextView tvExitSelectimg;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clChance,
      @NonNull TextView fromIconText, @NonNull TextView tvExitSelectimg) {
    this.rootView = rootView;
    this.clChance = clChance;
    this.fromIconText = fromIconText;
    this.tvExitSelectimg = tvExitSelectimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only informs the layout params. Attachment is the explicit addView below, taken only
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // A complete set returns from inside this block. Leaving it by a break means id holds the
    // missing view's id; for example, id is R.id.from_icon_text when only the ConstraintLayout was
    // found.
    missingId: {
      id = R.id.cl_chance;
      ConstraintLayout clChance = ViewBindings.findChildViewById(rootView, id);
      if (clChance == null) {
        break missingId;
      }

      id = R.id.from_icon_text;
      TextView fromIconText = ViewBindings.findChildViewById(rootView, id);
      if (fromIconText == null) {
        break missingId;
      }

      id = R.id.tv_exit_selectimg;
      TextView tvExitSelectimg = ViewBindings.findChildViewById(rootView, id);
      if (tvExitSelectimg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here even with all three
      // children present.
      return new DialogBinding((LinearLayout) rootView, clChance, fromIconText, tvExitSelectimg);
    }
    // getResourceName maps the int to its package:id/entry name for the message. This local and
    // the block label share a name without conflict.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
