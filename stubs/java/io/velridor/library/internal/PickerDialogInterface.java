/*
 * Stand-in for the multistage picker library (io.velridor.library, not served by any registry):
 * showing and hiding a picker.
 */
package io.velridor.library.internal;

public interface PickerDialogInterface {
    void show();

    void hide();
}
