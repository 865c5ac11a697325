/*
 * Decides which input-panel plugins a conversation shows, and makes the audio and video plugins
 * notify the server before they dial. The default list loses its file and location plugins, and
 * experts gain CardPlugin. Audio and video are removed for experts and for the two system target
 * ids. For an expert chatting with anyone, the result is the defaults minus file, location, audio
 * and video, with the card plugin appended last.
 */
package net.sytazo.yuyueling.rongcloud

import androidx.fragment.app.Fragment
import io.rong.callkit.AudioPlugin
import io.rong.callkit.VideoPlugin
import io.rong.imkit.conversation.extension.DefaultExtensionConfig
import io.rong.imkit.conversation.extension.RongExtension
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule
import io.rong.imkit.feature.location.plugin.CombineLocationPlugin
import io.rong.imlib.model.Conversation
import net.sytazo.yuyueling.fragment.MineFragment
import net.sytazo.yuyueling.model.ImCallConnType
import net.sytazo.yuyueling.model.ImCallType
import net.sytazo.yuyueling.network.ImApi
import net.sytazo.yuyueling.network.LoginRoleType

class RongExtensionConfig : DefaultExtensionConfig() {

    override fun getPluginModules(conversationType: Conversation.ConversationType, targetId: String): MutableList<IPluginModule> {
        val pluginModules = super.getPluginModules(conversationType, targetId)
        if (targetId != "systemServiceCode") {
        }
        pluginModules.removeAll { it is FilePlugin || it is CombineLocationPlugin }
        // 扩展自定义插件（卡片）
        if (MineFragment.loginType == LoginRoleType.Expert) {
            pluginModules.add(CardPlugin())
        }
        // 会诊助理、系统消息，屏蔽语音和视频
        // 专家端不能主动打视频、语音
        if (MineFragment.loginType == LoginRoleType.Expert
            || targetId == "systemServiceCode"
            || targetId == "systemMsgCode"
        ) {
            pluginModules.removeAll { it is AudioPlugin || it is VideoPlugin }
        }
       return pluginModules
    }

    /**
     * An audio or video click returns true at once, so the kit does not run the plugin itself. The
     * plugin's own onClick runs only inside then, after the dial notice is sent.
     */
    override fun pluginClickInterceptor(plugin: IPluginModule, fragment: Fragment, extension: RongExtension, index: Int): Boolean {
        if (plugin is AudioPlugin || plugin is VideoPlugin) {
            val type = when {
                (plugin is AudioPlugin) -> ImCallType.Voice
                else -> ImCallType.Video
            }
            ImApi.sendConsultServerMsg(ImCallConnType.Dial, type, "", extension.targetId, "").then {
                plugin.onClick(fragment, extension, index)
            }
            return true
        }

        return false
    }

    companion object {
        fun delete() {}
    }
}
