/*
 * Binds the activity_account_detail layout: a DropDownMenu found by id, and the LinearLayout root,
 * which also serves as llContainer. inflate builds the view tree and passes it to bind, and bind
 * throws a NullPointerException naming the id if the menu is missing.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.common.controls.DropDownMenu;
import net.sytazo.yuyueling.R;

public final class ActivityAccountDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DropDownMenu ddmQueryCondition;

    /**
     * The same object as rootView, so llContainer and getRoot() return one view.
     */
    @NonNull
    public final LinearLayout llContainer;

    private ActivityAccountDetailBinding(@NonNull LinearLayout rootView, @NonNull DropDownMenu ddmQueryCondition, @NonNull LinearLayout llContainer) {
        this.rootView = rootView;
        this.ddmQueryCondition = ddmQueryCondition;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here, and it must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_account_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.ddmQueryCondition;
            DropDownMenu ddmQueryCondition = ViewBindings.findChildViewById(rootView, id);
            if (ddmQueryCondition == null) {
                break missingId;
            }

            // Taken from the root itself and not from a child lookup, so it cannot be missing;
            // only the cast can fail.
            LinearLayout llContainer = (LinearLayout) rootView;

            return new ActivityAccountDetailBinding((LinearLayout) rootView, ddmQueryCondition, llContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
