/*
 * Customizes the chat input extension: it trims the plugin panel per conversation and puts voice
 * and video call buttons behind RongCloudApi.checkCanCall. getPluginModules edits the kit's
 * default list in place. pluginClickInterceptor runs before a plugin's own click and defers call
 * plugins until the check reaches its then callback.
 */
package net.sytazo.yuyueling.chat;

import androidx.fragment.app.Fragment;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.location.plugin.CombineLocationPlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

import net.sytazo.yuyueling.base.enums.ChatMessageContentTypeEnum;
import net.sytazo.yuyueling.chat.entity.CallTimeType;
import net.sytazo.yuyueling.network.RongCloudApi;

public class RongExtensionConfig extends DefaultExtensionConfig {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String id) {
        // The default list is modified and returned directly, so the list that super returns must
        // support removal.
        List<IPluginModule> pluginModuleList = super.getPluginModules(conversationType, id);
        ListIterator<IPluginModule> listIterator = pluginModuleList.listIterator();

        // Removal goes through the ListIterator so the list can shrink during the walk without a
        // ConcurrentModificationException. File and combined location plugins leave every
        // conversation; audio and video leave only the matching id, and id must be non-null
        // whenever the list has an element.
        while (listIterator.hasNext()) {
            IPluginModule pluginModule = listIterator.next();
            if (pluginModule instanceof FilePlugin) {
                listIterator.remove();
            }
            if (pluginModule instanceof CombineLocationPlugin) {
                listIterator.remove();
            }
            // 该会话不提供语音、视频通话插件
            if (id.equals("__yuyueling__")) {
                if (pluginModule instanceof AudioPlugin) {
                    listIterator.remove();
                }
                if (pluginModule instanceof VideoPlugin) {
                    listIterator.remove();
                }
            }
        }

        return pluginModuleList;
    }

    @Override
    public boolean pluginClickInterceptor(IPluginModule pluginModule, Fragment currentFragment, RongExtension extension, int index) {
        boolean isAudioPlugin = pluginModule instanceof AudioPlugin;
        boolean isVideoPlugin = pluginModule instanceof VideoPlugin;
        // Plugins other than audio and video return false and are left to the kit's normal click
        // handling.
        if (!(isAudioPlugin || isVideoPlugin)) {
            return false;
        }
        // 先检查是否允许通话，通过后才执行插件的点击
        ChatMessageContentTypeEnum callType = isAudioPlugin ? ChatMessageContentTypeEnum.CALLVOICE : ChatMessageContentTypeEnum.CALLVIDEO;
        // For audio or video the click is consumed with true. The plugin's onClick runs only
        // inside the then callback, with the original fragment, extension and index, so the call
        // screen opens only once the check resolves there.
        RongCloudApi.checkCanCall(callType, extension.getTargetId(), CallTimeType.BEGIN).then(s -> {
            pluginModule.onClick(currentFragment, extension, index);

        });

        return true;
    }

    public static void delete() {
    }
}
