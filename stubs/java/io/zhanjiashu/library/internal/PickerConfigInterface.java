/*
 * Stand-in for the multistage picker library (io.zhanjiashu.library, not served by any registry):
 * the settings of a picker.
 */
package io.zhanjiashu.library.internal;

public interface PickerConfigInterface {
    void setTitle(CharSequence title);

    /** With the confirm button shown, a completed pick is reported when it is pressed; otherwise at once. */
    void showConfirmButton(boolean shown);
}
