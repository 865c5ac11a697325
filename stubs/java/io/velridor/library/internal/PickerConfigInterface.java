/*
 * Stand-in for the multistage picker library (io.velridor.library, not served by any registry):
 * the settings of a picker.
 */
package io.velridor.library.internal;

public interface PickerConfigInterface {
    void setTitle(CharSequence title);

    /** With the confirm button shown, a completed pick is reported when it is pressed; otherwise at once. */
    void showConfirmButton(boolean shown);
}
