// Stand-in for the RongCloud call kit (not served by any registry): the app's hooks into the call screens.
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public interface RongCallCustomerHandlerListener {

    /** The call is connected; {@code localVideo} is null in the stand-in, which renders no video. */
    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);

    void onCallMissed(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void addMember(Context context, ArrayList<String> currentMemberIds);

    List<String> handleActivityResult(int requestCode, int resultCode, Intent data);
}
