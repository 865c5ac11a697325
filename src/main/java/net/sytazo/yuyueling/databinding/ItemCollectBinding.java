/*
 * Gives callers typed access to the views of the item_collect layout: two rounded images and five
 * text views. Either inflate method builds the view tree and passes its root to bind. bind looks
 * up every required child under that root and creates the holder only once all seven are found.
 * The first child that is missing stops the search and throws. The root must be a LinearLayout,
 * and the fields point into that one tree for as long as the holder exists.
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

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;

public final class ItemCollectBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView rivImg11;

  @NonNull
  public final RoundedImageView rivImg43;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumDEsc;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so bind is the only way to create an instance, and every field is known to be
   * non-null once it exists.
   */
  private ItemCollectBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView rivImg11,
      @NonNull RoundedImageView rivImg43, @NonNull TextView tvArticleTitle,
      @NonNull TextView tvCategory, @NonNull TextView tvNum, @NonNull TextView tvNumDEsc,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.rivImg11 = rivImg11;
    this.rivImg43 = rivImg43;
    this.tvArticleTitle = tvArticleTitle;
    this.tvCategory = tvCategory;
    this.tvNum = tvNum;
    this.tvNumDEsc = tvNumDEsc;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so a given parent only supplies layout parameters;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so after any break id names the first missing view.
    // For example, if tvNum is absent, the four views before it were found, id holds the tvNum id,
    // and tvNumDEsc and tvSubTitle are never searched.
    missingId: {
      id = R.id.rivImg11;
      RoundedImageView rivImg11 = ViewBindings.findChildViewById(rootView, id);
      if (rivImg11 == null) {
        break missingId;
      }

      id = R.id.rivImg43;
      RoundedImageView rivImg43 = ViewBindings.findChildViewById(rootView, id);
      if (rivImg43 == null) {
        break missingId;
      }

      id = R.id.tvArticleTitle;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvNumDEsc;
      TextView tvNumDEsc = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDEsc == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed; the cast throws if the root is
      // not a LinearLayout.
      return new ItemCollectBinding((LinearLayout) rootView, rivImg11, rivImg43, tvArticleTitle,
          tvCategory, tvNum, tvNumDEsc, tvSubTitle);
    }
    // Converts the numeric id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
