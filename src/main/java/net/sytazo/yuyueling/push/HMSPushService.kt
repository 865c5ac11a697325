/*
 * Subclasses the Rong Huawei push service; received messages go straight to the parent handling.
 */
package net.sytazo.yuyueling.push

import com.huawei.hms.push.RemoteMessage

class HMSPushService : io.rong.push.platform.hms.HMSPushService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }
}
