// Stand-in for the RongCloud call SDK (not served by any registry): summary of a call. Encoded as CallMediaMessage says.
package io.rong.calllib.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:VCSummary", flag = MessageTag.ISPERSISTED)
public class CallSummaryMessage extends CallMediaMessage {

    public CallSummaryMessage() {
    }

    public CallSummaryMessage(byte[] data) {
        super(data);
    }
}
