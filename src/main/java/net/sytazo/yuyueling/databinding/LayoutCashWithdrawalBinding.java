/*
 * Binds a layout_cash_withdrawal view tree to typed references: an EditText and five TextViews
 * under a LinearLayout root. inflate builds the root and hands it to bind, which must find all six
 * children before the private constructor runs.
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

import net.sytazo.yuyueling.R;

/**
 * A view binding for layout_cash_withdrawal which exposes root and ids.
 */
public final class LayoutCashWithdrawalBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * bind casts the found view to EditText, so the view with id etFee must be an EditText or a
	 * subclass of it.
	 */
	@NonNull
	public final EditText etFee;

	@NonNull
	public final TextView tvBankCard;

	@NonNull
	public final TextView tvBtnAllFee;

	@NonNull
	public final TextView tvBtnCancel;

	@NonNull
	public final TextView tvBtnOk;

	@NonNull
	public final TextView tvFee;

	/**
	 * Private: bind is the only caller, and it passes views that were all found.
	 */
	private LayoutCashWithdrawalBinding(@NonNull LinearLayout rootView,
			@NonNull EditText etFee, @NonNull TextView tvBankCard,
			@NonNull TextView tvBtnAllFee, @NonNull TextView tvBtnCancel,
			@NonNull TextView tvBtnOk, @NonNull TextView tvFee) {
		this.rootView = rootView;
		this.etFee = etFee;
		this.tvBankCard = tvBankCard;
		this.tvBtnAllFee = tvBtnAllFee;
		this.tvBtnCancel = tvBtnCancel;
		this.tvBtnOk = tvBtnOk;
		this.tvFee = tvFee;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
		// Returns a root with no parent; adding it to a container is left to the caller.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Parent is used only for layout params here. Passing attachToRoot true would make inflate
		// return parent instead of this layout's root.
		View root = inflater.inflate(R.layout.layout_cash_withdrawal, parent, false);
		// A null parent with attachToParent true throws NullPointerException on this call.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutCashWithdrawalBinding bind(@NonNull View rootView) {
		// Looks up every required child view; throws naming the first one missing.
		int id;
		missingId: {
			// Lookups run in declaration order. If etFee and tvFee are both absent, the exception
			// names etFee, and the later ids are never searched.
			View etFee = ViewBindings.findChildViewById(rootView, R.id.etFee);
			if (etFee == null) {
				id = R.id.etFee;
				break missingId;
			}

			View tvBankCard = ViewBindings.findChildViewById(rootView, R.id.tvBankCard);
			if (tvBankCard == null) {
				id = R.id.tvBankCard;
				break missingId;
			}

			View tvBtnAllFee = ViewBindings.findChildViewById(rootView, R.id.tvBtnAllFee);
			if (tvBtnAllFee == null) {
				id = R.id.tvBtnAllFee;
				break missingId;
			}

			View tvBtnCancel = ViewBindings.findChildViewById(rootView, R.id.tvBtnCancel);
			if (tvBtnCancel == null) {
				id = R.id.tvBtnCancel;
				break missingId;
			}

			View tvBtnOk = ViewBindings.findChildViewById(rootView, R.id.tvBtnOk);
			if (tvBtnOk == null) {
				id = R.id.tvBtnOk;
				break missingId;
			}

			View tvFee = ViewBindings.findChildViewById(rootView, R.id.tvFee);
			if (tvFee == null) {
				id = R.id.tvFee;
				break missingId;
			}

			// Only reached when none of the six lookups broke out of the block.
			return new LayoutCashWithdrawalBinding((LinearLayout) rootView, (EditText) etFee,
					(TextView) tvBankCard, (TextView) tvBtnAllFee, (TextView) tvBtnCancel,
					(TextView) tvBtnOk, (TextView) tvFee);
		}
		String missingResourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
	}
}
