/*
 * Stand-in for the Weex SDK (com.taobao.weex, not served by any registry): the page instance a
 * module runs in; it gives the module its Android context.
 */
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {

    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
