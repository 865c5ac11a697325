/*
 * Wraps one inflated item_member_account_detail layout, which has a ConstraintLayout root, and
 * exposes its seven TextViews as final fields. Both inflate overloads pass the new root to bind,
 * which looks up each text view once, breaks out at the first missing id, and otherwise hands all
 * seven to the private constructor. Because that constructor is reachable only from bind, a
 * returned binding never holds a null view.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

/**
 * 对应 item_member_account_detail.xml
 */
public final class ItemMemberAccountDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCash;

    @NonNull
    public final TextView tvCashTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvToken;

    @NonNull
    public final TextView tvTokenTitle;

    /**
     * Assigns the seven views unchanged; bind has already rejected any null.
     */
    private ItemMemberAccountDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvCash, @NonNull TextView tvCashTitle, @NonNull TextView tvDesc,
            @NonNull TextView tvFee, @NonNull TextView tvTime, @NonNull TextView tvToken,
            @NonNull TextView tvTokenTitle) {
        this.rootView = rootView;
        this.tvCash = tvCash;
        this.tvCashTitle = tvCashTitle;
        this.tvDesc = tvDesc;
        this.tvFee = tvFee;
        this.tvTime = tvTime;
        this.tvToken = tvToken;
        this.tvTokenTitle = tvTokenTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): with no parent, no LayoutParams are derived
     * from the root's layout_ attributes.
     */
    @NonNull
    public static ItemMemberAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams; the inflater never attaches here, so attaching
        // happens once, below, when requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_member_account_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberAccountDetailBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Every lookup expects a TextView; a view of another class under one of these ids would
        // throw ClassCastException at the assignment instead of reaching the missing-id path.
        missingId:
        {
            id = R.id.tvCash;
            TextView tvCash = ViewBindings.findChildViewById(rootView, id);
            if (tvCash == null) {
                break missingId;
            }

            id = R.id.tvCashTitle;
            TextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCashTitle == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvFee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvToken;
            TextView tvToken = ViewBindings.findChildViewById(rootView, id);
            if (tvToken == null) {
                break missingId;
            }

            id = R.id.tvTokenTitle;
            TextView tvTokenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTokenTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups; the root must be a ConstraintLayout or this
            // cast throws.
            return new ItemMemberAccountDetailBinding((ConstraintLayout) rootView, tvCash,
                    tvCashTitle, tvDesc, tvFee, tvTime, tvToken, tvTokenTitle);
        }
        // For a layout lacking tvFee, the three earlier lookups pass and the message ends in
        // id/tvFee, the name getResourceName resolves from the int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
