/*
 * Binds the views of the activity_feed_back layout to final fields, among them a RecyclerView, a
 * Textarea, an EditText, an ImageView, and several text and constraint-layout views. The two
 * inflate methods inflate the layout without letting the inflater attach it, optionally add it to
 * a parent, and pass the root to bind. bind looks up fourteen descendants one by one and throws as
 * soon as one is absent. Otherwise it constructs the binding with the root cast to LinearLayout.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.Textarea;
import net.sytazo.yuyueling.R;

/**
 * Several layout ids here use underscores, such as action_bar and tv_feed_type, while the fields
 * use camel case. Search the layout by the id constant used in bind, not by the field name.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.action_bar, which is a different id from the R.id.actionBar read by
   * ActivityExpertTrainingFormBinding.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final ConstraintLayout constraintLayout36;

  @NonNull
  public final ConstraintLayout constraintLayout37;

  @NonNull
  public final ConstraintLayout constraintLayout39;

  @NonNull
  public final EditText etReallyname;

  @NonNull
  public final ImageView imageView81;

  @NonNull
  public final RecyclerView rvFeedbackList;

  @NonNull
  public final Textarea taContent;

  @NonNull
  public final TextView textView235;

  @NonNull
  public final TextView textView242;

  @NonNull
  public final TextView textView252;

  @NonNull
  public final TextView tvFeedType;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvSureFeedback;

  /**
   * Receives views that bind has already checked for null. Three ConstraintLayouts and six
   * TextViews are passed side by side, so argument order alone keeps each view in its own field.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull ConstraintLayout constraintLayout36,
      @NonNull ConstraintLayout constraintLayout37,
      @NonNull ConstraintLayout constraintLayout39, @NonNull EditText etReallyname,
      @NonNull ImageView imageView81, @NonNull RecyclerView rvFeedbackList,
      @NonNull Textarea taContent, @NonNull TextView textView235, @NonNull TextView textView242,
      @NonNull TextView textView252, @NonNull TextView tvFeedType, @NonNull TextView tvImageCount,
      @NonNull TextView tvSureFeedback) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.constraintLayout36 = constraintLayout36;
    this.constraintLayout37 = constraintLayout37;
    this.constraintLayout39 = constraintLayout39;
    this.etReallyname = etReallyname;
    this.imageView81 = imageView81;
    this.rvFeedbackList = rvFeedbackList;
    this.taContent = taContent;
    this.textView235 = textView235;
    this.textView242 = textView242;
    this.textView252 = textView252;
    this.tvFeedType = tvFeedType;
    this.tvImageCount = tvImageCount;
    this.tvSureFeedback = tvSureFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_ attributes are dropped.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attach false, the inflater uses parent only to generate layout
    // params for the root; a true attachToParent also needs parent non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if a found view
   * or the root has an unexpected type. A normal return therefore means all fourteen fields are
   * set.
   */
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent; a layout lacking both
      // action_bar and tv_sure_feedback reports action_bar.
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout36;
      ConstraintLayout constraintLayout36 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout36 == null) {
        break missingId;
      }

      id = R.id.constraintLayout37;
      ConstraintLayout constraintLayout37 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout37 == null) {
        break missingId;
      }

      id = R.id.constraintLayout39;
      ConstraintLayout constraintLayout39 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout39 == null) {
        break missingId;
      }

      id = R.id.et_reallyname;
      EditText etReallyname = ViewBindings.findChildViewById(rootView, id);
      if (etReallyname == null) {
        break missingId;
      }

      id = R.id.imageView81;
      ImageView imageView81 = ViewBindings.findChildViewById(rootView, id);
      if (imageView81 == null) {
        break missingId;
      }

      id = R.id.rv_feedback_list;
      RecyclerView rvFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackList == null) {
        break missingId;
      }

      id = R.id.taContent;
      Textarea taContent = ViewBindings.findChildViewById(rootView, id);
      if (taContent == null) {
        break missingId;
      }

      id = R.id.textView235;
      TextView textView235 = ViewBindings.findChildViewById(rootView, id);
      if (textView235 == null) {
        break missingId;
      }

      id = R.id.textView242;
      TextView textView242 = ViewBindings.findChildViewById(rootView, id);
      if (textView242 == null) {
        break missingId;
      }

      id = R.id.textView252;
      TextView textView252 = ViewBindings.findChildViewById(rootView, id);
      if (textView252 == null) {
        break missingId;
      }

      id = R.id.tv_feed_type;
      TextView tvFeedType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedType == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_sure_feedback;
      TextView tvSureFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSureFeedback == null) {
        break missingId;
      }

      // This return is the only normal exit from the labelled block; each break skips it and falls
      // through to the error path below.
      return new ActivityFeedBackBinding((LinearLayout) rootView, actionBar, constraintLayout36,
          constraintLayout37, constraintLayout39, etReallyname, imageView81, rvFeedbackList,
          taContent, textView235, textView242, textView252, tvFeedType, tvImageCount,
          tvSureFeedback);
    }
    // getResourceName gives the missing id's full resource name, for example one ending in
    // :id/tv_feed_type. It throws Resources.NotFoundException itself if the resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the prefix and the resource name, not the layout name, so the id is
    // the clue to which layout failed to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
