/*
 * Base for share channels: it keeps the Android Context it was built with, derives its id from the
 * subclass name, and sets a ready flag when installed.
 */
package net.sytazo.common.integrated.share;

import android.content.Context;

import net.sytazo.common.integrated.IShareChannel;

public abstract class ShareChannel implements IShareChannel {


    private final Context context;
    private boolean serviceReady;
    private String id;
    private String description;


    ShareChannel(Context context) {
        this.context = context;
    }

    @Override
    public String getId() {
        // Every "Channel" in the simple class name is removed before lower-casing, so a subclass
        // named FooChannel yields "foo".
        return this.getClass().getSimpleName().replace("Channel", "").toLowerCase();
    }

    @Override
    public void install() {
        this.serviceReady = true;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
