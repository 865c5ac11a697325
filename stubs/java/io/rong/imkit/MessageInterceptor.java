// Stand-in for the RongCloud IM kit (not served by any registry): hooks around sending and receiving.
// Each method returns true when it has taken the message over.
package io.rong.imkit;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.SendMessageOption;

public interface MessageInterceptor {

    boolean interceptOnSendMessage(Message message);

    /** Returning true means the interceptor sends the message itself (IMCenter.sendMessageFinally). */
    boolean interceptOnSendMessage(Message message, String pushContent, String pushData, SendMessageOption option,
                                   IRongCallback.ISendMessageCallback callback);

    boolean interceptOnSentMessage(Message message);

    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);
}
