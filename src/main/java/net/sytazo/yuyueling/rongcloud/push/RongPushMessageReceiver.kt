/*
 * Reacts to RongCloud push callbacks by logging vendor push results that match a known push error
 * code and by starting the HMS Core update flow on the Huawei result. It handles Xiaomi
 * notification clicks differently from other vendors' clicks, and returns false for every
 * notification arrival.
 */
package net.sytazo.yuyueling.rongcloud.push

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import io.rong.push.PushErrorCode
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage

internal class RongPushMessageReceiver : PushMessageReceiver() {

    /**
     * Set to true on the Huawei update result and never reset here, so it stays true for the life
     * of this receiver.
     */
    var hmsNeedUpdate = false
        private set

    override fun onThirdPartyPushState(pushType: PushType?, action: String?, resultCode: Long) {
        super.onThirdPartyPushState(pushType, action, resultCode)
        // HMS Core on the device has to be updated before Huawei push works
        if (pushType == PushType.HUAWEI && 907135003L == resultCode) {
            hmsNeedUpdate = true
            RongPushClient.resolveHMSCoreUpdate(ActivityUtils.getTopActivity())
        }

        // Scans every PushErrorCode and logs only the first code that matches, with its
        // description; unmatched result codes are not logged.
        for (errorCode in PushErrorCode.values()) {
            if (resultCode == errorCode.code) {
                Log.e("onThirdPartyPushState", "type: ${pushType} , action：${action} , errorCode: ${resultCode} , desc: ${errorCode.msg}")
                break
            }
        }
    }

    override fun onNotificationMessageClicked(context: Context?, pushType: PushType, notificationMessage: PushNotificationMessage): Boolean {
        return pushType != PushType.XIAOMI
    }

    override fun onNotificationMessageArrived(context: Context?, pushType: PushType, notificationMessage: PushNotificationMessage?): Boolean {
        return false
    }
}
