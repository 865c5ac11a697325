// Stand-in for the RongCloud call SDK (not served by any registry): a call has ended; kept in the conversation. Encoded as CallMediaMessage says.
package io.rong.calllib.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:VCHangup", flag = MessageTag.ISPERSISTED)
public class CallSTerminateMessage extends CallMediaMessage {

    public CallSTerminateMessage() {
    }

    public CallSTerminateMessage(byte[] data) {
        super(data);
    }
}
