/*
 * Holds typed references to the views of the dialog_list layout: a LinearLayout root with a title,
 * a subtitle, two DrawableTextView buttons, a bottom TextView and a RecyclerView. Both inflate
 * overloads build the view tree and hand its root to bind, which looks up each child by id and
 * throws on the first one it cannot find. bind can also be called directly on a root that was
 * inflated elsewhere. Every field is final and set once in the private constructor, so a returned
 * binding always holds all six children.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

public final class DialogListBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; typed as LinearLayout because bind casts the inflated root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView dtvBtnLeft;

  @NonNull
  public final DrawableTextView dtvBtnRight;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvBtnBottom;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogListBinding(@NonNull LinearLayout rootView, @NonNull DrawableTextView dtvBtnLeft,
      @NonNull DrawableTextView dtvBtnRight, @NonNull RecyclerView rvContent,
      @NonNull TextView tvBtnBottom, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dtvBtnLeft = dtvBtnLeft;
    this.dtvBtnRight = dtvBtnRight;
    this.rvContent = rvContent;
    this.tvBtnBottom = tvBtnBottom;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, which makes inflate return the layout's own root rather
    // than parent, and that root is what bind needs; the attach is done separately below, and it
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the fixed order below; e.g. if dtvBtnLeft and dtvBtnRight exist but rvContent
    // does not, id stays R.id.rvContent and the three later views are never searched.
    missingId: {
      id = R.id.dtvBtnLeft;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing has that id.
      DrawableTextView dtvBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnLeft == null) {
        break missingId;
      }

      id = R.id.dtvBtnRight;
      DrawableTextView dtvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (dtvBtnRight == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvBtnBottom;
      TextView tvBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBottom == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogListBinding((LinearLayout) rootView, dtvBtnLeft, dtvBtnRight, rvContent,
          tvBtnBottom, tvSubTitle, tvTitle);
    }
    // getResourceName turns the int id into a readable package:id/entry string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
