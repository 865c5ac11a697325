// Stand-in for the RongCloud IM SDK (not served by any registry): base of every message payload.
// Subclasses encode themselves to bytes (JSON) and decode through a constructor taking byte[].
// It has no instance fields, so subclasses that serialize themselves with Gson get only their own.
package io.rong.imlib.model;

import java.util.List;

public abstract class MessageContent {

    public MessageContent() {
    }

    public abstract byte[] encode();

    /** Words the conversation search matches against; null when the content is not searchable. */
    public List<String> getSearchableWord() {
        return null;
    }
}
