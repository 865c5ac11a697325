/*
 * Holds typed references to the views of the item_expert_recommend layout. The root is a
 * FlexboxLayout holding eleven looked-up children, including a StarBar and a RoundedImageView.
 * inflate creates the tree and passes its root to bind. bind fetches the children one by one in a
 * fixed order, and either builds an instance holding all of them or throws for the first one it
 * cannot find. Because only bind calls the private constructor, a caller holding an instance can
 * use every field without null checks.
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

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.common.utils.StarBar;
import net.sytazo.yuyueling.R;

public final class ItemExpertRecommendBinding implements ViewBinding {
  /**
   * The FlexboxLayout that getRoot returns. It is the view bind was called on, not one of the
   * children it looks up.
   */
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * Looked up and checked like every other child. bind fails if the layout has no view with id
   * cl1, even though no other field depends on it.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final DrawableTextView dtvAddress;

  @NonNull
  public final ImageView ivBtnChat;

  /**
   * Bound from R.id.iv_expertCom_heading. The field name is a camel-cased form of that id, so a
   * search of the layout must use the id's spelling, not the field's.
   */
  @NonNull
  public final RoundedImageView ivExpertComHeading;

  /**
   * Bound from R.id.sb_expertCom_start. The view with that id must be a StarBar, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final StarBar sbExpertComStart;

  /**
   * Bound from R.id.tv_expertCom_hospital_keshi. The fields for the name and score below follow
   * the same id-to-field renaming.
   */
  @NonNull
  public final TextView tvExpertComHospitalKeshi;

  @NonNull
  public final TextView tvExpertComName;

  @NonNull
  public final TextView tvExpertComScore;

  @NonNull
  public final TextView tvExpertLevel;

  @NonNull
  public final TextView tvSellerLevel;

  @NonNull
  public final TextView tvSkill;

  private ItemExpertRecommendBinding(@NonNull FlexboxLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull DrawableTextView dtvAddress,
      @NonNull ImageView ivBtnChat, @NonNull RoundedImageView ivExpertComHeading,
      @NonNull StarBar sbExpertComStart, @NonNull TextView tvExpertComHospitalKeshi,
      @NonNull TextView tvExpertComName, @NonNull TextView tvExpertComScore,
      @NonNull TextView tvExpertLevel, @NonNull TextView tvSellerLevel, @NonNull TextView tvSkill) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.dtvAddress = dtvAddress;
    this.ivBtnChat = ivBtnChat;
    this.ivExpertComHeading = ivExpertComHeading;
    this.sbExpertComStart = sbExpertComStart;
    this.tvExpertComHospitalKeshi = tvExpertComHospitalKeshi;
    this.tvExpertComName = tvExpertComName;
    this.tvExpertComScore = tvExpertComScore;
    this.tvExpertLevel = tvExpertLevel;
    this.tvSellerLevel = tvSellerLevel;
    this.tvSkill = tvSkill;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned root has no parent and carries no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching happens separately below. This lets the parent
    // supply the root's layout params without the inflater adding the root itself.
    View root = inflater.inflate(R.layout.item_expert_recommend, parent, false);
    // With attachToParent true and parent null, parent.addView throws NullPointerException. A
    // caller must pass a real parent whenever it asks for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertRecommendBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Every assignment to id comes before its lookup. When a lookup returns null and breaks out,
    // id therefore holds exactly that view's resource. If R.id.ivBtnChat were the first absent id,
    // the message would name ivBtnChat and no later view would be looked up.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.dtvAddress;
      DrawableTextView dtvAddress = ViewBindings.findChildViewById(rootView, id);
      if (dtvAddress == null) {
        break missingId;
      }

      id = R.id.ivBtnChat;
      ImageView ivBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnChat == null) {
        break missingId;
      }

      // The ids in this method are a mix of camelCase and snake_case names, and each is used
      // exactly as declared in R.id.
      id = R.id.iv_expertCom_heading;
      RoundedImageView ivExpertComHeading = ViewBindings.findChildViewById(rootView, id);
      if (ivExpertComHeading == null) {
        break missingId;
      }

      id = R.id.sb_expertCom_start;
      StarBar sbExpertComStart = ViewBindings.findChildViewById(rootView, id);
      if (sbExpertComStart == null) {
        break missingId;
      }

      id = R.id.tv_expertCom_hospital_keshi;
      TextView tvExpertComHospitalKeshi = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertComHospitalKeshi == null) {
        break missingId;
      }

      id = R.id.tv_expertCom_name;
      TextView tvExpertComName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertComName == null) {
        break missingId;
      }

      id = R.id.tv_expertCom_score;
      TextView tvExpertComScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertComScore == null) {
        break missingId;
      }

      id = R.id.tvExpertLevel;
      TextView tvExpertLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertLevel == null) {
        break missingId;
      }

      id = R.id.tvSellerLevel;
      TextView tvSellerLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerLevel == null) {
        break missingId;
      }

      id = R.id.tvSkill;
      TextView tvSkill = ViewBindings.findChildViewById(rootView, id);
      if (tvSkill == null) {
        break missingId;
      }

      // The cast to FlexboxLayout throws ClassCastException if bind is given any other type of
      // view. This can happen even when all eleven children were found.
      return new ItemExpertRecommendBinding((FlexboxLayout) rootView, cl1, dtvAddress, ivBtnChat,
          ivExpertComHeading, sbExpertComStart, tvExpertComHospitalKeshi, tvExpertComName,
          tvExpertComScore, tvExpertLevel, tvSellerLevel, tvSkill);
    }
    // Reached only by a break, after one lookup has failed. The id is resolved to its full
    // resource name so the message can be matched against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
