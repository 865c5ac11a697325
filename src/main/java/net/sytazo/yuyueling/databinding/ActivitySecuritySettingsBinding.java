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

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivitySecuritySettingsBinding implements ViewBinding {
  /**
   * The root that bind received, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final, and bind guarantees they are non-null. Callers read and edit the
   * live views through them.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final EditText etValueEx;

  @NonNull
  public final LinearLayout llValueExContainer;

  @NonNull
  public final TextView tvBtnGetSms;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvValueExLabel;

  @NonNull
  public final TextView tvValueLabel;

  /**
   * This field is declared as plain View, so any view class with this ID binds without a cast
   * failure.
   */
  @NonNull
  public final View vValueExContainerLine;

  /**
   * The constructor is private, so construction goes only through bind and its null checks.
   */
  private ActivitySecuritySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull EditText etName, @NonNull EditText etValue,
      @NonNull EditText etValueEx, @NonNull LinearLayout llValueExContainer,
      @NonNull TextView tvBtnGetSms, @NonNull TextView tvNameLabel, @NonNull TextView tvNote,
      @NonNull TextView tvValueExLabel, @NonNull TextView tvValueLabel,
      @NonNull View vValueExContainerLine) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.etName = etName;
    this.etValue = etValue;
    this.etValueEx = etValueEx;
    this.llValueExContainer = llValueExContainer;
    this.tvBtnGetSms = tvBtnGetSms;
    this.tvNameLabel = tvNameLabel;
    this.tvNote = tvNote;
    this.tvValueExLabel = tvValueExLabel;
    this.tvValueLabel = tvValueLabel;
    this.vValueExContainerLine = vValueExContainerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot is false, so root is this
    // layout and not the parent. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_security_settings, parent, false);
    // This requires a non-null parent whenever attachToParent is true, since addView on null
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of the block, and id then names that view. For
    // example, if etValueEx is missing, id is R.id.etValueEx and llValueExContainer is never
    // searched.
    missingId: {
      id = R.id.actionBar;
      // The search covers descendants of rootView only. A view found with an unexpected class
      // throws ClassCastException on assignment.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.etValueEx;
      EditText etValueEx = ViewBindings.findChildViewById(rootView, id);
      if (etValueEx == null) {
        break missingId;
      }

      id = R.id.llValueExContainer;
      LinearLayout llValueExContainer = ViewBindings.findChildViewById(rootView, id);
      if (llValueExContainer == null) {
        break missingId;
      }

      id = R.id.tvBtnGetSms;
      TextView tvBtnGetSms = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnGetSms == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvValueExLabel;
      TextView tvValueExLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValueExLabel == null) {
        break missingId;
      }

      id = R.id.tvValueLabel;
      TextView tvValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValueLabel == null) {
        break missingId;
      }

      id = R.id.vValueExContainerLine;
      View vValueExContainerLine = ViewBindings.findChildViewById(rootView, id);
      if (vValueExContainerLine == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivitySecuritySettingsBinding((LinearLayout) rootView, actionBar, etName,
          etValue, etValueEx, llValueExContainer, tvBtnGetSms, tvNameLabel, tvNote, tvValueExLabel,
          tvValueLabel, vValueExContainerLine);
    }
    // The numeric ID is resolved to its resource name so the error shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
