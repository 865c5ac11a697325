/*
 * Wraps one inflated item_hospital_images layout, whose ConstraintLayout root also serves as the
 * container field and holds a single rounded image. With only one child to find, bind uses no
 * labelled block and throws directly when that view is missing.
 */
package net.sytazo.yuyueling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;

/**
 * 对应 item_hospital_images.xml
 */
public final class ItemHospitalImagesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCOntainer;

    @NonNull
    public final RoundedImageView ivItemHospital;

    /**
     * bind passes the same object for rootView and clCOntainer, so both fields point at one view.
     */
    private ItemHospitalImagesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCOntainer, @NonNull RoundedImageView ivItemHospital) {
        this.rootView = rootView;
        this.clCOntainer = clCOntainer;
        this.ivItemHospital = ivItemHospital;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHospitalImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the view is added with parent.addView
     * rather than by the inflater.
     */
    @NonNull
    public static ItemHospitalImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hospital_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHospitalImagesBinding bind(@NonNull View rootView) {
        // The root view itself is the container.
        ConstraintLayout clCOntainer = (ConstraintLayout) rootView;

        // The search covers the root's descendants, not the root itself, which is why the
        // container comes from the cast above instead of a lookup.
        int id = R.id.iv_item_hospital;
        RoundedImageView ivItemHospital = ViewBindings.findChildViewById(rootView, id);
        if (ivItemHospital == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a ConstraintLayout would already have failed at the earlier cast, so
        // this cast cannot throw.
        return new ItemHospitalImagesBinding((ConstraintLayout) rootView, clCOntainer, ivItemHospital);
    }
}
