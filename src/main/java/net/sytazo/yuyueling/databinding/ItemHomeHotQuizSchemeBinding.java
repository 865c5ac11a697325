/*
 * Wraps one inflated item_home_hot_quiz_scheme layout and holds its rounded image and three text
 * views as final public fields. Both inflate overloads end in bind, which looks up each view once
 * and is the only caller of the private constructor, so any instance has all four views non-null.
 * If the layout's root is not a ConstraintLayout, or any of the four ids is missing, bind throws
 * instead of returning.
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

import com.makeramen.roundedimageview.RoundedImageView;

import net.sytazo.yuyueling.R;

/**
 * 对应 item_home_hot_quiz_scheme.xml
 */
public final class ItemHomeHotQuizSchemeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivTheNewStore;

    @NonNull
    public final TextView tvTheNewStoreName;

    @NonNull
    public final TextView tvTheNewStorePrice;

    @NonNull
    public final TextView tvTheNewStoresNumber;

    /**
     * Called only from bind once all four lookups have succeeded; it stores the references
     * unchanged.
     */
    private ItemHomeHotQuizSchemeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivTheNewStore, @NonNull TextView tvTheNewStoreName,
            @NonNull TextView tvTheNewStorePrice, @NonNull TextView tvTheNewStoresNumber) {
        this.rootView = rootView;
        this.ivTheNewStore = ivTheNewStore;
        this.tvTheNewStoreName = tvTheNewStoreName;
        this.tvTheNewStorePrice = tvTheNewStorePrice;
        this.tvTheNewStoresNumber = tvTheNewStoresNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeHotQuizSchemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for LayoutParams but never lets the inflater attach; the view is
     * added by hand below only when attachToParent is true, and that case requires a non-null
     * parent.
     */
    @NonNull
    public static ItemHomeHotQuizSchemeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_hot_quiz_scheme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeHotQuizSchemeBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in field order, and leaving the block by break is the only way control
        // reaches the throw.
        missingId:
        {
            id = R.id.iv_the_new_store;
            RoundedImageView ivTheNewStore = ViewBindings.findChildViewById(rootView, id);
            if (ivTheNewStore == null) {
                break missingId;
            }

            id = R.id.tv_the_new_store_name;
            TextView tvTheNewStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvTheNewStoreName == null) {
                break missingId;
            }

            id = R.id.tv_the_new_store_price;
            TextView tvTheNewStorePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTheNewStorePrice == null) {
                break missingId;
            }

            id = R.id.tv_the_new_stores_number;
            TextView tvTheNewStoresNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTheNewStoresNumber == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new ItemHomeHotQuizSchemeBinding((ConstraintLayout) rootView, ivTheNewStore,
                    tvTheNewStoreName, tvTheNewStorePrice, tvTheNewStoresNumber);
        }
        // Turns the failing int id back into its package:id/entry name; for example, a layout
        // lacking tv_the_new_store_price fails with a message ending in id/tv_the_new_store_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
