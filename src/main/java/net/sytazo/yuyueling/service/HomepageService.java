package net.sytazo.yuyueling.service;

import android.util.Log;

import java.util.Map;

import net.sytazo.common.network.OkHttpUtils;

public class HomepageService {

    /**
     * Sends the POST asynchronously and returns at once, before any response arrives.
     */
    public static void getadList(Map params) {

        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // A one-element array lets the anonymous callback assign a value from inside.
        final String[] resultStr = {null};

        String url = "http://192.168.0.109:8080/api/mall/productList";
         okHttpUtils.doPostAsync(url, params, new OkHttpUtils.OkHttpCallbackListener() {
            @Override
            public void success(String result) {
                Log.d("TAG222", "success: "+result);
                resultStr[0] =result;
                returnData(result);
            }

            @Override
            public void failure(Exception e) {
                Log.e("TAG222", "failure: ", e);
            }
        });
    }

    private static String returnData(String result) {
        return result;
    }

}
