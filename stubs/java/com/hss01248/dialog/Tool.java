/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog, not served by any registry):
 * helpers for dialogs built by StyledDialog.
 */
package com.hss01248.dialog;

import com.hss01248.dialog.config.ConfigBean;

public class Tool {

    /** Closes the dialog of this bean if it is showing. */
    public static void dismiss(ConfigBean bean) {
        if (bean != null && bean.isShowing()) {
            bean.dismiss();
        }
    }
}
