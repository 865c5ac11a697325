// Stand-in for the RongCloud call kit (not served by any registry): starts one-to-one calls. The call screen is a
// dialog naming the other side with a hang-up button; there is no audio or video. The registered
// RongCallCustomerHandlerListener hears the call connect at once and disconnect when it is hung up.
package io.rong.callkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    private static volatile RongCallCustomerHandlerListener customerHandlerListener;
    private static AlertDialog callDialog;

    static {
        RongCallClient.getInstance().addCallEndObserver((session, reason) -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callDialog != null) {
                    if (callDialog.isShowing()) callDialog.dismiss();
                    callDialog = null;
                }
            });
            RongCallCustomerHandlerListener listener = customerHandlerListener;
            if (listener != null) listener.onCallDisconnected(session, reason);
        });
    }

    public static void setCustomerHandlerListener(RongCallCustomerHandlerListener listener) {
        customerHandlerListener = listener;
    }

    public static RongCallCustomerHandlerListener getCustomerHandlerListener() {
        return customerHandlerListener;
    }

    /** Calls a user; does nothing while another call is in progress. */
    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        RongCallCommon.CallMediaType type = mediaType == CallMediaType.CALL_MEDIA_TYPE_AUDIO
                ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO;
        final RongCallSession session = RongCallClient.getInstance().startCall(targetId, type);
        if (session == null) return;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            callDialog = new AlertDialog.Builder(context)
                    .setTitle(type == RongCallCommon.CallMediaType.AUDIO ? "语音通话" : "视频通话")
                    .setMessage(user != null && user.getName() != null ? user.getName() : targetId)
                    .setCancelable(false)
                    .setNegativeButton("挂断", (dialog, which) -> RongCallClient.getInstance().hangUpCall(session.getCallId()))
                    .show();
        }
        RongCallCustomerHandlerListener listener = customerHandlerListener;
        if (listener != null) listener.onCallConnected(session, null);
    }
}
