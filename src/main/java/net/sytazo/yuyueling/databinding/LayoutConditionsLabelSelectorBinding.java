/*
 * Binds a layout_conditions_label_selector view tree and exposes a RecyclerView and two TextViews
 * under a LinearLayout root. Both inflate overloads end in bind, which resolves the children by id
 * in order and builds the binding only when all three exist.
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
 * A view binding for layout_conditions_label_selector which exposes root and ids.
 */
public final class LayoutConditionsLabelSelectorBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RecyclerView rvContent;

	@NonNull
	public final TextView tvBtnConfirm;

	@NonNull
	public final TextView tvBtnReset;

	/**
	 * Callers cannot supply views directly; construction goes through bind.
	 */
	private LayoutConditionsLabelSelectorBinding(@NonNull LinearLayout rootView,
			@NonNull RecyclerView rvContent, @NonNull TextView tvBtnConfirm,
			@NonNull TextView tvBtnReset) {
		this.rootView = rootView;
		this.rvContent = rvContent;
		this.tvBtnConfirm = tvBtnConfirm;
		this.tvBtnReset = tvBtnReset;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutConditionsLabelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutConditionsLabelSelectorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The root is inflated detached; attaching, if asked for, happens in the next step.
		View root = inflater.inflate(R.layout.layout_conditions_label_selector, parent, false);
		// attachToParent true with a null parent throws NullPointerException here.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutConditionsLabelSelectorBinding bind(@NonNull View rootView) {
		// Looks up every required child view; throws naming the first one missing.
		int id;
		missingId: {
			// A root that is not a ViewGroup has no children to search, so this lookup returns
			// null and bind throws.
			View rvContent = ViewBindings.findChildViewById(rootView, R.id.rvContent);
			if (rvContent == null) {
				id = R.id.rvContent;
				break missingId;
			}

			View tvBtnConfirm = ViewBindings.findChildViewById(rootView, R.id.tvBtnConfirm);
			if (tvBtnConfirm == null) {
				id = R.id.tvBtnConfirm;
				break missingId;
			}

			View tvBtnReset = ViewBindings.findChildViewById(rootView, R.id.tvBtnReset);
			if (tvBtnReset == null) {
				id = R.id.tvBtnReset;
				break missingId;
			}

			// The root must be a LinearLayout, matching the return type of getRoot, or this cast
			// throws.
			return new LayoutConditionsLabelSelectorBinding((LinearLayout) rootView,
					(RecyclerView) rvContent, (TextView) tvBtnConfirm, (TextView) tvBtnReset);
		}
		String missingResourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
	}
}
