/*
 * Stand-in for the Weex SDK (com.taobao.weex, not served by any registry): the base of the native
 * modules that JavaScript calls (methods marked @JSMethod); the host sets mWXSDKInstance before
 * calling them and destroy() when the page goes away.
 */
package com.taobao.weex;

public class WXSDKEngine {

    public abstract static class DestroyableModule {

        public WXSDKInstance mWXSDKInstance;

        public abstract void destroy();
    }
}
