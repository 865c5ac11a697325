/*
 * Binds the action_follow layout, a LinearLayout root holding one ActionBar. inflate builds the
 * view tree and hands it to bind, which looks up the ActionBar and throws a NullPointerException
 * naming the id if it is absent.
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

import net.sytazo.common.controls.ActionBar;
import net.sytazo.yuyueling.R;

public final class ActionFollowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBar actionBar;

    private ActionFollowBinding(@NonNull LinearLayout rootView,
                                @NonNull ActionBar actionBar) {
        this.rootView = rootView;
        this.actionBar = actionBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionFollowBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Passes parent so it supplies layout params but attaches the view separately; parent must
        // not be null when attachToParent is true.
        View view = inflater.inflate(R.layout.action_follow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActionFollowBinding bind(@NonNull View rootView
    ) {
        int id;
        missingId:
        {

            ActionBar actionBar = ViewBindings.findChildViewById(rootView, R.id.actionBar);
            // On a missing view the id is recorded and the block is left, so the message below
            // names that view.
            if (actionBar == null) {
                id = R.id.actionBar;
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ActionFollowBinding((LinearLayout) rootView, actionBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
