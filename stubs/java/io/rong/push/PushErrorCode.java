// Stand-in for the RongCloud push SDK (not served by any registry): result codes reported by
// PushMessageReceiver.onThirdPartyPushState.
package io.rong.push;

public enum PushErrorCode {
    /** The vendor push service is not available on this device (there is none in the stand-in). */
    SERVICE_UNAVAILABLE(-1L, "push service unavailable"),
    /** Huawei push needs a newer HMS Core. */
    HMS_CORE_UPDATE_REQUIRED(907135003L, "HMS Core needs to be updated");

    private final long code;
    private final String msg;

    PushErrorCode(long code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public long getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
