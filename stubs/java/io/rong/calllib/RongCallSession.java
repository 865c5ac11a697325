// Stand-in for the RongCloud call SDK (not served by any registry): one call.
package io.rong.calllib;

/**
 * Immutable record of a call: id, other user, caller, media type and start time.
 */
public class RongCallSession {
    private final String callId;
    private final String targetId;
    private final String callerUserId;
    private final RongCallCommon.CallMediaType mediaType;
    private final long startTime;

    public RongCallSession(String callId, String targetId, String callerUserId, RongCallCommon.CallMediaType mediaType, long startTime) {
        this.callId = callId;
        this.targetId = targetId;
        this.callerUserId = callerUserId;
        this.mediaType = mediaType;
        this.startTime = startTime;
    }

    public String getCallId() {
        return callId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public long getStartTime() {
        return startTime;
    }
}
