/*
 * Wraps an inflated or existing item_trace view tree in an object that holds typed references to
 * its LinearLayout root and eight children. Both inflate overloads end in bind. bind finds each
 * child once, casts it and passes all of them to the private constructor, so an instance exists
 * only when every view was found.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

/**
 * A view binding for item_trace which exposes root and ids.
 */
public final class ItemTraceBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView iiii;

	@NonNull
	public final RelativeLayout rlCenter;

	@NonNull
	public final RelativeLayout rlTimeline;

	@NonNull
	public final TextView tvAcceptStation;

	@NonNull
	public final TextView tvAcceptTime;

	@NonNull
	public final TextView tvDot;

	@NonNull
	public final TextView tvFirst;

	@NonNull
	public final TextView tvTopLine;

	/**
	 * Private, so that bind is the only way to build one, and bind null-checks and casts every
	 * argument first.
	 */
	private ItemTraceBinding(@NonNull LinearLayout rootView,
			@NonNull TextView iiii, @NonNull RelativeLayout rlCenter,
			@NonNull RelativeLayout rlTimeline, @NonNull TextView tvAcceptStation,
			@NonNull TextView tvAcceptTime, @NonNull TextView tvDot,
			@NonNull TextView tvFirst, @NonNull TextView tvTopLine) {
		this.rootView = rootView;
		this.iiii = iiii;
		this.rlCenter = rlCenter;
		this.rlTimeline = rlTimeline;
		this.tvAcceptStation = tvAcceptStation;
		this.tvAcceptTime = tvAcceptTime;
		this.tvDot = tvDot;
		this.tvFirst = tvFirst;
		this.tvTopLine = tvTopLine;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemTraceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemTraceBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build matching layout params. attachToRoot
		// stays false and attaching is done explicitly below.
		View root = inflater.inflate(R.layout.item_trace, parent, false);
		// With attachToParent true, parent must be non-null, since it is dereferenced here.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemTraceBinding bind(@NonNull View rootView) {
		// Looks up every required child view; throws naming the first one missing.
		int id;
		// Any break from this labelled block skips the return and reaches the throw with id set to
		// the failed lookup. If both rlCenter and tvDot are absent, the check order means rlCenter
		// is the one reported.
		missingId: {
			// findChildViewById searches below rootView, not rootView itself. If rootView is not a
			// ViewGroup, every lookup returns null, so this first check throws.
			View iiii = ViewBindings.findChildViewById(rootView, R.id.iiii);
			if (iiii == null) {
				id = R.id.iiii;
				break missingId;
			}

			View rlCenter = ViewBindings.findChildViewById(rootView, R.id.rlCenter);
			if (rlCenter == null) {
				id = R.id.rlCenter;
				break missingId;
			}

			View rlTimeline = ViewBindings.findChildViewById(rootView, R.id.rlTimeline);
			if (rlTimeline == null) {
				id = R.id.rlTimeline;
				break missingId;
			}

			View tvAcceptStation = ViewBindings.findChildViewById(rootView, R.id.tvAcceptStation);
			if (tvAcceptStation == null) {
				id = R.id.tvAcceptStation;
				break missingId;
			}

			View tvAcceptTime = ViewBindings.findChildViewById(rootView, R.id.tvAcceptTime);
			if (tvAcceptTime == null) {
				id = R.id.tvAcceptTime;
				break missingId;
			}

			View tvDot = ViewBindings.findChildViewById(rootView, R.id.tvDot);
			if (tvDot == null) {
				id = R.id.tvDot;
				break missingId;
			}

			View tvFirst = ViewBindings.findChildViewById(rootView, R.id.tv_first); // ID is tv_first
			if (tvFirst == null) {
				id = R.id.tv_first;
				break missingId;
			}

			View tvTopLine = ViewBindings.findChildViewById(rootView, R.id.tvTopLine);
			if (tvTopLine == null) {
				id = R.id.tvTopLine;
				break missingId;
			}

			// A root that is not a LinearLayout, or a child of another widget type than declared,
			// fails here with ClassCastException.
			return new ItemTraceBinding((LinearLayout) rootView, (TextView) iiii,
					(RelativeLayout) rlCenter, (RelativeLayout) rlTimeline,
					(TextView) tvAcceptStation, (TextView) tvAcceptTime, (TextView) tvDot,
					(TextView) tvFirst, (TextView) tvTopLine);
		}
		String missingResourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
	}
}
