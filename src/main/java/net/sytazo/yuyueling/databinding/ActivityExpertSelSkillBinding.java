/*
 * Gives typed access to the activity_expert_sel_skill layout. Its root is a ConstraintLayout
 * holding an ActionBar, a nested ConstraintLayout, a FlexboxLayout, two RecyclerViews and a
 * TextView. inflate builds the tree and hands its root to bind, which resolves all six children by
 * id in a fixed order. bind either constructs the binding or throws with the first missing id's
 * resource name. Some layout ids are snake_case while the fields are camelCase, so a field name is
 * not always the id to search for.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

/**
 * 原始文件： activity_expert_sel_skill.xml
 */
public final class ActivityExpertSelSkillBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout. bind casts the view it receives to this type, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from R.id.action_bar.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final ConstraintLayout constraintLayout31;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * Comes from R.id.rv_area. rvEvaluationCollectionResult likewise comes from
   * rv_evaluation_collection_result.
   */
  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final RecyclerView rvEvaluationCollectionResult;

  @NonNull
  public final TextView textView245;

  private ActivityExpertSelSkillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull ConstraintLayout constraintLayout31,
      @NonNull FlexboxLayout flexboxLayout, @NonNull RecyclerView rvArea,
      @NonNull RecyclerView rvEvaluationCollectionResult, @NonNull TextView textView245) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.constraintLayout31 = constraintLayout31;
    this.flexboxLayout = flexboxLayout;
    this.rvArea = rvArea;
    this.rvEvaluationCollectionResult = rvEvaluationCollectionResult;
    this.textView245 = textView245;
  }

  /**
   * Returns the root typed as ConstraintLayout instead of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertSelSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertSelSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_expert_sel_skill, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertSelSkillBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order decides which id is reported. With action_bar and flexboxLayout both
      // missing, the block is left here and only action_bar is named.
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout31;
      ConstraintLayout constraintLayout31 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout31 == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.rv_area;
      RecyclerView rvArea = ViewBindings.findChildViewById(rootView, id);
      if (rvArea == null) {
        break missingId;
      }

      id = R.id.rv_evaluation_collection_result;
      RecyclerView rvEvaluationCollectionResult = ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluationCollectionResult == null) {
        break missingId;
      }

      id = R.id.textView245;
      TextView textView245 = ViewBindings.findChildViewById(rootView, id);
      if (textView245 == null) {
        break missingId;
      }

      // All six views were found. The cast of rootView is the last step that can fail.
      return new ActivityExpertSelSkillBinding((ConstraintLayout) rootView, actionBar,
          constraintLayout31, flexboxLayout, rvArea, rvEvaluationCollectionResult, textView245);
    }
    // The name comes from the resource, so a missing rvArea is reported as rv_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
