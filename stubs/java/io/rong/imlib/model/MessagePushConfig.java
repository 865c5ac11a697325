// Stand-in for the RongCloud IM SDK (not served by any registry): push options carried by a message.
package io.rong.imlib.model;

public class MessagePushConfig {
    private String pushTitle;

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }
}
