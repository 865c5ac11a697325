// Stand-in for the RongCloud IM kit (not served by any registry): holds the input panel's configuration and the
// watchers of its events.
package io.rong.imkit.conversation.extension;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.feature.mention.IExtensionEventWatcher;

/**
 * Singleton holding the panel config (null sets a new default) and the event watchers, kept
 * without nulls or duplicates.
 */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionEventWatcher> watchers = new CopyOnWriteArrayList<>();
    private volatile DefaultExtensionConfig extensionConfig = new DefaultExtensionConfig();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtensionConfig(DefaultExtensionConfig config) {
        extensionConfig = config == null ? new DefaultExtensionConfig() : config;
    }

    public DefaultExtensionConfig getExtensionConfig() {
        return extensionConfig;
    }

    public void addExtensionEventWatcher(IExtensionEventWatcher watcher) {
        if (watcher != null && !watchers.contains(watcher)) watchers.add(watcher);
    }

    public void removeExtensionEventWatcher(IExtensionEventWatcher watcher) {
        watchers.remove(watcher);
    }

    public List<IExtensionEventWatcher> getExtensionEventWatcher() {
        return watchers;
    }
}
