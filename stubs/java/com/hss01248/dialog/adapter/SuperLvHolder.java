/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog, not served by any registry):
 * the holder of a custom dialog content view. The root view is inflated from setLayoutRes() or,
 * when that is 0, taken from setRootView(); findViews() runs at construction.
 */
package com.hss01248.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class SuperLvHolder<T> {

    public View rootView;

    public SuperLvHolder(Context context) {
        int layoutRes = setLayoutRes();
        if (layoutRes != 0) {
            rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        } else {
            rootView = setRootView(context);
        }
        findViews();
    }

    /** The content view when setLayoutRes() returns 0. */
    protected View setRootView(Context context) {
        return null;
    }

    protected abstract int setLayoutRes();

    protected abstract void findViews();

    public abstract void assingDatasAndEvents(Context context, T bean);
}
