// Stand-in for the RongCloud push SDK's vivo receiver (not served by any registry). The vivo push service does
// not run here, so nothing reaches this receiver.
package io.rong.push.platform.vivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VivoPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
