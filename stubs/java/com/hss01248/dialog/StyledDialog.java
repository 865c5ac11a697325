/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog, not served by any registry):
 * the entry point that builds alert, input, loading, item and custom dialogs.
 */
package com.hss01248.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.config.DialogBuilder;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

public class StyledDialog {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context new dialogs are built on: the top activity, else the application. */
    public static Context hostContext() {
        Activity top = ActivityStackManager.getInstance().getTopActivity();
        if (top != null) {
            return top;
        }
        if (appContext == null) {
            throw new IllegalStateException("StyledDialog.init(context) has not been called");
        }
        return appContext;
    }

    /** A centred alert with a title, a message and the buttons 确定 / 取消. */
    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg) {
        ConfigBean bean = new ConfigBean();
        bean.type = ConfigBean.TYPE_ALERT;
        bean.title = title;
        bean.msg = msg;
        return bean;
    }

    /** A loading dialog: a spinner and a short text. */
    public static DialogBuilder buildLoading() {
        ConfigBean bean = new ConfigBean();
        bean.type = ConfigBean.TYPE_LOADING;
        bean.msg = "加载中...";
        return new DialogBuilder(bean);
    }

    /** A list of items at the bottom of the screen, with a bottom button under it. */
    public static ConfigBean buildBottomItemDialog(List<? extends CharSequence> items, CharSequence bottomTxt,
                                                   MyItemDialogListener listener) {
        ConfigBean bean = new ConfigBean();
        bean.type = ConfigBean.TYPE_BOTTOM_ITEMS;
        bean.items = items;
        bean.bottomTxt = bottomTxt;
        bean.itemListener = listener;
        return bean;
    }

    /** A custom view shown at the bottom of the screen, full width. */
    public static DialogBuilder buildCustomBottomSheet(View customView) {
        ConfigBean bean = new ConfigBean();
        bean.type = ConfigBean.TYPE_BOTTOM_CUSTOM;
        bean.customView = customView;
        return new DialogBuilder(bean);
    }

    /** Closes every dialog built here that is still showing. */
    public static void dismiss() {
        DialogsMaintainer.dismissAll();
    }
}
