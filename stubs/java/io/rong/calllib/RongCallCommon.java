// Stand-in for the RongCloud call SDK (not served by any registry): call enums.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        /** This side hung up. */
        HANGUP
    }
}
