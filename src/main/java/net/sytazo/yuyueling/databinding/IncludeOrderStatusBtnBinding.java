/*
 * Binds fifteen TextViews that a layout resource places inside an existing parent, so callers
 * reach each one through a public field instead of repeated lookups. The two-argument inflate adds
 * the layout's views to the given parent, then hands that same parent to bind, which makes the
 * parent the binding's root. bind can also be called alone on a view whose descendants already
 * carry these IDs. It looks up every ID in a fixed order and either returns a fully populated
 * binding or throws, so no field is ever left null.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class IncludeOrderStatusBtnBinding implements ViewBinding {
  /**
   * The view passed to bind; when reached through inflate it is the caller's own parent, so
   * getRoot hands back a container the caller already holds.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBtnBill;

  @NonNull
  public final TextView tvBtnBuy;

  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final TextView tvBtnComment;

  @NonNull
  public final TextView tvBtnConfirm;

  @NonNull
  public final TextView tvBtnConsult;

  @NonNull
  public final TextView tvBtnConsultConfirmComplete;

  @NonNull
  public final TextView tvBtnConsultKeep;

  @NonNull
  public final TextView tvBtnPay;

  @NonNull
  public final TextView tvBtnQuiz;

  @NonNull
  public final TextView tvBtnQuizResult;

  @NonNull
  public final TextView tvBtnRequestChargeback;

  @NonNull
  public final TextView tvBtnReturn;

  @NonNull
  public final TextView tvBtnStudy;

  @NonNull
  public final TextView tvBtnTransport;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found, backing the non-null markings on the fields.
   */
  private IncludeOrderStatusBtnBinding(@NonNull View rootView, @NonNull TextView tvBtnBill,
      @NonNull TextView tvBtnBuy, @NonNull TextView tvBtnCancel, @NonNull TextView tvBtnComment,
      @NonNull TextView tvBtnConfirm, @NonNull TextView tvBtnConsult,
      @NonNull TextView tvBtnConsultConfirmComplete, @NonNull TextView tvBtnConsultKeep,
      @NonNull TextView tvBtnPay, @NonNull TextView tvBtnQuiz, @NonNull TextView tvBtnQuizResult,
      @NonNull TextView tvBtnRequestChargeback, @NonNull TextView tvBtnReturn,
      @NonNull TextView tvBtnStudy, @NonNull TextView tvBtnTransport) {
    this.rootView = rootView;
    this.tvBtnBill = tvBtnBill;
    this.tvBtnBuy = tvBtnBuy;
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnComment = tvBtnComment;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvBtnConsult = tvBtnConsult;
    this.tvBtnConsultConfirmComplete = tvBtnConsultConfirmComplete;
    this.tvBtnConsultKeep = tvBtnConsultKeep;
    this.tvBtnPay = tvBtnPay;
    this.tvBtnQuiz = tvBtnQuiz;
    this.tvBtnQuizResult = tvBtnQuizResult;
    this.tvBtnRequestChargeback = tvBtnRequestChargeback;
    this.tvBtnReturn = tvBtnReturn;
    this.tvBtnStudy = tvBtnStudy;
    this.tvBtnTransport = tvBtnTransport;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this parent-taking form exists, because the layout's views can only be added into a
   * container the caller supplies.
   */
  @NonNull
  public static IncludeOrderStatusBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming the argument, since a null parent would leave bind with no
    // view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent, making them
    // its descendants. Its return value is ignored because the lookups start from parent.
    inflater.inflate(R.layout.include_order_status_btn, parent);
    return bind(parent);
  }

  /**
   * The view is kept as the root without a cast, so its type does not matter here; only its
   * descendants need all fifteen IDs.
   */
  @NonNull
  public static IncludeOrderStatusBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break reports exactly the view that was not
      // found.
      id = R.id.tvBtnBill;
      TextView tvBtnBill = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBill == null) {
        break missingId;
      }

      // For example, if tvBtnBill is found but tvBtnBuy is not, the break leaves id equal to
      // R.id.tvBtnBuy and the error names that ID. The thirteen lookups after it are never made.
      id = R.id.tvBtnBuy;
      TextView tvBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuy == null) {
        break missingId;
      }

      id = R.id.tvBtnCancel;
      TextView tvBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCancel == null) {
        break missingId;
      }

      id = R.id.tvBtnComment;
      TextView tvBtnComment = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnComment == null) {
        break missingId;
      }

      id = R.id.tvBtnConfirm;
      TextView tvBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tvBtnConsult;
      TextView tvBtnConsult = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConsult == null) {
        break missingId;
      }

      id = R.id.tvBtnConsultConfirmComplete;
      TextView tvBtnConsultConfirmComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConsultConfirmComplete == null) {
        break missingId;
      }

      id = R.id.tvBtnConsultKeep;
      TextView tvBtnConsultKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConsultKeep == null) {
        break missingId;
      }

      id = R.id.tvBtnPay;
      TextView tvBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPay == null) {
        break missingId;
      }

      id = R.id.tvBtnQuiz;
      TextView tvBtnQuiz = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnQuiz == null) {
        break missingId;
      }

      id = R.id.tvBtnQuizResult;
      TextView tvBtnQuizResult = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnQuizResult == null) {
        break missingId;
      }

      id = R.id.tvBtnRequestChargeback;
      TextView tvBtnRequestChargeback = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRequestChargeback == null) {
        break missingId;
      }

      id = R.id.tvBtnReturn;
      TextView tvBtnReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReturn == null) {
        break missingId;
      }

      id = R.id.tvBtnStudy;
      TextView tvBtnStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStudy == null) {
        break missingId;
      }

      id = R.id.tvBtnTransport;
      TextView tvBtnTransport = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTransport == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views, passed in the same order as the
      // constructor's parameters.
      return new IncludeOrderStatusBtnBinding(rootView, tvBtnBill, tvBtnBuy, tvBtnCancel,
          tvBtnComment, tvBtnConfirm, tvBtnConsult, tvBtnConsultConfirmComplete, tvBtnConsultKeep,
          tvBtnPay, tvBtnQuiz, tvBtnQuizResult, tvBtnRequestChargeback, tvBtnReturn, tvBtnStudy,
          tvBtnTransport);
    }
    // Turns the numeric ID into its resource name for a readable message, using the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same exception type as the null-parent check in inflate, so one catch covers both
    // failures of this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
