/*
 * Gives typed access to the nine views inside the activity_service_release layout. The inflate
 * overloads build the tree from that layout and pass its root to bind. bind finds each view by id
 * under the root, in field order, and only then calls the private constructor, so no field of a
 * returned binding is null. A missing view ends binding with a NullPointerException naming its id.
 * A root that is not a LinearLayout ends it with a ClassCastException.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.Textarea;
import net.sytazo.yuyueling.R;

public final class ActivityServiceReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llServiceTime;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final Textarea taDesc;

  @NonNull
  public final TextView tvBtnOk;

  @NonNull
  public final TextView tvBtnSelectConsultMethod;

  @NonNull
  public final TextView tvBtnSelectStatus;

  @NonNull
  public final TextView tvConsultType;

  private ActivityServiceReleaseBinding(@NonNull LinearLayout rootView, @NonNull EditText etTitle,
      @NonNull LinearLayout llDesc, @NonNull LinearLayout llServiceTime,
      @NonNull LinearLayout llTitle, @NonNull Textarea taDesc, @NonNull TextView tvBtnOk,
      @NonNull TextView tvBtnSelectConsultMethod, @NonNull TextView tvBtnSelectStatus,
      @NonNull TextView tvConsultType) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.llDesc = llDesc;
    this.llServiceTime = llServiceTime;
    this.llTitle = llTitle;
    this.taDesc = taDesc;
    this.tvBtnOk = tvBtnOk;
    this.tvBtnSelectConsultMethod = tvBtnSelectConsultMethod;
    this.tvBtnSelectStatus = tvBtnSelectStatus;
    this.tvConsultType = tvConsultType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving attachment to the lines below. attachToParent true requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_service_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityServiceReleaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Reaching the code after this block means some lookup broke out; a full set of views returns
    // from inside it.
    missingId: {
      // Each id must exist in the layout under the root, or findChildViewById returns null and
      // binding stops here or at a later check.
      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.llDesc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_service_time;
      LinearLayout llServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (llServiceTime == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.taDesc;
      Textarea taDesc = ViewBindings.findChildViewById(rootView, id);
      if (taDesc == null) {
        break missingId;
      }

      id = R.id.tv_btn_ok;
      TextView tvBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      id = R.id.tv_btn_select_consult_method;
      TextView tvBtnSelectConsultMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSelectConsultMethod == null) {
        break missingId;
      }

      id = R.id.tv_btn_select_status;
      TextView tvBtnSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSelectStatus == null) {
        break missingId;
      }

      id = R.id.tvConsultType;
      TextView tvConsultType = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultType == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point, so the constructor receives only non-null
      // views.
      return new ActivityServiceReleaseBinding((LinearLayout) rootView, etTitle, llDesc,
          llServiceTime, llTitle, taDesc, tvBtnOk, tvBtnSelectConsultMethod, tvBtnSelectStatus,
          tvConsultType);
    }
    // The message gives the resource name rather than the integer id; for example, it ends in
    // id/tv_btn_ok when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
