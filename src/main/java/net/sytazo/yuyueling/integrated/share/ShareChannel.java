/*
 * Abstract base for share channels: it keeps the Context, marks itself ready on install(), and
 * derives its id from the class name minus "Channel", lowercased. The constructor is
 * package-private, so subclasses must live in this package.
 */
package net.sytazo.yuyueling.integrated.share;

import android.content.Context;

import net.sytazo.yuyueling.integrated.IShareChannel;

public abstract class ShareChannel implements IShareChannel {
    private final Context context;
    private String description;
    private String id;
    private boolean serviceReady;

    ShareChannel(Context context) {
        this.context = context;
    }

    @Override
    public String getId() {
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
