// Stand-in for the RongCloud call SDK (not served by any registry): what the call messages share: the call's
// media type and duration, encoded as {"mediaType": "AUDIO"|"VIDEO", "duration": millis}. Each subclass
// names its own message type with @MessageTag.
package io.rong.calllib.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.MessageContent;

public abstract class CallMediaMessage extends MessageContent {
    private RongCallCommon.CallMediaType mediaType;
    private long duration;

    protected CallMediaMessage() {
    }

    protected CallMediaMessage(byte[] data) {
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
