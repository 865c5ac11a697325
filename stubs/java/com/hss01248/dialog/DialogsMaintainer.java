/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog, not served by any registry):
 * keeps the dialogs that are showing, so they can be closed together or with their activity.
 */
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class DialogsMaintainer {

    private static final List<Dialog> SHOWING = new ArrayList<>();

    public static void add(Dialog dialog) {
        if (!SHOWING.contains(dialog)) {
            SHOWING.add(dialog);
        }
    }

    public static void remove(Dialog dialog) {
        SHOWING.remove(dialog);
    }

    /** Closes the dialogs of an activity that is finishing, so their windows do not leak. */
    public static void onPause(Activity activity) {
        if (!activity.isFinishing()) {
            return;
        }
        for (Dialog dialog : new ArrayList<>(SHOWING)) {
            if (ownerOf(dialog.getContext()) == activity) {
                dismiss(dialog);
            }
        }
    }

    /** Closes every dialog that is showing. */
    public static void dismissAll() {
        for (Dialog dialog : new ArrayList<>(SHOWING)) {
            dismiss(dialog);
        }
    }

    private static void dismiss(Dialog dialog) {
        SHOWING.remove(dialog);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static Activity ownerOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
