/*
 * Binds the login layout to typed fields: one CheckBox, two EditTexts, one ImageView, a nested
 * ConstraintLayout and ten TextViews. Both inflate overloads feed into bind, which checks each
 * required child in a fixed order and throws, naming the first absent one. clLoginContainer is the
 * one field that is not looked up. It is the root itself, so the object holds the same
 * ConstraintLayout twice, as rootView and as clLoginContainer.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * After bind, rootView and clLoginContainer refer to the same object, so a change made through
   * either one affects that single view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * This field is taken from the root rather than found by id, so it can never cause the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout clLoginContainer;

  @NonNull
  public final ConstraintLayout clLoginOauthContainer;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivBtnLoginWx;

  @NonNull
  public final TextView textView228;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView tvBtnExecLogin;

  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvServiceAgree;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, and bind passes the root twice, once as rootView and once as
   * clLoginContainer.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ConstraintLayout clLoginContainer, @NonNull ConstraintLayout clLoginOauthContainer,
      @NonNull EditText etSmsCode, @NonNull EditText etUserName, @NonNull ImageView ivBtnLoginWx,
      @NonNull TextView textView228, @NonNull TextView textView24, @NonNull TextView textView31,
      @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView tvBtnExecLogin,
      @NonNull TextView tvGetSmsCode, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvServiceAgree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.clLoginContainer = clLoginContainer;
    this.clLoginOauthContainer = clLoginOauthContainer;
    this.etSmsCode = etSmsCode;
    this.etUserName = etUserName;
    this.ivBtnLoginWx = ivBtnLoginWx;
    this.textView228 = textView228;
    this.textView24 = textView24;
    this.textView31 = textView31;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.tvBtnExecLogin = tvBtnExecLogin;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvServiceAgree = tvServiceAgree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root itself. A non-null parent
    // only shapes the root's layout params until addView attaches it. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null decides which id the error
      // names. Because cb_agree is checked first, a layout missing it reports cb_agree even if
      // later views are also absent.
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // The root view itself is the login container.
      ConstraintLayout clLoginContainer = (ConstraintLayout) rootView;

      // findChildViewById skips rootView itself, which is why the container above is taken by a
      // cast instead of a lookup. This and the remaining lookups search only descendants.
      id = R.id.cl_login_oauth_container;
      ConstraintLayout clLoginOauthContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLoginOauthContainer == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.iv_btn_login_wx;
      ImageView ivBtnLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLoginWx == null) {
        break missingId;
      }

      id = R.id.textView228;
      TextView textView228 = ViewBindings.findChildViewById(rootView, id);
      if (textView228 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.tv_btn_exec_login;
      TextView tvBtnExecLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnExecLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service_agree;
      TextView tvServiceAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This repeats the earlier cast of the root. A root that is not a ConstraintLayout would
      // already have thrown ClassCastException there, right after the cb_agree check and before
      // any later id was checked.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgree, clLoginContainer,
          clLoginOauthContainer, etSmsCode, etUserName, ivBtnLoginWx, textView228, textView24,
          textView31, textView39, textView40, tvBtnExecLogin, tvGetSmsCode, tvPrivacyPolicy,
          tvServiceAgree, tvTitle);
    }
    // Reached only through a break. getResourceName renders the id as package:type/entry, so the
    // message names the layout id, such as et_sms_code, rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
