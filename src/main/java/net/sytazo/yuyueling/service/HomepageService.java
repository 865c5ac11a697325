/*
 * Posts the caller's parameters to the product-list endpoint under the configured API base URL,
 * then passes either the raw response string or the exception to the caller's listener.
 */
package net.sytazo.yuyueling.service;

import android.util.Log;

import java.util.Map;

import net.sytazo.common.core.EnvVariables;
import net.sytazo.common.network.OkHttpUtils;

public class HomepageService {

    /**
     * Sends the POST asynchronously and returns at once, before any response arrives; the answer
     * reaches the listener on the main thread.
     */
    public static void getadList(Map params, OkHttpUtils.OkHttpCallbackListener listener) {

        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // A one-element array lets the anonymous callback store the result, because the callback
        // can only capture effectively final locals.
        final String[] resultStr = {null};

        // The path is appended directly, so the base URL must end with a slash.
        String url = EnvVariables.getURL_API() + "mall/productList";
         okHttpUtils.doPostAsync(url, params, new OkHttpUtils.OkHttpCallbackListener() {
            @Override
            public void success(String result) {
                Log.d("TAG222", "success: "+result);
                resultStr[0] =result;
                listener.success(returnData(result));
            }

            @Override
            public void failure(Exception e) {
                Log.e("TAG222", "failure: ", e);
                listener.failure(e);
            }
        });
    }

    /**
     * Returns the response body unchanged.
     */
    private static String returnData(String result) {
        return result;
    }

}
