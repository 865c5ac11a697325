// Stand-in for the RongCloud push SDK's Meizu receiver (not served by any registry). The Meizu push service does
// not run here, so nothing reaches this receiver.
package io.rong.push.platform.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeiZuReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
