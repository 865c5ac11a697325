/*
 * Handles messages posted by page script under the injected name __dcloud_weex_.
 * postMessageToService handles navigation requests (open, redirect, back) read from a JsService
 * envelope. postMessage takes an array whose first object carries an action, and dispatches that
 * action on the UI thread to payment, share, album saving or reload. Payment and share channels
 * come from IntegratedChannelFactory, and their results return to the page through the WebView's
 * pay and share callbacks.
 */
package net.sytazo.common.jsBridge;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytazo.common.activity.NormalActivity;
import net.sytazo.common.controls.WebView;
import net.sytazo.common.integrated.IPaymentChannel;
import net.sytazo.common.integrated.IShareChannel;
import net.sytazo.common.integrated.IntegratedChannelFactory;
import net.sytazo.common.integrated.ShareMessage;
import net.sytazo.common.integrated.ShareType;

public class weexInterface extends BaseJsBridgeInterface {


    public weexInterface(WebView webView, NormalActivity activity) {
        super(webView, activity);
    }


    public static String getParamByUrl(String url, String name) {
        String u = url + "&";
        Pattern p = Pattern.compile("(?:^|[?&#])" + name + "=([^&]*)(?:&)?");

        Matcher m = p.matcher(u);
        if (m.find()) {
            if (m.groupCount() < 1) {
                return u;
            } else {
                return EncodeUtils.urlDecode(m.group(1));
            }
        }

        return url;
    }


    @JavascriptInterface
    public void postMessageToService(final String jsonStr) {
        final JsService.JsServiceArgsData data = GsonUtils.fromJson(jsonStr, JsService.class).getArgs().getData();

        switch (data.getName()) {

            case "navigateTo":
            case "redirectTo":

                if ("redirectTo".equals(data.getName())) {
                    // For redirectTo, the current top activity is finished first, so the new page
                    // replaces it instead of stacking on it.
                    ActivityUtils.getTopActivity().finish();
                }

                String link = data.getArg().get("url").getAsString();
                // A link to the login template path opens nothing.
                if (Pattern.compile("^/pages/user-details/login/login-template").matcher(link).find()) {
                    return;
                } else if (Pattern.matches("xxxx", link)) {
                    return;
                }
                // A nested url parameter, when present, is the page to open; otherwise the whole
                // link is opened as given.
                link = getParamByUrl(link, "url");
                if (!TextUtils.isEmpty(link)) {
                    activity.startBrowserActivity(link);
                }
                break;
            case "navigateBack":
                // The base navigateBack posts its work to the UI thread itself.
                this.navigateBack();
                return;

        }
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
    }

    public void refreshWebView() {
        webView.reload();
    }


    @JavascriptInterface
    public void postMessage(final String jsonStr) {
        //需在主线程运行

        postMainLooper(() -> {
            // Parsing and dispatch both happen inside the posted task, so the whole body runs on
            // the UI thread. The expected input is {"data":[{"action":"share",...}]}; a missing or
            // empty data array does nothing.
            final PostMessageRequest postMessageRequest = GsonUtils.fromJson(jsonStr, PostMessageRequest.class);
            final List<JsonElement> data = postMessageRequest.getData();
            if (data == null || data.size() <= 0) return;

            final JsonObject jsonObject = data.get(0).getAsJsonObject();
            final String action = jsonObject.get("action").getAsString();

            int ret = -1;
            // Action strings are first mapped to codes. An action not listed leaves ret at -1,
            // which matches no case below.
            switch (action) {
                case "pay":
                    ret = 0;
                    break;
                case "share":
                    ret = 1;
                    break;
                case "downloadImage":
                    ret = 2;
                    break;
                case "reload":
                    ret = 3;
                    break;
                case "login":
                    ret = 4;
                    break;
            }
            switch (ret) {
                case 0:
                    handlePayAction(jsonObject);
                    return;
                case 1:
                    // Sharing runs 500 ms later on the main looper, after this task has returned.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        this.handleShareAction(jsonObject);
                    },500);

                    return;
                case 2:
                    String imgData = jsonObject.get("image").getAsString();
                    // The image field holds base64 bytes. The toast appears only when save2Album
                    // returns a non-null result.
                    byte[] bytes =  EncodeUtils.base64Decode(imgData);
                    if (ImageUtils.save2Album(ImageUtils.getBitmap(bytes, bytes.length), Bitmap.CompressFormat.JPEG) != null) {
                        ToastUtils.showShort("保存到相册成功");
                    }
                    return;
                case 3:
                    this.refreshWebView();
            }

        });
    }

    private void handleShareAction(JsonObject jsonObject) {
        // A missing or JSON-null scene defaults to "wx", which passes the check below and ends up
        // as WXSceneSession.
        final JsonElement scene = jsonObject.get("scene");
        final String sceneStr;
        if (scene != null && !scene.isJsonNull()) {
            sceneStr = scene.getAsString();
        }else{
            sceneStr = "wx";
        }

        // The check is case-insensitive, so "WXSceneTimeline" passes while "qq" returns without
        // sharing.
        if (!sceneStr.toLowerCase().startsWith("wx")) return;

        IShareChannel wxShare = IntegratedChannelFactory.INSTANCE.getShareChannel("wx");
        ShareMessage message = new ShareMessage();
        JsonElement _title = jsonObject.get("title");
        JsonElement _desc = jsonObject.get("desc");
        JsonElement _url = jsonObject.get("url");
        JsonElement _img = jsonObject.get("img");
        JsonElement _type = jsonObject.get("type");

        // Each missing or JSON-null field becomes an empty string instead of null.
        message.title = _title != null && !_title.isJsonNull() ? _title.getAsString() : "";
        message.description = _desc != null && !_desc.isJsonNull() ? _desc.getAsString() : "";
        message.href = _url != null && !_url.isJsonNull() ? _url.getAsString() : "";
        message.pictures = _img != null && !_img.isJsonNull() ? _img.getAsString() : "";
        message.type = _type != null && !_type.isJsonNull() ? _type.getAsString() : "";

        ShareType shareType;
        // Both spellings of the timeline scene are accepted. Any other scene starting with wx
        // shares to WXSceneSession.
        switch (sceneStr) {
            case "WXSceneTimeline":
            case "WXSenceTimeline":
                shareType = ShareType.WXSceneTimeline;
                break;
            case "WXSceneFavorite":
                shareType = ShareType.WXSceneFavorite;
                break;
            case "WXSceneSession":
                shareType = ShareType.WXSceneSession;
                break;
            default:
                shareType = ShareType.WXSceneSession;
        }

        if (wxShare != null) {
            // The channel's result object goes back to the page through loadShareCallback.
            wxShare.share(message, shareType, (scene1, jsonObject1) -> {
                webView.loadShareCallback(jsonObject1);
                Log.d("PAY CALL", scene1);
            });
        }
    }

    private void handlePayAction(JsonObject jsonObject) {
        // The object is parsed again so params can be read by index:
        // {"action":"pay","params":["x",{...}]} looks up channel "x" and passes the second element
        // as the payment request. An unknown channel id or missing params does nothing, and the
        // result JSON returns through loadPayCallback.
        final PostMessageRequestData postMessageRequestData = GsonUtils.fromJson(jsonObject.toString(), PostMessageRequestData.class);
        final String paymentChannelId = postMessageRequestData.getParam0();
        final IPaymentChannel paymentChannel = IntegratedChannelFactory.INSTANCE.getPaymentChannel(paymentChannelId);
        if (paymentChannel != null) {
            final JsonElement param1 = postMessageRequestData.getParam1();
            paymentChannel.requestPay(param1, (s, jsonObject1) -> {
                webView.loadPayCallback(jsonObject1);
                Log.d("PAY CALL", s);
            });
        }
    }


    @Override
    public String getInjectName() {
        return "__dcloud_weex_";
    }


    /**
     * Gson target for the postMessageToService envelope; this class reads only the name and arg of
     * args.data.
     */
    static class JsService {
        String type;
        JsServiceArgs args;

        static class JsServiceArgs {
            String[] webviewIds;
            JsServiceArgsData data;

            public String[] getWebviewIds() {
                return webviewIds;
            }

            public JsServiceArgsData getData() {
                return data;
            }
        }

        static class JsServiceArgsData {
            String name;
            JsonObject arg;
            JsServiceOption options;

            public String getName() {
                return name;
            }

            public JsonObject getArg() {
                return arg;
            }

            public JsServiceOption getOptions() {
                return options;
            }
        }

        static class JsServiceOption {
            Long timestamp;
        }

        public String getType() {
            return type;
        }

        public JsServiceArgs getArgs() {
            return args;
        }
    }

    /**
     * Gson target for postMessage; each element of data is kept as a raw JsonElement.
     */
    static class PostMessageRequest {
        ArrayList<JsonElement> data;

        public ArrayList<JsonElement> getData() {
            return data;
        }
    }

    /**
     * Gson view of one postMessage object; when params is present, it must be a JSON array.
     */
    static class PostMessageRequestData {
        private String action;
        private JsonElement params;

        private String title;
        private String desc;
        private String url;
        private String img;
        private String scene;

        private String content;

        /**
         * Returns null when params is absent or has fewer than index + 1 elements, for example
         * index 1 with params ["x"].
         */
        private JsonElement getParam(int index) {
            if (params == null) {
                return null;
            }
            final JsonArray jsonArray = params.getAsJsonArray();
            if (jsonArray.size() > index) {
                return jsonArray.get(index);
            }
            return null;
        }

        public String getParam0() {
            final JsonElement param = getParam(0);
            if (param == null) {
                return null;
            }
            return param.getAsString();
        }

        public JsonElement getParam1() {
            return getParam(1);
        }

        public String getAction() {
            return action;
        }


    }
}
