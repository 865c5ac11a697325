/*
 * Binds the fragment_store layout, whose LinearLayout root holds fourteen named children. They are
 * an ActionBar control, a banner pager, a search box, a FlexboxLayout, a labels view, three
 * LinearLayout sections, a TabLayout, a NestedScrollView, a SmartRefreshLayout, two RecyclerViews
 * and a ViewPager2. Both inflate overloads lead into bind, which resolves the ids in declaration
 * order and throws on the first one absent. A binding is therefore returned only when every one of
 * the fourteen views is present. References are final and set once, in the private constructor.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.common.controls.EditTextSearch;
import net.sytazo.common.controls.LabelsView;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.controls.BannerPagerView;

public final class FragmentStoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBar actionBar;

    @NonNull
    public final BannerPagerView bpvCourse;

    @NonNull
    public final EditTextSearch etSearch;

    @NonNull
    public final FlexboxLayout flModuleContainer;

    @NonNull
    public final LabelsView labelsViewCourse;

    @NonNull
    public final LinearLayout llActionBar;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final LinearLayout llTypeFilter;

    @NonNull
    public final TabLayout myTab;

    @NonNull
    public final NestedScrollView nsvContentContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvDataList;

    @NonNull
    public final RecyclerView rvNewGoods;

    @NonNull
    public final ViewPager2 vpPopularGoods;

    private FragmentStoreBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
        @NonNull BannerPagerView bpvCourse, @NonNull EditTextSearch etSearch,
        @NonNull FlexboxLayout flModuleContainer, @NonNull LabelsView labelsViewCourse,
        @NonNull LinearLayout llActionBar, @NonNull LinearLayout llHead,
        @NonNull LinearLayout llTypeFilter, @NonNull TabLayout myTab,
        @NonNull NestedScrollView nsvContentContainer, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull RecyclerView rvDataList, @NonNull RecyclerView rvNewGoods,
        @NonNull ViewPager2 vpPopularGoods) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bpvCourse = bpvCourse;
        this.etSearch = etSearch;
        this.flModuleContainer = flModuleContainer;
        this.labelsViewCourse = labelsViewCourse;
        this.llActionBar = llActionBar;
        this.llHead = llHead;
        this.llTypeFilter = llTypeFilter;
        this.myTab = myTab;
        this.nsvContentContainer = nsvContentContainer;
        this.refreshLayout = refreshLayout;
        this.rvDataList = rvDataList;
        this.rvNewGoods = rvNewGoods;
        this.vpPopularGoods = vpPopularGoods;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps root pointing at the inflated LinearLayout rather than at
        // parent. attachToParent is honoured by the explicit addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoreBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so a null result breaks out with id on exactly
        // that view. For example, with actionBar and bpvCourse found but etSearch absent, the
        // message names etSearch and the later ids are never searched.
        missingId: {
            id = R.id.actionBar;
            // The found view is cast to the declared variable type. A layout element with this id
            // but a different class therefore surfaces as a ClassCastException here, not as a
            // missing view.
            ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.bpvCourse;
            BannerPagerView bpvCourse = ViewBindings.findChildViewById(rootView, id);
            if (bpvCourse == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditTextSearch etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.flModuleContainer;
            FlexboxLayout flModuleContainer = ViewBindings.findChildViewById(rootView, id);
            if (flModuleContainer == null) {
                break missingId;
            }

            id = R.id.labelsView_course;
            LabelsView labelsViewCourse = ViewBindings.findChildViewById(rootView, id);
            if (labelsViewCourse == null) {
                break missingId;
            }

            id = R.id.llActionBar;
            LinearLayout llActionBar = ViewBindings.findChildViewById(rootView, id);
            if (llActionBar == null) {
                break missingId;
            }

            id = R.id.llHead;
            LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.llTypeFilter;
            LinearLayout llTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (llTypeFilter == null) {
                break missingId;
            }

            id = R.id.my_tab;
            TabLayout myTab = ViewBindings.findChildViewById(rootView, id);
            if (myTab == null) {
                break missingId;
            }

            id = R.id.nsvContentContainer;
            NestedScrollView nsvContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (nsvContentContainer == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvDataList;
            RecyclerView rvDataList = ViewBindings.findChildViewById(rootView, id);
            if (rvDataList == null) {
                break missingId;
            }

            id = R.id.rvNewGoods;
            RecyclerView rvNewGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvNewGoods == null) {
                break missingId;
            }

            id = R.id.vpPopularGoods;
            ViewPager2 vpPopularGoods = ViewBindings.findChildViewById(rootView, id);
            if (vpPopularGoods == null) {
                break missingId;
            }

            // All fourteen views have resolved at this point; the cast assumes the root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new FragmentStoreBinding((LinearLayout) rootView, actionBar, bpvCourse, etSearch,
                flModuleContainer, labelsViewCourse, llActionBar, llHead, llTypeFilter, myTab,
                nsvContentContainer, refreshLayout, rvDataList, rvNewGoods, vpPopularGoods);
        }
        // Converts the stored id to its resource name so the exception identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
