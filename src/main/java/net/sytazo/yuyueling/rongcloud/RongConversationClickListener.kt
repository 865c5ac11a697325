/*
 * Handles taps on chat messages in the conversation screen. Experts who tap a card or call-record
 * message get an alert and nothing else. For other users, tapping a call record first sends a dial
 * notice through ImApi and then redials the other party with the same media type. Every other
 * click, and every other callback of the interface, returns false so the kit keeps its default
 * handling.
 */
package net.sytazo.yuyueling.rongcloud

import android.content.Context
import android.view.View
import io.rong.callkit.RongCallKit
import io.rong.calllib.RongCallCommon
import io.rong.calllib.message.CallSTerminateMessage
import io.rong.imkit.config.ConversationClickListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.fragment.MineFragment
import net.sytazo.yuyueling.model.ImCallConnType
import net.sytazo.yuyueling.model.ImCallType
import net.sytazo.yuyueling.network.ImApi
import net.sytazo.yuyueling.network.LoginRoleType

class RongConversationClickListener : ConversationClickListener {

    override fun onMessageClick(context: Context?, view: View?, message: Message): Boolean {
        // The expert check runs first, so an expert never reaches the redial path below. A card
        // message tapped by anyone else falls through and returns false.
        if (MineFragment.loginType == LoginRoleType.Expert) {
            when (message.content) {
                is CardMessage -> {
                    DialogUtils.alert("对不起，专家不支持测评")
                    return true
                }

                is CallSTerminateMessage -> {
                    DialogUtils.alert("对不起，专家不支持主动发起通话")
                    return true
                }
            }
        }

        val callMessage = message.content as? CallSTerminateMessage
        if (callMessage != null) {
            // AUDIO maps to Voice, and any other media type, video included, maps to Video. The
            // block inside then maps it back to the call kit's audio or video constant.
            val type = when (callMessage.mediaType) {
                RongCallCommon.CallMediaType.AUDIO -> ImCallType.Voice
                else -> ImCallType.Video
            }
            ImApi.sendConsultServerMsg(ImCallConnType.Dial, type, "", message.targetId, "").then {
                val mediaType = if (type == ImCallType.Voice) {
                    RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO
                } else {
                    RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO
                }
                // The call starts only inside the then block, after the dial notice request. By
                // then the method has already returned true.
                RongCallKit.startSingleCall(context, message.targetId, mediaType)
            }
            return true
        }

        return false
    }

    override fun onMessageLinkClick(context: Context?, link: String?, message: Message?): Boolean {
        return false
    }

    override fun onMessageLongClick(context: Context?, view: View?, message: Message?): Boolean {
        return false
    }

    override fun onReadReceiptStateClick(context: Context?, message: Message?): Boolean {
        return false
    }

    override fun onUserPortraitClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        user: UserInfo?,
        targetId: String?,
    ): Boolean {
        return false
    }

    override fun onUserPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        user: UserInfo?,
        targetId: String?,
    ): Boolean {
        return false
    }
}
