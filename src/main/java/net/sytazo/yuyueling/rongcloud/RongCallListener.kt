/*
 * Drives paid-consultation call accounting, but only when MineFragment.loginType is Member. On
 * connect it reports Answer to ImApi, and if the same call is still current, it starts a Timer.
 * The Timer runs CheckCanCallInCallingTask immediately and then every 60 s; each run reports Keep
 * and reacts to the remaining minutes the server returns. On disconnect it reports End for members
 * and, for any role, cancels and clears the timer and task fields shared with onCallConnected.
 */
package net.sytazo.yuyueling.rongcloud

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils

import io.rong.callkit.RongCallCustomerHandlerListener
import io.rong.calllib.RongCallClient
import io.rong.calllib.RongCallCommon
import io.rong.calllib.RongCallSession

import java.util.Timer
import java.util.TimerTask

import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.fragment.MineFragment
import net.sytazo.yuyueling.model.ImCallConnType
import net.sytazo.yuyueling.model.ImCallType
import net.sytazo.yuyueling.network.ImApi
import net.sytazo.yuyueling.network.LoginRoleType

class RongCallListener: RongCallCustomerHandlerListener {

    /**
     * Runs on the Timer's thread once per period, with the session captured at connect time.
     */
    class CheckCanCallInCallingTask(private val callSession: RongCallSession) : TimerTask() {

        override fun run() {
            // AUDIO maps to Voice, and every other media type is treated as Video.
            val mediaType = when(callSession.mediaType) {
                RongCallCommon.CallMediaType.AUDIO -> {
                    ImCallType.Voice
                }
                else -> ImCallType.Video
            }
            ImApi.sendConsultServerMsg(ImCallConnType.Keep, mediaType, ImApi.currentCallMsg?.resultId ?: "", callSession.targetId, "").then {
                // Remaining-minute values of 3 and 1 vibrate and warn, while 0 vibrates, alerts
                // and schedules a hang-up. Any other value does nothing. For example, polls
                // returning 3, 2, 1 and 0 give warnings one minute apart, then the end notice.
                when(it.remainTime) {
                    1, 3 -> {
                        VibrateUtils.vibrate(5000)
                        DialogUtils.alert("咨询时长还剩" + it.remainTime + "分钟")
                    }
                    0 -> {
                        VibrateUtils.vibrate(5000)
                        DialogUtils.alert("咨询时间已结束，即将自动挂断")
                        // Re-reads the active session when the 3 s delay fires, so it hangs up
                        // whichever call is current then, or nothing if none is.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            val callSession = RongCallClient.getInstance()?.callSession
                            if (callSession != null)
                                RongCallClient.getInstance().hangUpCall(callSession.callId)
                        }, 3000)
                    }
                }
            }.error {
                ToastUtils.showShort("通话检测失败")
            }
        }

    }


    private var checkCanCallInCallingTask: CheckCanCallInCallingTask? = null
    private var checkCanCallInCallingTimer: Timer? = null

    override fun onCallConnected(callSession: RongCallSession, localVideo: SurfaceView?) {
        when(MineFragment.loginType) {
            LoginRoleType.Member -> {
                val mediaType = if(callSession.mediaType == RongCallCommon.CallMediaType.AUDIO) {
                    ImCallType.Voice
                }else {
                    ImCallType.Video
                }
                // Only resultId is sent, and it is empty when ImApi.currentCallMsg is null.
                ImApi.sendConsultServerMsg(ImCallConnType.Answer, mediaType, resultId = ImApi.currentCallMsg?.resultId ?: "").then {
                    val currentSession = RongCallClient.getInstance()?.callSession
                    // The reply is asynchronous, so the timer starts only if this same call is
                    // still the active one.
                    if (currentSession != null && currentSession.callId == callSession.callId) {
                        this.checkCanCallInCallingTask = CheckCanCallInCallingTask(callSession)
                        this.checkCanCallInCallingTimer = Timer()
                        // First check fires at once, then every 60000 ms.
                        this.checkCanCallInCallingTimer?.schedule(checkCanCallInCallingTask, 0, 60000)
                    }
                }.error {
                    ToastUtils.showShort("接口接听失败")
                }
            }
            else -> {}
        }
    }

    override fun onCallDisconnected(callSession: RongCallSession, reason: RongCallCommon.CallDisconnectedReason?) {
        if(MineFragment.loginType == LoginRoleType.Member) {
            val mediaType = if(callSession.mediaType == RongCallCommon.CallMediaType.AUDIO) {
                ImCallType.Voice
            }else {
                ImCallType.Video
            }
            ImApi.sendConsultServerMsg(ImCallConnType.End, mediaType, ImApi.currentCallMsg?.resultId ?: "", callSession.targetId, "").error {
                ToastUtils.showShort("接口挂断失败")
            }
        }
        // Runs for every role; when no timer was started, the null fields make these calls do
        // nothing.
        checkCanCallInCallingTask?.cancel()
        checkCanCallInCallingTimer?.cancel()
        checkCanCallInCallingTimer?.purge()
        checkCanCallInCallingTask = null
        checkCanCallInCallingTimer = null
        System.gc()
    }

    /**
     * The invite, missed-call and add-member hooks take no action, and handleActivityResult
     * returns an empty list.
     */
    override fun onRemoteUserInvited(userId: String?, mediaType: RongCallCommon.CallMediaType?) {

    }

    override fun onCallMissed(callSession: RongCallSession?, reason: RongCallCommon.CallDisconnectedReason?) {

    }

    override fun addMember(context: Context?, currentMemberIds: ArrayList<String>?) {

    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): MutableList<String> {
        return ArrayList<String>()
    }

}
