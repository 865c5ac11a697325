/*
 * Payment channel that passes an order string to the Alipay SDK on a background thread and reports
 * the outcome on the main thread. requestPay checks the source and starts a thread that calls
 * PayTask.payV2, then posts the returned map to a main-looper Handler. The handler wraps the map
 * in PayResult and invokes the callback with a message and a success flag. AuthResult parses an
 * authorization result map into status, code, open id and auth code, and the handler only shows a
 * toast for it.
 */
package net.sytazo.common.integrated;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;

import java.util.Map;

import net.sytazo.common.core.IAction2;
import net.sytazo.common.integrated.pay.PaymentChannel;

public class AliChannel extends PaymentChannel {
    /**
     * These message codes tell the handler which result type msg.obj carries; this class only
     * sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public AliChannel(Context context) {
        super(context);
    }

    @Override
    public void requestPay(JsonElement source, IAction2<? super String, ? super Boolean> callback) {
        // A JSON object must carry payData, while a non-object source such as a bare string is
        // passed to the SDK as the order string itself.
        if (source.isJsonObject() && !source.getAsJsonObject().has("payData")) {
            callback.invoke("支付参数错误", false);
            return;
        }
        // The handler is bound to the main looper, so the callback and toasts run on the UI thread
        // even though payV2 returns on the worker thread.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        boolean success = TextUtils.equals(resultStatus, "9000");
                        // The callback gets memo when it is present, and otherwise the whole
                        // PayResult as JSON, so the caller still sees the status and result.
                        callback.invoke(StringUtils.isEmpty(payResult.memo) ? GsonUtils.toJson(payResult) : payResult.memo, success);
                        break;
                    }
                    case SDK_AUTH_FLAG: {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();
                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            ToastUtils.showLong("授权成功 " + authResult);
                        } else {
                            // 其他状态值则为授权失败
                            ToastUtils.showLong("授权失败 " + authResult);

                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        Runnable payRunnable = () -> {
            // This uses the topmost activity when the thread runs, not the Context given to the
            // constructor.
            PayTask alipay = new PayTask(ActivityUtils.getTopActivity());
            // The order data must be a JSON primitive, because its string form is what the SDK
            // receives.
            JsonElement oInfo = source.isJsonObject() ? source.getAsJsonObject().get("payData") : source;
            Map<String, String> result = alipay.payV2(oInfo.getAsString(), true);

            // The result map travels to the handler as msg.obj, and the handler's cast relies on
            // it being a Map<String, String>.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // Each call creates its own thread and handler, so overlapping payments report to their
        // own callbacks.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public String getId() {
        return "ali";
    }

    /**
     * 用于授权返回值封装
     */
    static class AuthResult {
        private String resultStatus;
        private String result;
        private String memo;

        private String resultCode;
        private String alipayOpenId;
        private String authCode;

        /**
         * Copies resultStatus, result and memo from the raw map, then splits result on "&" and
         * reads alipay_open_id, auth_code and result_code from the matching pairs. For example,
         * result_code="200"&auth_code="x1" gives resultCode 200 and authCode x1. Other keys are
         * ignored, and a null map leaves every field null.
         */
        public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
            if (rawResult == null) {
                return;
            }
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
            String[] resultValue = result.split("&");
            for (String value : resultValue) {
                // Matching is by prefix, and getValue drops exactly the length of "name=", so each
                // pair must be written as name=value.
                if (value.startsWith("alipay_open_id")) {
                    alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), removeBrackets);
                    continue;
                }
                if (value.startsWith("auth_code")) {
                    authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
                    continue;
                }
                if (value.startsWith("result_code")) {
                    resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
                }
            }
        }

        /**
         * Strips at most one leading and one trailing double quote, so "abc" in quotes becomes
         * abc. Null or empty input is returned unchanged.
         */
        private String removeBrackets(String result, boolean removeBrackets) {
            if (!removeBrackets) {
                return result;
            }
            // 去除两边的"
            if (!TextUtils.isEmpty(result)) {
                if (result.startsWith("\"")) {
                    result = result.replaceFirst("\"", "");
                }
                if (result.endsWith("\"")) {
                    result = result.substring(0, result.length() - 1);
                }
            }
            return result;
        }

        @Override
        public String toString() {
            // This text appears in the toasts and leaves out resultCode and the open id.
            return "authCode={" + authCode + "}; " +
                    "resultStatus={" + resultStatus + "}; memo={" + memo +
                    "}; result={" + result + "}";
        }

        private String getValue(String key, String content) {
            // Returns everything after the first key.length() characters, without checking that
            // content actually begins with key.
            return content.substring(key.length(), content.length());
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getAlipayOpenId() {
            return alipayOpenId;
        }
    }

    /**
     * 支付宝返回的支付结果
     */
    public static class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * Keeps only resultStatus, result and memo from the SDK map. Missing keys or a null map
         * leave these fields null, which the handler treats as failure and reports as JSON.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }

    }
}
