// Stand-in for the RongCloud IM SDK (not served by any registry): an image message; the app only tells it apart by
// type, so it carries no fields and encodes as an empty JSON object.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }
}
