/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog, not served by any registry):
 * what StyledDialog.buildLoading() and buildCustomBottomSheet() return; show() shows the dialog and
 * returns its ConfigBean, which is itself the android.app.Dialog.
 */
package com.hss01248.dialog.config;

public class DialogBuilder {

    private final ConfigBean bean;

    public DialogBuilder(ConfigBean bean) {
        this.bean = bean;
    }

    public ConfigBean show() {
        bean.show();
        return bean;
    }
}
