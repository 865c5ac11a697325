// Stand-in for the RongCloud call SDK (not served by any registry): summary of a call. Encoded as
// {"mediaType": "AUDIO"|"VIDEO", "duration": millis}.
package io.rong.calllib.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VCSummary", flag = MessageTag.ISPERSISTED)
public class CallSummaryMessage extends MessageContent {
    private RongCallCommon.CallMediaType mediaType;
    private long duration;

    public CallSummaryMessage() {
    }

    public CallSummaryMessage(byte[] data) {
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String type = json.optString("mediaType", null);
            mediaType = type == null ? null : RongCallCommon.CallMediaType.valueOf(type);
            duration = json.optLong("duration");
        } catch (JSONException | IllegalArgumentException e) {
            mediaType = null;
        }
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (mediaType != null) json.put("mediaType", mediaType.name());
            json.put("duration", duration);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
