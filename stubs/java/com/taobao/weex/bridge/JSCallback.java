/*
 * Stand-in for the Weex SDK (com.taobao.weex, not served by any registry): a JavaScript callback
 * passed to a module method. invoke() may be called once, invokeAndKeepAlive() many times.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
