/*
 * Stand-in for the multistage picker library (io.zhanjiashu.library, not served by any registry):
 * showing and hiding a picker.
 */
package io.zhanjiashu.library.internal;

public interface PickerDialogInterface {
    void show();

    void hide();
}
