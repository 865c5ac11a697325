/*
 * Binds a layout_conditions_2_linkage view tree and exposes its LinearLayout root and two
 * RecyclerViews as fields. inflate feeds the root to bind, which requires both children to be
 * present before the private constructor stores them.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

/**
 * A view binding for layout_conditions_2_linkage which exposes root and ids.
 */
public final class LayoutConditions2LinkageBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RecyclerView rvContent;

	@NonNull
	public final RecyclerView rvSubContent;

	private LayoutConditions2LinkageBinding(@NonNull LinearLayout rootView,
			@NonNull RecyclerView rvContent, @NonNull RecyclerView rvSubContent) {
		this.rootView = rootView;
		this.rvContent = rvContent;
		this.rvSubContent = rvSubContent;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutConditions2LinkageBinding inflate(@NonNull LayoutInflater inflater) {
		// Same as the three-argument form, with no parent and no attaching.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutConditions2LinkageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false, so inflate returns this layout's root rather than parent.
		View root = inflater.inflate(R.layout.layout_conditions_2_linkage, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutConditions2LinkageBinding bind(@NonNull View rootView) {
		// Looks up every required child view; throws naming the first one missing.
		int id;
		missingId: {
			// rvContent is checked first, so when both lists are missing the message names
			// rvContent. rvSubContent is searched only after rvContent is found.
			View rvContent = ViewBindings.findChildViewById(rootView, R.id.rvContent);
			if (rvContent == null) {
				id = R.id.rvContent;
				break missingId;
			}

			View rvSubContent = ViewBindings.findChildViewById(rootView, R.id.rvSubContent);
			if (rvSubContent == null) {
				id = R.id.rvSubContent;
				break missingId;
			}

			// A root or child of another type than declared fails here with ClassCastException
			// instead of the NullPointerException below.
			return new LayoutConditions2LinkageBinding((LinearLayout) rootView,
					(RecyclerView) rvContent, (RecyclerView) rvSubContent);
		}
		String missingResourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
	}
}
