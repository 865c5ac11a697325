// Stand-in for the RongCloud IM kit (not served by any registry): which plugins the input panel shows and how
// their clicks go. By default a private conversation offers an audio and a video call.
package io.rong.imkit.conversation.extension;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionConfig {

    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> modules = new ArrayList<>();
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            modules.add(new AudioPlugin());
            modules.add(new VideoPlugin());
        }
        return modules;
    }

    /** Returns true when the click has been handled here; false lets the plugin's onClick run. */
    public boolean pluginClickInterceptor(IPluginModule pluginModule, Fragment currentFragment, RongExtension extension, int index) {
        return false;
    }
}
