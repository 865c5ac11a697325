/*
 * Subclasses the RongCloud Huawei push service and passes every received message straight to the
 * base handler.
 */
package net.sytazo.yuyueling.rongcloud.push

import com.huawei.hms.push.RemoteMessage

internal class HMSPushService : io.rong.push.platform.hms.HMSPushService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
    }
}
