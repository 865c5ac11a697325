/*
 * Wraps one inflated item_img layout and exposes five of its views: a ConstraintLayout, three
 * ImageViews and a TextView. Either inflate overload inflates the layout and hands the root to
 * bind, which finds each view once, stops and throws at the first missing id, and otherwise builds
 * the binding through the private constructor. The declared field types, not the names, decide
 * what callers can do: textView218 and tvCommit are ImageViews, and ivAdd is a ConstraintLayout.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.sytazo.yuyueling.R;

/**
 * 对应 item_img.xml -- 图片上传
 */
public final class ItemImgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ivAdd;

    @NonNull
    public final ImageView ivThum;

    @NonNull
    public final ImageView textView218;

    @NonNull
    public final ImageView tvCommit;

    @NonNull
    public final TextView tvTtileUpload;

    /**
     * Private; bind is its only caller, so the arguments arrive already checked for null.
     */
    private ItemImgBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ivAdd,
            @NonNull ImageView ivThum, @NonNull ImageView textView218, @NonNull ImageView tvCommit,
            @NonNull TextView tvTtileUpload) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivThum = ivThum;
        this.textView218 = textView218;
        this.tvCommit = tvCommit;
        this.tvTtileUpload = tvTtileUpload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; a true value is honoured by the addView
        // call below and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImgBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            // findChildViewById is generic, so the result is cast to ConstraintLayout on
            // assignment; a view of another class carrying iv_add would throw ClassCastException
            // here rather than report a missing id.
            id = R.id.iv_add;
            ConstraintLayout ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_thum;
            ImageView ivThum = ViewBindings.findChildViewById(rootView, id);
            if (ivThum == null) {
                break missingId;
            }

            id = R.id.textView218;
            ImageView textView218 = ViewBindings.findChildViewById(rootView, id);
            if (textView218 == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            ImageView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tv_ttile_upload;
            TextView tvTtileUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvTtileUpload == null) {
                break missingId;
            }

            return new ItemImgBinding((ConstraintLayout) rootView, ivAdd, ivThum, textView218,
                    tvCommit, tvTtileUpload);
        }
        // If both iv_thum and tv_commit were absent, the checks stop at iv_thum and the message
        // names only that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
