/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog, not served by any registry):
 * the button callbacks of a dialog built by StyledDialog / ConfigBean.
 */
package com.hss01248.dialog.interfaces;

import android.widget.EditText;

public abstract class MyDialogListener {

    /** The first (confirm) button was pressed. */
    public abstract void onFirst();

    /** The second (cancel) button was pressed. */
    public abstract void onSecond();

    /** The third button was pressed. */
    public void onThird() {
    }

    /** An input dialog was confirmed with this text (called before onFirst()). */
    public void onFirst(String input) {
    }

    /** Checks the input before an input dialog is confirmed; false keeps the dialog open. */
    public boolean onInputValid(CharSequence input1, CharSequence input2, EditText editText1, EditText editText2) {
        return true;
    }
}
