/*
 * Binds a layout_expert_consult_service view tree and exposes two RecyclerViews and three
 * TextViews under a LinearLayout root. inflate inflates the layout detached, optionally attaches
 * it to the parent and calls bind. bind finds all five children and passes them, cast to their
 * declared types, to the private constructor. Callers can also call bind on a view tree they
 * inflated themselves.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

/**
 * A view binding for layout_expert_consult_service which exposes root and ids.
 */
public final class LayoutExpertConsultServiceBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RecyclerView rvNormalConsultService;

	@NonNull
	public final RecyclerView rvSpecialtyConsultService;

	@NonNull
	public final TextView tvBtnOk;

	@NonNull
	public final TextView tvNormalConsultServiceTitle;

	@NonNull
	public final TextView tvSpecialtyConsultServiceTitle;

	/**
	 * All five children arrive non-null, because bind checks each one before calling.
	 */
	private LayoutExpertConsultServiceBinding(@NonNull LinearLayout rootView,
			@NonNull RecyclerView rvNormalConsultService,
			@NonNull RecyclerView rvSpecialtyConsultService, @NonNull TextView tvBtnOk,
			@NonNull TextView tvNormalConsultServiceTitle,
			@NonNull TextView tvSpecialtyConsultServiceTitle) {
		this.rootView = rootView;
		this.rvNormalConsultService = rvNormalConsultService;
		this.rvSpecialtyConsultService = rvSpecialtyConsultService;
		this.tvBtnOk = tvBtnOk;
		this.tvNormalConsultServiceTitle = tvNormalConsultServiceTitle;
		this.tvSpecialtyConsultServiceTitle = tvSpecialtyConsultServiceTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutExpertConsultServiceBinding inflate(@NonNull LayoutInflater inflater) {
		// Convenience form with no parent and nothing attached, so the caller decides where the
		// root goes.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutExpertConsultServiceBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here. With true, inflate would return parent, and bind
		// would then search the wrong tree.
		View root = inflater.inflate(R.layout.layout_expert_consult_service, parent, false);
		// When this flag is true, parent must be non-null, because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		// If bind throws, the root has already been added to parent when attaching was requested.
		return bind(root);
	}

	@NonNull
	public static LayoutExpertConsultServiceBinding bind(@NonNull View rootView) {
		// Looks up every required child view; throws naming the first one missing.
		int id;
		missingId: {
			// The five lookups run in a fixed order, each a separate search of the root's
			// children. A missing tvBtnOk, for example, is reported only if both RecyclerViews
			// were found.
			View rvNormalConsultService = ViewBindings.findChildViewById(rootView, R.id.rvNormalConsultService);
			if (rvNormalConsultService == null) {
				id = R.id.rvNormalConsultService;
				break missingId;
			}

			View rvSpecialtyConsultService = ViewBindings.findChildViewById(rootView, R.id.rvSpecialtyConsultService);
			if (rvSpecialtyConsultService == null) {
				id = R.id.rvSpecialtyConsultService;
				break missingId;
			}

			View tvBtnOk = ViewBindings.findChildViewById(rootView, R.id.tvBtnOk);
			if (tvBtnOk == null) {
				id = R.id.tvBtnOk;
				break missingId;
			}

			View tvNormalConsultServiceTitle = ViewBindings.findChildViewById(rootView, R.id.tvNormalConsultServiceTitle);
			if (tvNormalConsultServiceTitle == null) {
				id = R.id.tvNormalConsultServiceTitle;
				break missingId;
			}

			View tvSpecialtyConsultServiceTitle = ViewBindings.findChildViewById(rootView, R.id.tvSpecialtyConsultServiceTitle);
			if (tvSpecialtyConsultServiceTitle == null) {
				id = R.id.tvSpecialtyConsultServiceTitle;
				break missingId;
			}

			// Each cast throws ClassCastException if the layout gives that id a different widget
			// type.
			return new LayoutExpertConsultServiceBinding((LinearLayout) rootView,
					(RecyclerView) rvNormalConsultService, (RecyclerView) rvSpecialtyConsultService,
					(TextView) tvBtnOk, (TextView) tvNormalConsultServiceTitle,
					(TextView) tvSpecialtyConsultServiceTitle);
		}
		String missingResourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
	}
}
