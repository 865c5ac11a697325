/*
 * Binds the activity_address layout: an action bar, a SwipeRecyclerView srvAddress and a tvBtnNew
 * text view, all under a LinearLayout root. inflate builds the tree and passes it to bind, which
 * checks the three ids in order and throws a NullPointerException naming the first one absent.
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

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActivityAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBar actionBar;

    @NonNull
    public final SwipeRecyclerView srvAddress;

    @NonNull
    public final TextView tvBtnNew;

    private ActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar, @NonNull SwipeRecyclerView srvAddress, @NonNull TextView tvBtnNew) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.srvAddress = srvAddress;
        this.tvBtnNew = tvBtnNew;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is created without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the root by hand when asked; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.actionBar;
            ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            // Reached only after actionBar is found; a missing srvAddress leaves id at this value
            // for the error text.
            id = R.id.srvAddress;
            SwipeRecyclerView srvAddress = ViewBindings.findChildViewById(rootView, id);
            if (srvAddress == null) {
                break missingId;
            }

            id = R.id.tvBtnNew;
            TextView tvBtnNew = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnNew == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ActivityAddressBinding((LinearLayout) rootView, actionBar, srvAddress, tvBtnNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
