/*
 * Binds the item_test layout, a ConstraintLayout root holding one StandardGSYVideoPlayer found
 * under R.id.s. inflate creates the tree and passes it to bind. bind throws a NullPointerException
 * naming the id if that player view is absent.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.sytazo.yuyueling.R;

public final class ItemTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StandardGSYVideoPlayer s;

  private ItemTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull StandardGSYVideoPlayer s) {
    this.rootView = rootView;
    this.s = s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root is returned and attached below only when asked. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      // The only lookup. If rootView is not a ViewGroup, the search returns null and the error
      // path runs.
      id = R.id.s;
      StandardGSYVideoPlayer s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // The cast runs after the child is found; a root of another type throws a
      // ClassCastException.
      return new ItemTestBinding((ConstraintLayout) rootView, s);
    }
    // Resolves the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
