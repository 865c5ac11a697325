/*
 * Holds typed references to the five children of one result-detail row, which are two labels and
 * three buttons, under a LinearLayout root. Callers either inflate the row layout through one of
 * the two inflate overloads or pass an already inflated view to bind. Both routes end in bind,
 * which looks up each child id in turn. It then either builds the instance or throws with the
 * first id it could not find. The fields are final and set only in the private constructor.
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

public final class FragmentQuizSchemeResultDetailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnFormDetail;

    @NonNull
    public final Button btnFormNotCompleted;

    @NonNull
    public final Button btnFormResult;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private FragmentQuizSchemeResultDetailItemBinding(@NonNull LinearLayout rootView,
        @NonNull Button btnFormDetail, @NonNull Button btnFormNotCompleted,
        @NonNull Button btnFormResult, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnFormDetail = btnFormDetail;
        this.btnFormNotCompleted = btnFormNotCompleted;
        this.btnFormResult = btnFormResult;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuizSchemeResultDetailItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the row comes back detached and the caller
        // must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuizSchemeResultDetailItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated row rather than parent, which inflate returns
        // when it attaches. Here parent only supplies layout params. Attaching is done by the
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_quiz_scheme_result_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuizSchemeResultDetailItemBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks straight to the throw while id still holds the missing
        // identifier. For example, if btn_form_detail resolves but btn_form_not_completed does
        // not, the message names btn_form_not_completed and later ids are never checked.
        missingId: {
            id = R.id.btn_form_detail;
            Button btnFormDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnFormDetail == null) {
                break missingId;
            }

            id = R.id.btn_form_not_completed;
            Button btnFormNotCompleted = ViewBindings.findChildViewById(rootView, id);
            if (btnFormNotCompleted == null) {
                break missingId;
            }

            id = R.id.btn_form_result;
            Button btnFormResult = ViewBindings.findChildViewById(rootView, id);
            if (btnFormResult == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; rootView must be a LinearLayout or this
            // cast throws ClassCastException.
            return new FragmentQuizSchemeResultDetailItemBinding((LinearLayout) rootView,
                btnFormDetail, btnFormNotCompleted, btnFormResult, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
