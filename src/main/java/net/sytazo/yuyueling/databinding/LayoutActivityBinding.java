/*
 * Binds a layout_activity view tree to typed fields under a LinearLayout root: an ActionBar, a
 * HorizontalScrollView, a LabelsView, a SmartRefreshLayout, a RecyclerView and a TabLayout.
 * inflate produces the root and defers to bind. bind finds each child in a set order and
 * constructs the binding only once all six are present.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.LabelsView;
import net.sytazo.yuyueling.R;

/**
 * A view binding for layout_activity which exposes root and ids.
 */
public final class LayoutActivityBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ActionBar actionBar3;

	@NonNull
	public final HorizontalScrollView horizontalScrollView;

	@NonNull
	public final LabelsView lvHealthLable;

	@NonNull
	public final SmartRefreshLayout refreshLayout;

	@NonNull
	public final RecyclerView rvHealthScienceContainer;

	@NonNull
	public final TabLayout tlHealth;

	/**
	 * Reached only from bind, after each of the six children has been found and typed.
	 */
	private LayoutActivityBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar3,
			@NonNull HorizontalScrollView horizontalScrollView, @NonNull LabelsView lvHealthLable,
			@NonNull SmartRefreshLayout refreshLayout,
			@NonNull RecyclerView rvHealthScienceContainer, @NonNull TabLayout tlHealth) {
		this.rootView = rootView;
		this.actionBar3 = actionBar3;
		this.horizontalScrollView = horizontalScrollView;
		this.lvHealthLable = lvHealthLable;
		this.refreshLayout = refreshLayout;
		this.rvHealthScienceContainer = rvHealthScienceContainer;
		this.tlHealth = tlHealth;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LayoutActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToRoot false whatever the flag says, so the inflater never attaches.
		// The flag is honoured by addView below.
		View root = inflater.inflate(R.layout.layout_activity, parent, false);
		// parent must be non-null whenever attachToParent is true.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutActivityBinding bind(@NonNull View rootView) {
		// Looks up every required child view; throws naming the first one missing.
		int id;
		missingId: {
			// Unlike the other bindings in this package, these locals are typed, so the generic
			// return is cast at each assignment. A view of the wrong class throws
			// ClassCastException on that line, before later ids are checked.
			ActionBar actionBar3 = ViewBindings.findChildViewById(rootView, R.id.actionBar3);
			if (actionBar3 == null) {
				id = R.id.actionBar3;
				break missingId;
			}

			HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, R.id.horizontalScrollView);
			if (horizontalScrollView == null) {
				id = R.id.horizontalScrollView;
				break missingId;
			}

			LabelsView lvHealthLable = ViewBindings.findChildViewById(rootView, R.id.lv_health_lable);
			if (lvHealthLable == null) {
				id = R.id.lv_health_lable;
				break missingId;
			}

			SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
			if (refreshLayout == null) {
				id = R.id.refreshLayout;
				break missingId;
			}

			RecyclerView rvHealthScienceContainer = ViewBindings.findChildViewById(rootView, R.id.rv_health_science_container);
			if (rvHealthScienceContainer == null) {
				id = R.id.rv_health_science_container;
				break missingId;
			}

			TabLayout tlHealth = ViewBindings.findChildViewById(rootView, R.id.tl_health);
			if (tlHealth == null) {
				id = R.id.tl_health;
				break missingId;
			}

			// Only the root still needs an explicit cast, because it arrives as a plain View. The
			// children are already typed.
			return new LayoutActivityBinding((LinearLayout) rootView, actionBar3, horizontalScrollView,
					lvHealthLable, refreshLayout, rvHealthScienceContainer, tlHealth);
		}
		// Reached only through a break, so id is always assigned. The resource name gives the full
		// package:type/entry form for the message.
		String missingResourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
	}
}
