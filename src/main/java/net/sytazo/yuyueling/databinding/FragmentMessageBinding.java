/*
 * Binds fragment_message, whose LinearLayout root is exposed twice, as getRoot and as clMessage,
 * alongside one EditTextSearch child. inflate creates the detached root and passes it to bind,
 * which throws with the child's resource name if set_message_search is absent.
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

import net.sytazo.common.controls.EditTextSearch;
import net.sytazo.yuyueling.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout clMessage;

  @NonNull
  public final EditTextSearch setMessageSearch;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clMessage,
      @NonNull EditTextSearch setMessageSearch) {
    this.rootView = rootView;
    this.clMessage = clMessage;
    this.setMessageSearch = setMessageSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Cast before any lookup: findChildViewById never matches the root itself, so the root is used
    // directly, and a root that is not a LinearLayout throws ClassCastException before the child
    // check.
    LinearLayout clMessage = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    // Holds a single lookup, so on break id can only be R.id.set_message_search.
    missingId: {
      id = R.id.set_message_search;
      EditTextSearch setMessageSearch = ViewBindings.findChildViewById(rootView, id);
      if (setMessageSearch == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, clMessage, setMessageSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
