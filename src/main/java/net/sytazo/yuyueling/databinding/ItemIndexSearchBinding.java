/*
 * Wraps one inflated item_index_search layout and exposes nine views of mixed types, among them a
 * FlexboxLayout, a LinearLayout, a RoundedImageView and a DrawableTextView from the project's
 * common controls package. Inflation always passes through bind, which looks up every view once in
 * a fixed order and is the only caller of the private constructor. A missing id, a root that is
 * not a ConstraintLayout, or a view of the wrong class under one of these ids makes bind throw, so
 * a returned binding has all nine fields set.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.common.controls.DrawableTextView;
import net.sytazo.yuyueling.R;

/**
 * 对应 item_index_search.xml -- 搜索结果
 */
public final class ItemIndexSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FlexboxLayout flExpertExtra;

    @NonNull
    public final LinearLayout llSubContainer;

    @NonNull
    public final RoundedImageView rivIcon;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvExpertDepartment;

    @NonNull
    public final DrawableTextView tvNum;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes all nine views, already checked by bind, and only assigns them.
     */
    private ItemIndexSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull FlexboxLayout flExpertExtra, @NonNull LinearLayout llSubContainer,
            @NonNull RoundedImageView rivIcon, @NonNull TextView tvCategory,
            @NonNull TextView tvExpertDepartment, @NonNull DrawableTextView tvNum,
            @NonNull TextView tvPrice, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flExpertExtra = flExpertExtra;
        this.llSubContainer = llSubContainer;
        this.rivIcon = rivIcon;
        this.tvCategory = tvCategory;
        this.tvExpertDepartment = tvExpertDepartment;
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent, so the root's layout_ attributes from XML are not applied as
     * LayoutParams.
     */
    @NonNull
    public static ItemIndexSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIndexSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build matching LayoutParams
        // without adding the view; the addView below adds it only on request, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.item_index_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIndexSearchBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The order of the checks below fixes which id a failure reports: the first missing one in
        // this sequence.
        missingId:
        {
            id = R.id.flExpertExtra;
            FlexboxLayout flExpertExtra = ViewBindings.findChildViewById(rootView, id);
            if (flExpertExtra == null) {
                break missingId;
            }

            id = R.id.llSubContainer;
            LinearLayout llSubContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSubContainer == null) {
                break missingId;
            }

            id = R.id.rivIcon;
            RoundedImageView rivIcon = ViewBindings.findChildViewById(rootView, id);
            if (rivIcon == null) {
                break missingId;
            }

            id = R.id.tvCategory;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvExpertDepartment;
            TextView tvExpertDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvExpertDepartment == null) {
                break missingId;
            }

            // The assignment casts the found view to DrawableTextView, so a plain TextView with id
            // tvNum would throw ClassCastException instead of the missing-view error.
            id = R.id.tvNum;
            DrawableTextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All nine lookups have succeeded; the root cast is the last check and throws if the
            // layout's root is not a ConstraintLayout.
            return new ItemIndexSearchBinding((ConstraintLayout) rootView, flExpertExtra,
                    llSubContainer, rivIcon, tvCategory, tvExpertDepartment, tvNum, tvPrice,
                    tvSubTitle, tvTitle);
        }
        // For example, a layout that lacks tvPrice but has the six views checked before it fails
        // here with a message naming the entry as package:id/tvPrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
