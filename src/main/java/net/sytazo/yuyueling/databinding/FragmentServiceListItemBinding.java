/*
 * Binds one row of a service list: four action buttons, two LinearLayout containers and seven
 * labels, all under a LinearLayout root. Both inflate overloads end in bind, which checks the
 * thirteen child ids in a fixed sequence and fails on the first one that does not resolve. The
 * returned object only holds references and keeps no other state.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

public final class FragmentServiceListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDel;

    @NonNull
    public final Button btnDown;

    @NonNull
    public final Button btnEdit;

    @NonNull
    public final Button btnUp;

    @NonNull
    public final LinearLayout llReviewRejectReason;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvConsultType;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvReleaseTime;

    @NonNull
    public final TextView tvReviewRejectReason;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    private FragmentServiceListItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnDel,
        @NonNull Button btnDown, @NonNull Button btnEdit, @NonNull Button btnUp,
        @NonNull LinearLayout llReviewRejectReason, @NonNull LinearLayout llTitle,
        @NonNull TextView tvCategory, @NonNull TextView tvConsultType, @NonNull TextView tvPrice,
        @NonNull TextView tvReleaseTime, @NonNull TextView tvReviewRejectReason,
        @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.btnDown = btnDown;
        this.btnEdit = btnEdit;
        this.btnUp = btnUp;
        this.llReviewRejectReason = llReviewRejectReason;
        this.llTitle = llTitle;
        this.tvCategory = tvCategory;
        this.tvConsultType = tvConsultType;
        this.tvPrice = tvPrice;
        this.tvReleaseTime = tvReleaseTime;
        this.tvReviewRejectReason = tvReviewRejectReason;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching, so the caller must add getRoot to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps root as the inflated row instead of parent, which inflate would
        // return if it attached. The addView below does the attaching, and it requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_service_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceListItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break leaves id on the view that failed.
        // For example, if btn_del and btn_down resolve but btn_edit does not, the exception names
        // btn_edit and the remaining ids are never searched.
        missingId: {
            id = R.id.btn_del;
            Button btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.btn_down;
            Button btnDown = ViewBindings.findChildViewById(rootView, id);
            if (btnDown == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            Button btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_up;
            Button btnUp = ViewBindings.findChildViewById(rootView, id);
            if (btnUp == null) {
                break missingId;
            }

            // This id, R.id.llTitle and R.id.tvStatus are camel case while the rest use
            // underscores. Each lookup must match the layout id exactly, whatever the Java field
            // is called.
            id = R.id.llReviewRejectReason;
            LinearLayout llReviewRejectReason = ViewBindings.findChildViewById(rootView, id);
            if (llReviewRejectReason == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tv_category;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tv_consult_type;
            TextView tvConsultType = ViewBindings.findChildViewById(rootView, id);
            if (tvConsultType == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_release_time;
            TextView tvReleaseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReleaseTime == null) {
                break missingId;
            }

            id = R.id.tv_review_reject_reason;
            TextView tvReviewRejectReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewRejectReason == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only once all thirteen lookups have succeeded; the cast requires the bound
            // view to be a LinearLayout.
            return new FragmentServiceListItemBinding((LinearLayout) rootView, btnDel, btnDown,
                btnEdit, btnUp, llReviewRejectReason, llTitle, tvCategory, tvConsultType, tvPrice,
                tvReleaseTime, tvReviewRejectReason, tvStatus, tvTitle);
        }
        // Resolves the numeric id back to its resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
