/*
 * Handles call-kit callbacks, most left empty. When a call connects it starts a timer that asks
 * the server once a minute, beginning at once, whether the call may go on. On disconnect the task
 * and timer are cancelled and dropped. The server's error status drives the reply: one status
 * vibrates and warns that three minutes remain, the other warns of timeout and hangs up three
 * seconds later.
 */
package net.sytazo.yuyueling.chat

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceView
import com.blankj.utilcode.util.VibrateUtils
import io.rong.callkit.RongCallCustomerHandlerListener
import io.rong.calllib.RongCallClient
import io.rong.calllib.RongCallCommon
import io.rong.calllib.RongCallSession
import java.util.Timer
import java.util.TimerTask
import net.sytazo.yuyueling.base.enums.ChatMessageContentTypeEnum
import net.sytazo.yuyueling.chat.entity.CallTimeType
import net.sytazo.yuyueling.network.RongCloudApi
import net.sytazo.yuyueling.util.DialogUtils

class RongCallListener : RongCallCustomerHandlerListener {

    private var checkCanCallInCallingTimer: Timer? = null
    private var checkCanCallInCallingTask: CheckCanCallInCallingTask? = null

    override fun addMember(context: Context?, currentMemberIds: ArrayList<String>?) {
    }

    override fun onCallConnected(callSession: RongCallSession?, localVideo: SurfaceView?) {

        // The task runs on the Timer's own background thread, not the main thread.
        checkCanCallInCallingTask = CheckCanCallInCallingTask(callSession)
        checkCanCallInCallingTimer = Timer()
        // Delay 0 runs the first check immediately; period is 1000 ms × 60 = 60 000 ms.
        checkCanCallInCallingTimer?.schedule(checkCanCallInCallingTask!!, 0, 1000L * 60)
    }

    override fun onCallDisconnected(callSession: RongCallSession?, reason: RongCallCommon.CallDisconnectedReason?) {

        // Cancels the task before the timer; nulling both fields lets the next connect create
        // fresh ones.
        if(checkCanCallInCallingTask != null) {
            checkCanCallInCallingTask!!.cancel()
        }
        if (checkCanCallInCallingTimer != null) {
            checkCanCallInCallingTimer!!.cancel()
        }
        if (checkCanCallInCallingTimer != null) {
            checkCanCallInCallingTimer!!.purge()
        }
        checkCanCallInCallingTask = null
        checkCanCallInCallingTimer = null
        System.gc()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): MutableList<String> {
        return arrayListOf()
    }

    override fun onCallMissed(callSession: RongCallSession?, reason: RongCallCommon.CallDisconnectedReason?) {
    }

    override fun onRemoteUserInvited(userId: String?, mediaType: RongCallCommon.CallMediaType?) {
    }

    class CheckCanCallInCallingTask(val callSession: RongCallSession?) : TimerTask() {
        override fun run() {
            // Audio sessions map to the voice type; any other media type, or a null session, maps
            // to video.
            val cmcte = if (callSession?.mediaType == RongCallCommon.CallMediaType.AUDIO) ChatMessageContentTypeEnum.CALLVOICE else ChatMessageContentTypeEnum.CALLVIDEO
            Log.d("TAG", "run: ")
            // Only the error callback is handled; statuses other than "211" and "212" do nothing.
            RongCloudApi.checkCanCall(cmcte, callSession?.targetId, CallTimeType.RUN).error {
                if (it.status == "211") {
                    VibrateUtils.vibrate(5000)
                    DialogUtils.alert("咨询时长还剩3分钟")
                } else if (it.status == "212") {
                    VibrateUtils.vibrate(5000)
                    DialogUtils.alert("咨询已超时，即将自动挂断")
                    // Posted to the main looper because run is on the timer thread; after 3000 ms
                    // it hangs up whatever session is current then, which need not be callSession.
                    Handler(Looper.getMainLooper()).postDelayed({
                        RongCallClient.getInstance()?.callSession?.also {
                            RongCallClient.getInstance().hangUpCall(it.callId)
                        }
                    }, 3000)
                }
            }
        }
    }
}
