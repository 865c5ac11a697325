// Stand-in for the RongCloud IM SDK (not served by any registry): one conversation found by a search.
package io.rong.imlib.model;

public class SearchConversationResult {
    private final Conversation conversation;
    private final int matchCount;

    public SearchConversationResult(Conversation conversation, int matchCount) {
        this.conversation = conversation;
        this.matchCount = matchCount;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /** Number of messages that matched; 0 when only the conversation title matched. */
    public int getMatchCount() {
        return matchCount;
    }
}
