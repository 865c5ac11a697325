/*
 * Receives Rong push callbacks from third-party vendor channels. Each state report goes to the
 * parent first, then may set an HMS Core update flag for Huawei and logs any result code found in
 * PushErrorCode. Click and arrival callbacks return fixed booleans chosen from the push type
 * alone.
 */
package net.sytazo.yuyueling.push

import android.content.Context
import android.util.Log

import com.blankj.utilcode.util.ActivityUtils

import io.rong.push.PushErrorCode
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

class RongPushMessageReceiver : PushMessageReceiver() {
    /// 华为 HMS Core 是否需要更新
    var hmsNeedUpdate = false
        /**
         * Only this receiver can set the flag, and nothing here resets it once it is true.
         */
        private set

    override fun onThirdPartyPushState(
            pushType: PushType?,
            action: String?,
            resultCode: Long
    ) {
        super.onThirdPartyPushState(pushType, action, resultCode)
        if (pushType == PushType.HUAWEI) {
            // A Huawei report with exactly this code sets the flag and asks Rong to resolve the
            // HMS Core update on the top activity.
            if (907135003L == resultCode) {
                hmsNeedUpdate = true
                RongPushClient.resolveHMSCoreUpdate(ActivityUtils.getTopActivity())
            }
        }
        // Scans every PushErrorCode; codes absent from the enum produce no log.
        for (error in PushErrorCode.values()) {
            if (resultCode == error.code) {
                Log.e(
                        "onThirdPartyPushState",
                        "type: " + pushType + " , action：" + action + " , errorCode: " + resultCode + " , desc: " + error.getMsg()
                )
                break
            }
        }
    }

    /**
     * 此方法是启用第三方推送后的点击回调
     * @param context
     * @param pushType
     * @param notificationMessage
     * @return 小米平台返回false，其他平台返回true
     */
    override fun onNotificationMessageClicked(
            context: Context?,
            pushType: PushType,
            notificationMessage: PushNotificationMessage
    ): Boolean {
        // Example: XIAOMI yields false, while HUAWEI yields true.
        return pushType != PushType.XIAOMI
    }

    /**
     * 此方法是启用第三方推送后的到达回调
     * @param context
     * @param pushType
     * @param notificationMessage
     * @return 始终返回false
     */
    override fun onNotificationMessageArrived(
            context: Context?,
            pushType: PushType,
            notificationMessage: PushNotificationMessage?
    ): Boolean {
        return false
    }
}
