/*
 * Wraps one inflated item_label_selector layout, whose root is a LinearLayout, and exposes a
 * LabelsView, two text views and a plain View as final fields. Both inflate overloads end in bind,
 * which finds the four children once and either returns a complete binding or throws naming the
 * first absent id.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.LabelsView;
import net.sytazo.yuyueling.R;

/**
 * 对应 item_label_selector.xml, 标签类型选择控件
 */
public final class ItemLabelSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LabelsView lvLabelItemsView;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as a plain View, so a view of any class may carry the vLine id without failing the
     * cast in bind.
     */
    @NonNull
    public final View vLine;

    private ItemLabelSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull LabelsView lvLabelItemsView, @NonNull TextView tvSubTitle,
            @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.lvLabelItemsView = lvLabelItemsView;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    /**
     * Returns LinearLayout rather than ConstraintLayout, matching the cast that bind applies to
     * the root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLabelSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLabelSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for LayoutParams but never attaches; a true attachToParent is
        // handled by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_label_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLabelSelectorBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Checks run lvLabelItemsView, tvSubTitle, tvTitle, vLine; a layout missing both tvTitle
        // and vLine reports only tvTitle.
        missingId:
        {
            id = R.id.lvLabelItemsView;
            LabelsView lvLabelItemsView = ViewBindings.findChildViewById(rootView, id);
            if (lvLabelItemsView == null) {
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

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if this layout's root is not a LinearLayout.
            return new ItemLabelSelectorBinding((LinearLayout) rootView, lvLabelItemsView,
                    tvSubTitle, tvTitle, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
