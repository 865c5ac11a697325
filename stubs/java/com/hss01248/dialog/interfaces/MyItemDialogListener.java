/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog, not served by any registry):
 * the callbacks of an item (action sheet) dialog.
 */
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener {

    /** The item at this position was chosen. */
    public abstract void onItemClick(CharSequence text, int position);

    /** The bottom (cancel) button was pressed. */
    public void onBottomBtnClick() {
    }
}
