/*
 * Binds the item_expert layout: a ConstraintLayout root with thirteen required children. These are
 * two image views, two LinearLayouts, a LabelsView, a DrawableTextView and seven text views. Both
 * inflate overloads build the view tree and pass the root to bind. bind searches for each child in
 * a fixed order and creates the holder only when every lookup succeeds. A single missing child
 * makes the whole bind fail with an exception that names that child, so the class can never hold
 * null fields.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.common.controls.LabelsView;
import net.sytazo.yuyueling.R;

public final class ItemExpertBinding implements ViewBinding {
  /**
   * Root of the bound tree; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnChat;

  @NonNull
  public final RoundedImageView ivExpertHeading;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LabelsView lvSkills;

  @NonNull
  public final TextView tvExpertDepartment;

  @NonNull
  public final TextView tvExpertDesc;

  @NonNull
  public final TextView tvExpertLevel;

  @NonNull
  public final DrawableTextView tvExpertLocation;

  @NonNull
  public final TextView tvExpertName;

  @NonNull
  public final TextView tvExpertPrice;

  @NonNull
  public final TextView tvExpertSkill;

  @NonNull
  public final TextView tvExpertTechnicalName;

  /**
   * Private; the only caller is bind, after all thirteen children have been found.
   */
  private ItemExpertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBtnChat,
      @NonNull RoundedImageView ivExpertHeading, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LabelsView lvSkills,
      @NonNull TextView tvExpertDepartment, @NonNull TextView tvExpertDesc,
      @NonNull TextView tvExpertLevel, @NonNull DrawableTextView tvExpertLocation,
      @NonNull TextView tvExpertName, @NonNull TextView tvExpertPrice,
      @NonNull TextView tvExpertSkill, @NonNull TextView tvExpertTechnicalName) {
    this.rootView = rootView;
    this.ivBtnChat = ivBtnChat;
    this.ivExpertHeading = ivExpertHeading;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.lvSkills = lvSkills;
    this.tvExpertDepartment = tvExpertDepartment;
    this.tvExpertDesc = tvExpertDesc;
    this.tvExpertLevel = tvExpertLevel;
    this.tvExpertLocation = tvExpertLocation;
    this.tvExpertName = tvExpertName;
    this.tvExpertPrice = tvExpertPrice;
    this.tvExpertSkill = tvExpertSkill;
    this.tvExpertTechnicalName = tvExpertTechnicalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still supplies layout
    // parameters, and attaching happens below only when requested.
    View root = inflater.inflate(R.layout.item_expert, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found. For example, if lvSkills is missing, the first four views
    // were found, id holds the lvSkills id, and the eight text views after it are never searched.
    missingId: {
      id = R.id.ivBtnChat;
      ImageView ivBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnChat == null) {
        break missingId;
      }

      id = R.id.ivExpertHeading;
      RoundedImageView ivExpertHeading = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertHeading == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.lvSkills;
      // Assigned to LabelsView, so a view with this id of a different class throws
      // ClassCastException instead of breaking out.
      LabelsView lvSkills = ViewBindings.findChildViewById(rootView, id);
      if (lvSkills == null) {
        break missingId;
      }

      id = R.id.tvExpertDepartment;
      TextView tvExpertDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertDepartment == null) {
        break missingId;
      }

      id = R.id.tvExpertDesc;
      TextView tvExpertDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertDesc == null) {
        break missingId;
      }

      id = R.id.tvExpertLevel;
      TextView tvExpertLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertLevel == null) {
        break missingId;
      }

      id = R.id.tvExpertLocation;
      // Must resolve to a DrawableTextView; a plain TextView with this id would fail the
      // assignment.
      DrawableTextView tvExpertLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertLocation == null) {
        break missingId;
      }

      id = R.id.tvExpertName;
      TextView tvExpertName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertName == null) {
        break missingId;
      }

      id = R.id.tvExpertPrice;
      TextView tvExpertPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertPrice == null) {
        break missingId;
      }

      id = R.id.tvExpertSkill;
      TextView tvExpertSkill = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertSkill == null) {
        break missingId;
      }

      id = R.id.tvExpertTechnicalName;
      TextView tvExpertTechnicalName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertTechnicalName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemExpertBinding((ConstraintLayout) rootView, ivBtnChat, ivExpertHeading, ll1,
          ll2, lvSkills, tvExpertDepartment, tvExpertDesc, tvExpertLevel, tvExpertLocation,
          tvExpertName, tvExpertPrice, tvExpertSkill, tvExpertTechnicalName);
    }
    // Converts the failing id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
