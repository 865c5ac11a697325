/*
 * Binds a layout_action_sheet_recycler view tree and gives typed access to its LinearLayout root,
 * a RecyclerView and two TextViews. Inflation flows through the three-argument inflate into bind,
 * which resolves the three children in a fixed order before the constructor runs.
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
 * A view binding for layout_action_sheet_recycler which exposes root and ids.
 */
public final class LayoutActionSheetRecyclerBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final RecyclerView rvActionSheetContent;

	@NonNull
	public final TextView tvActionSheetTitle;

	@NonNull
	public final TextView tvBtnOk;

	private LayoutActionSheetRecyclerBinding(@NonNull LinearLayout rootView,
			@NonNull RecyclerView rvActionSheetContent,
			@NonNull TextView tvActionSheetTitle, @NonNull TextView tvBtnOk) {
		this.rootView = rootView;
		this.rvActionSheetContent = rvActionSheetContent;
		this.tvActionSheetTitle = tvActionSheetTitle;
		this.tvBtnOk = tvBtnOk;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutActionSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes a null parent and false, so the root comes back detached and without
		// parent-derived layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutActionSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.layout_action_sheet_recycler, parent, false);
		// The view is added before bind runs, so if bind then throws, the root has already been
		// added to parent.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutActionSheetRecyclerBinding bind(@NonNull View rootView) {
		// Looks up every required child view; throws naming the first one missing.
		int id;
		missingId: {
			// Check order matters only for the message: when several ids are missing, the earliest
			// one here is named, starting with rvActionSheetContent.
			View rvActionSheetContent = ViewBindings.findChildViewById(rootView, R.id.rvActionSheetContent);
			if (rvActionSheetContent == null) {
				id = R.id.rvActionSheetContent;
				break missingId;
			}

			View tvActionSheetTitle = ViewBindings.findChildViewById(rootView, R.id.tvActionSheetTitle);
			if (tvActionSheetTitle == null) {
				id = R.id.tvActionSheetTitle;
				break missingId;
			}

			View tvBtnOk = ViewBindings.findChildViewById(rootView, R.id.tvBtnOk);
			if (tvBtnOk == null) {
				id = R.id.tvBtnOk;
				break missingId;
			}

			// Each cast throws ClassCastException if the layout declares a different widget type
			// for that id.
			return new LayoutActionSheetRecyclerBinding((LinearLayout) rootView,
					(RecyclerView) rvActionSheetContent, (TextView) tvActionSheetTitle,
					(TextView) tvBtnOk);
		}
		// Builds the message from the id's resource name so the missing view can be located in the
		// layout.
		String missingResourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
	}
}
