/*
 * Binds a layout_expert_consult_information view tree and holds its ConstraintLayout root and
 * three TextViews as typed fields. inflate hands the inflated root to bind, which must find every
 * child by id before the private constructor stores them.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

/**
 * A view binding for layout_expert_consult_information which exposes root and ids.
 */
public final class LayoutExpertConsultInformationBinding implements ViewBinding {
	/**
	 * Typed as ConstraintLayout, so bind's cast rejects a root of any other class.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView textView61;

	@NonNull
	public final TextView textView62;

	@NonNull
	public final TextView tvBtnOk;

	private LayoutExpertConsultInformationBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextView textView61, @NonNull TextView textView62,
			@NonNull TextView tvBtnOk) {
		this.rootView = rootView;
		this.textView61 = textView61;
		this.textView62 = textView62;
		this.tvBtnOk = tvBtnOk;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutExpertConsultInformationBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent the inflater has no container to build layout params from, so the
		// root's layout_ attributes are dropped.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutExpertConsultInformationBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated detached, so the returned view is this layout's root and not parent.
		View root = inflater.inflate(R.layout.layout_expert_consult_information, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutExpertConsultInformationBinding bind(@NonNull View rootView) {
		// Looks up every required child view; throws naming the first one missing.
		int id;
		missingId: {
			// Ids are tried in the order textView61, textView62, tvBtnOk. The first absent one
			// stops the search and is the one reported.
			View textView61 = ViewBindings.findChildViewById(rootView, R.id.textView61);
			if (textView61 == null) {
				id = R.id.textView61;
				break missingId;
			}

			View textView62 = ViewBindings.findChildViewById(rootView, R.id.textView62);
			if (textView62 == null) {
				id = R.id.textView62;
				break missingId;
			}

			View tvBtnOk = ViewBindings.findChildViewById(rootView, R.id.tvBtnOk);
			if (tvBtnOk == null) {
				id = R.id.tvBtnOk;
				break missingId;
			}

			return new LayoutExpertConsultInformationBinding((ConstraintLayout) rootView,
					(TextView) textView61, (TextView) textView62, (TextView) tvBtnOk);
		}
		String missingResourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
	}
}
