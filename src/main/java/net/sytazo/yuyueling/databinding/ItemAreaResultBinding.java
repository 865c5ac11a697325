/*
 * Binds a ConstraintLayout-rooted layout holding an ImageView, ivRemove, and two TextViews,
 * exposing each as a public field. Both inflate overloads produce a detached view, add it to
 * parent only when attachToParent is true, and then call bind. bind checks the three IDs in a
 * fixed order and returns a binding only when all exist. Otherwise it throws with the resource
 * name of the first absent one.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class ItemAreaResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvAreaResultBiaoqian;

  @NonNull
  public final TextView tvAreaResultContent;

  private ItemAreaResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRemove,
      @NonNull TextView tvAreaResultBiaoqian, @NonNull TextView tvAreaResultContent) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.tvAreaResultBiaoqian = tvAreaResultBiaoqian;
    this.tvAreaResultContent = tvAreaResultContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the layout's root layout parameters suited to
    // parent without adding it yet; attachToParent decides that separately below.
    View root = inflater.inflate(R.layout.item_area_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaResultBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // Reached only when ivRemove exists, so a message naming tv_area_result_biaoqian means the
      // image view was present.
      id = R.id.tv_area_result_biaoqian;
      TextView tvAreaResultBiaoqian = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaResultBiaoqian == null) {
        break missingId;
      }

      id = R.id.tv_area_result_content;
      TextView tvAreaResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaResultContent == null) {
        break missingId;
      }

      return new ItemAreaResultBinding((ConstraintLayout) rootView, ivRemove, tvAreaResultBiaoqian,
          tvAreaResultContent);
    }
    // getResourceName gives the ID's full resource name, of the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
